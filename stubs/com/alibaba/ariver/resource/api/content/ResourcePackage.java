// Stand-in for the mini-app container's (the maker's, not fetched) resource package: an app's
// package at the version the app-info store has, and the resource contexts it is attached to.
package com.alibaba.ariver.resource.api.content;

import com.alibaba.ariver.resource.api.ResourceContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ResourcePackage {
    private final String appId;
    private final String version;
    private final List<ResourceContext> contexts = new CopyOnWriteArrayList<>();

    public ResourcePackage(String appId, String version) {
        this.appId = appId;
        this.version = version;
    }

    public String getAppId() {
        return appId;
    }

    public String getVersion() {
        return version;
    }

    public List<ResourceContext> contexts() {
        return contexts;
    }
}
