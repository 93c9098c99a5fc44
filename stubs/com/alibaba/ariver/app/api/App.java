// Stand-in for the mini-app container's (the maker's, not fetched) running mini-app: its id and the
// scene params it was started with.
package com.alibaba.ariver.app.api;

import android.os.Bundle;

import com.alibaba.ariver.kernel.api.node.Node;

public class App implements Node {
    private final String appId;
    private final Bundle sceneParams;

    public App(String appId, Bundle sceneParams) {
        this.appId = appId;
        this.sceneParams = sceneParams;
    }

    public String getAppId() {
        return appId;
    }

    public Bundle getSceneParams() {
        return sceneParams;
    }
}
