// Stand-in for the mini-app container's (the maker's, not fetched) resource context of a running
// app: its id and version (its main package) and the ids of the packages it loads.
package com.alibaba.ariver.resource.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ResourceContext {
    public boolean hasPageEntered;
    private final String appId;
    private final String appVersion;
    private final List<String> resourcePackages = new CopyOnWriteArrayList<>();

    public ResourceContext(String appId, String appVersion) {
        this.appId = appId;
        this.appVersion = appVersion;
        resourcePackages.add(appId);
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public List<String> getResourcePackages() {
        return resourcePackages;
    }
}
