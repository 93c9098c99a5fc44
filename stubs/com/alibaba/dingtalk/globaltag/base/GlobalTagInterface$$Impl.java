// Stand-in for the maker's generated plugin class (not in the project): the empty default of GlobalTagInterface.
package com.alibaba.dingtalk.globaltag.base;

import unnamed.ConfigHolder;
import unnamed.RawConfig;
import unnamed.RawConfigAware;

public class GlobalTagInterface$$Impl extends GlobalTagInterface implements RawConfigAware, ConfigHolder {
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
