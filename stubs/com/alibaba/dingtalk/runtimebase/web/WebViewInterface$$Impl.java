// Stand-in for the maker's generated plugin class (not in the project): the empty default of WebViewInterface.
package com.alibaba.dingtalk.runtimebase.web;

import unnamed.ConfigHolder;
import unnamed.RawConfig;
import unnamed.RawConfigAware;

public class WebViewInterface$$Impl extends WebViewInterface implements RawConfigAware, ConfigHolder {
    private RawConfig rawConfig;

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public RawConfig getRawConfig() {
        return rawConfig;
    }

    @Override
    public void setRawConfig(RawConfig config) {
        this.rawConfig = config;
    }
}
