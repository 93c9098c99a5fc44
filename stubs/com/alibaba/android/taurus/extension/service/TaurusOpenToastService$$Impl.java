// Stand-in for the maker's generated plugin class (not in the project): TaurusOpenToastService as the plugin registry
// builds it, keeping the configuration PluginManager hands it; it is not the empty default.
package com.alibaba.android.taurus.extension.service;

import unnamed.ConfigHolder;
import unnamed.RawConfig;
import unnamed.RawConfigAware;

public class TaurusOpenToastService$$Impl extends TaurusOpenToastService implements RawConfigAware, ConfigHolder {
    private RawConfig rawConfig;

    @Override
    public boolean isEmpty() {
        return false;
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
