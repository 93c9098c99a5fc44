/*
 * A serializable, data-binding observable record of one application's server and app endpoints,
 * its flags, its protocol and a nested display policy.
 */
package com.kl.saic.sso.ssoJW.bean;

import android.graphics.Bitmap;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

public class CertApp extends BaseObservable implements Serializable {
    public String serverType;
    public String serverIP;
    public String serverPort;
    public String appAddress;
    public String appIP;
    public String appPort;
    public boolean isGreen;
    public boolean isProviderType;
    public String thirdSkipInfo;
    public ExtPolicy extPolicy;
    public String protocol;
    public String certUsed;

    /**
     * Every String field starts non-null, so callers can print or compare fields before they are
     * filled; protocol defaults to GMVPN and both flags to false.
     */
    public CertApp() {
        isGreen = false;
        serverType = "default-empty-type";
        serverIP = "default-empty-ip";
        serverPort = "default-empty-port";
        appAddress = "default-empty-address";
        appIP = "default-empty-app-ip";
        appPort = "default-empty-app-port";

        isProviderType = false;
        thirdSkipInfo = "";
        extPolicy = new ExtPolicy();
        protocol = "GMVPN";
        certUsed = "";
    }

    @Override
    public String toString() {
        return "CertApp{" +
                "serverType='" + serverType + '\'' +
                ", serverIP='" + serverIP + '\'' +
                ", serverPort='" + serverPort + '\'' +
                ", appAddress='" + appAddress + '\'' +
                ", appIP='" + appIP + '\'' +
                ", appPort='" + appPort + '\'' +
                ", isGreen=" + isGreen +
                ", isProviderType=" + isProviderType +
                ", thirdSkipInfo='" + thirdSkipInfo + '\'' +
                ", extPolicy=" + extPolicy +
                ", protocol='" + protocol + '\'' +
                ", certUsed='" + certUsed + '\'' +
                '}';
    }

    /**
     * Display data for the app; it is serializable itself because a CertApp can only be serialized
     * whole if each of its non-transient fields is serializable.
     */
    public static class ExtPolicy implements Serializable {
        public String appName;
        /**
         * The Bitmap is left out of serialization, so after a CertApp is deserialized appLogo is
         * null and the logo must be set again.
         */
        public transient Bitmap appLogo;
        public String appTag;

        public ExtPolicy() {
            appName = "";
            appLogo = null;
            appTag = "";
        }
    }
}
