/*
 * Implements ToastService so that no toast is ever shown. Plain, success and failure variants,
 * with or without a duration, all return immediately, and isEmpty returns true. It holds only the
 * RawConfig from setRawConfig, which getRawConfig returns and which is null beforehand.
 */
package com.alibaba.android.dingtalk.extension.service;

import unnamed.ConfigHolder;
import unnamed.RawConfig;
import unnamed.RawConfigAware;

public class ToastService$$Impl extends ToastService implements RawConfigAware, ConfigHolder {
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
     * Both the message and the time value are ignored.
     */
    @Override
    public void showToast(String msg, int time) {
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showSuccessToast(String msg, int time) {
    }

    @Override
    public void showSuccessToast(String msg) {
    }

    @Override
    public void showFailToast(String msg, int time) {
    }

    @Override
    public void showFailToast(String msg) {
    }

    @Override
    public void setRawConfig(RawConfig config) {
        this.rawConfig = config;
    }
}
