/*
 * Immutable result of a version check, filled in by an IUpgrade implementation.
 */
package com.norroro.sdk.helper.upgrade;

public class Version {

    public final String versionCode;
    public final String versionName;
    public final String versionDesc;
    /**
     * Passed to the downloader by Upgrade.upgrade.
     */
    public final String apkUrl;
    /**
     * Upgrade does not read the two flags or the version text itself. They are left for callers to
     * act on.
     */
    public final boolean isNewVer;
    public final boolean isForceUpdate;


    public Version(String versionCode, String versionName, String versionDesc, String apkUrl, boolean isNewVer, boolean isForceUpdate) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.versionDesc = versionDesc;
        this.apkUrl = apkUrl;
        this.isNewVer = isNewVer;
        this.isForceUpdate = isForceUpdate;
    }

    @Override
    public String toString() {
        return "Version{" +
                "versionCode='" + versionCode + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionDesc='" + versionDesc + '\'' +
                ", apkUrl='" + apkUrl + '\'' +
                ", isNewVer=" + isNewVer +
                ", isForceUpdate=" + isForceUpdate +
                '}';
    }
}
