// Stand-in for the mini-app container's (the maker's, not fetched) app-info lookup: an app id and,
// optionally, a version (none: the highest one known).
package com.alibaba.ariver.resource.api.models;

public class AppInfoQuery {
    private final String mAppId;
    private String mVersion;

    public AppInfoQuery(String appId) {
        mAppId = appId;
    }

    public static AppInfoQuery make(String appId) {
        return new AppInfoQuery(appId);
    }

    public AppInfoQuery version(String version) {
        mVersion = version;
        return this;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getVersion() {
        return mVersion;
    }
}
