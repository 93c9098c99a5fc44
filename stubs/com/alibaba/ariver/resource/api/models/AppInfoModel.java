// Stand-in for the mini-app container's (the maker's, not fetched) package info of an app version.
package com.alibaba.ariver.resource.api.models;

public class AppInfoModel {
    private String version;
    private String packageUrl;
    private String vhost;
    private String fallbackBaseUrl;
    private String developerVersion;

    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getPackageUrl() { return packageUrl; }
    public void setPackageUrl(String packageUrl) { this.packageUrl = packageUrl; }
    public String getVhost() { return vhost; }
    public void setVhost(String vhost) { this.vhost = vhost; }
    public String getFallbackBaseUrl() { return fallbackBaseUrl; }
    public void setFallbackBaseUrl(String fallbackBaseUrl) { this.fallbackBaseUrl = fallbackBaseUrl; }
    public String getDeveloperVersion() { return developerVersion; }
    public void setDeveloperVersion(String developerVersion) { this.developerVersion = developerVersion; }
}
