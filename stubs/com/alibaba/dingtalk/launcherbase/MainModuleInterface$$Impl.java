// Stand-in for the maker's generated plugin class (not in the project): the empty default of MainModuleInterface.
package com.alibaba.dingtalk.launcherbase;

import unnamed.ConfigHolder;
import unnamed.RawConfig;
import unnamed.RawConfigAware;

public class MainModuleInterface$$Impl extends MainModuleInterface implements RawConfigAware, ConfigHolder {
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
