package com.obvivex.emmsdk.component.net.response.info;

/** The operation header of a server reply. */
public class OperInfo {
    public String uid;
    public int flowNum;
    public int timeZone;
    public int result;
    public String message;
}
