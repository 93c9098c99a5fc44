// Stand-in for the remote-config service's environment: the server URL of each type (2: the app's
// gateway), as the environment was set.
package com.alibaba.taurus.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EnvConfig {
    private final Map<Integer, String> urls = new ConcurrentHashMap<>();

    public String getServerUrl(int type) {
        String url = urls.get(type);
        return url == null ? "" : url;
    }

    public void setServerUrl(int type, String url) {
        urls.put(type, url);
    }
}
