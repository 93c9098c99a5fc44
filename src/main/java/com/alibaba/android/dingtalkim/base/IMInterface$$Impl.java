/*
 * Default IMInterface that reports itself empty and keeps whatever RawConfig it is given,
 * returning it unchanged from getRawConfig.
 */
package com.alibaba.android.dingtalkim.base;

import unnamed.ConfigHolder;
import unnamed.RawConfig;
import unnamed.RawConfigAware;

/**
 * Empty implementation: the defaults of IMInterface, and isEmpty reports true.
 */
public class IMInterface$$Impl extends IMInterface implements RawConfigAware, ConfigHolder {
    /**
     * Null until setRawConfig is called.
     */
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
