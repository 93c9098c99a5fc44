/*
 * Holds a message ID, an app name and an app ID as one mutable value; the constructor sets all
 * three fields and each has a plain getter and setter.
 */
package com.kl.saic.sso.ssoGA;

public class AppInfoBundle {
    String messgeID;
    String AppName;
    String AppID;

    public AppInfoBundle(String messgeID, String appName, String appId) {
        this.messgeID = messgeID;
        this.AppName = appName;
        this.AppID = appId;
    }

    public String getMessgeID() {
        return messgeID;
    }

    public void setMessgeID(String messgeID) {
        this.messgeID = messgeID;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String appId) {
        AppID = appId;
    }
}
