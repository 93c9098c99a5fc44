package com.obvivex.emmsdk.base.model;

/**
 * The SIM card and its mobile network. Fields the phone does not tell are "".
 */
public class SimCardAllMobileNetworkInfo {
    public String imsi = "";
    public String providersName = "";
    public String phoneNumber = "";
    /** 1 while the phone roams, else 0. */
    public int dataRoaming;
}
