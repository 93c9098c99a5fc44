/*
 * Implements LogService so that every warning, info, error and debug call discards its tag,
 * message and throwable, and isEmpty returns true. It keeps only the RawConfig given to
 * setRawConfig, which getRawConfig returns and which is null until that call.
 */
package com.alibaba.android.dingtalk.extension.service;

import unnamed.ConfigHolder;
import unnamed.RawConfig;
import unnamed.RawConfigAware;

public class LogService$$Impl extends LogService implements RawConfigAware, ConfigHolder {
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
     * Each overload writes nothing anywhere.
     */
    @Override
    public void warning(String tag, String msg, Throwable throwable) {
    }

    @Override
    public void warning(String tag, String msg) {
    }

    @Override
    public void info(String tag, String msg) {
    }

    @Override
    public void error(String tag, String msg, Throwable throwable) {
    }

    @Override
    public void error(String tag, String msg) {
    }

    @Override
    public void debug(String tag, String msg) {
    }

    @Override
    public void setRawConfig(RawConfig config) {
        this.rawConfig = config;
    }
}
