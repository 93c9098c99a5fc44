package com.obvivex.emmsdk.component.net.response.info;

/** The client update the EMM server offers. */
public class ClientUpdateInfo {
    public String lastedVersion;
    public int lastedBuild;
    public String desc;
    public String fileHash;
    public String url;
    public int forceUpdate;
    public int checkCycle;
}
