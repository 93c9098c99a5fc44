/*
 * Keeps the CDS, SSO and gateway-policy server addresses in process-wide static fields, and
 * persists the first two with the latest UID and TID through StorageManager. Setters fill the
 * fields, isUrlEmpty checks that both required addresses are present, and saveBundle writes the
 * current values.
 */
package com.kl.saic.sso.ssoJW.bean;

import com.norroro.sdk.helper.storage.StorageManager;

import org.apache.commons.lang3.StringUtils;

public class ServerUrlBundle {
    private static  String cdsUrl;       //CDS服务的地址
    private static  String ssoServerUrl; //SSO服务的地址
    /**
     * Public, so it can also be assigned directly; saveBundle does not store it.
     */
    public static  String gwPolicyUrl; //GW策略地址

    public static String getCdsUrl() {
        return cdsUrl;
    }

    public static void setCdsUrl(String cdsUrl) {
        ServerUrlBundle.cdsUrl = cdsUrl;
    }

    public static String getSsoServerUrl() {
        return ssoServerUrl;
    }

    public static void setSsoServerUrl(String ssoServerUrl) {
        ServerUrlBundle.ssoServerUrl = ssoServerUrl;
    }

    public static String getGwPolicyUrl() {
        return gwPolicyUrl;
    }

    public static void setGwPolicyUrl(String gwPolicyUrl) {
        ServerUrlBundle.gwPolicyUrl = gwPolicyUrl;
    }

    /**
     * True when either the CDS or the SSO address is null or empty; the gateway-policy address is
     * not checked.
     */
    public static boolean isUrlEmpty() {
        return StringUtils.isEmpty(ServerUrlBundle.getCdsUrl()) || StringUtils.isEmpty(ServerUrlBundle.getSsoServerUrl());
    }

    /**
     * Stores whatever the static fields hold at call time, so both URLs must be set first.
     */
    public static void saveBundle(String latestUid, String latestTid) {
        savetoSTM(cdsUrl, ssoServerUrl, latestUid, latestTid);
    }

    private static void savetoSTM(String cdsUrl, String ssoServerUrl, String latestUid, String latestTid) {
        StorageManager.getInstance().insert("CDS_URL", cdsUrl);
        StorageManager.getInstance().insert("SSO_URL", ssoServerUrl);
        StorageManager.getInstance().insert("SSO_LATEST_UID", latestUid);
        StorageManager.getInstance().insert("SSO_LATEST_TID", latestTid);
    }
}
