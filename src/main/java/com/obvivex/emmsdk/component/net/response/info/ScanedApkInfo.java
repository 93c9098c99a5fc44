package com.obvivex.emmsdk.component.net.response.info;

/** One scanned app of a cloud report. */
public class ScanedApkInfo {
    public String pkgName;
    public int rClass;
    public int dClass;
    public String virusName;
    public int wanted;
    public boolean systemApp;
    public int security;
    public int serverId;
}
