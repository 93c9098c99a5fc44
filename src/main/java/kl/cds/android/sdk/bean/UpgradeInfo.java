/*
 * Holds update details as plain fields; host, port and protocol are strings, and forceUpdate stays
 * false when unset.
 */
package kl.cds.android.sdk.bean;

/**
 * 软件包（或皮肤包）更新信息
 */
public class UpgradeInfo {
    public String app_name;
    public String last_version;
    public String last_upload_package;
    public String md;
    public String ip;
    public String port;
    public String protocol;
    public String descript;
    public boolean forceUpdate;
    public String apkLogo;
}
