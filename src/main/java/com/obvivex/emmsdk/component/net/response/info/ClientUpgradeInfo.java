package com.obvivex.emmsdk.component.net.response.info;

/** The client upgrade the EMM server offers. */
public class ClientUpgradeInfo {
    public int latestVersionCode;
    public int size;
    public String updateURL;
    public String storeURL;
    public String updateTipMsg;
}
