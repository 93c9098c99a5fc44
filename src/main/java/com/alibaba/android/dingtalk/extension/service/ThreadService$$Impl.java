/*
 * Implements ThreadService without executing work. Each executor method discards its Runnable and
 * isEmpty returns true. The only state is the RawConfig from setRawConfig, which getRawConfig
 * returns and which is null before it is set.
 */
package com.alibaba.android.dingtalk.extension.service;

import unnamed.ConfigHolder;
import unnamed.RawConfig;
import unnamed.RawConfigAware;

public class ThreadService$$Impl extends ThreadService implements RawConfigAware, ConfigHolder {
    private RawConfig rawConfig;

    @Override
    public void init() {
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public RawConfig getRawConfig() {
        return this.rawConfig;
    }

    /**
     * The Runnable is dropped without running, here and in the IO, UI and single-name variants.
     */
    @Override
    public void runInComputeExecutor(Runnable run) {
    }

    @Override
    public void runInIOExecutor(Runnable run) {
    }

    @Override
    public void runInUIExecutor(Runnable run) {
    }

    @Override
    public void runInSingleExecutor(String singleName, Runnable run) {
    }

    @Override
    public void setRawConfig(RawConfig config) {
        this.rawConfig = config;
    }
}
