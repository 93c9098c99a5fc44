/*
 * Push settings held in public fields without initialisers, so numbers start at 0 and strings at
 * null.
 */
package com.obvivex.emmsdk.component.net.response.info;

/** The push channel settings. */
public class PushInfo {
    public int pushType;
    public String appId;
    public String userName;
    public String userPassword;
    public String pnServer;
    public int pnPort;
    public int pnPortNumber;
    public int pnTcpPort;
    public int andriodPushType;
}
