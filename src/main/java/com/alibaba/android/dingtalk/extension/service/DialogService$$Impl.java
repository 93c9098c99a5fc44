/*
 * Implements DialogService with no dialog behavior. Each builder and dialog call returns null or
 * does nothing, and isEmpty reports true. The only state is the RawConfig passed to setRawConfig,
 * which getRawConfig hands back unchanged and which is null before that call.
 */
package com.alibaba.android.dingtalk.extension.service;

import android.app.Activity;
import android.app.Dialog;

import unnamed.ConfigHolder;
import unnamed.RawConfig;
import unnamed.RawConfigAware;

public class DialogService$$Impl extends DialogService implements RawConfigAware, ConfigHolder {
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

    @Override
    public DialogBuilder createDialogBuilder(Activity context) {
        // Returns null rather than a builder, so chaining setters on the result throws
        // NullPointerException.
        return null;
    }

    @Override
    public Dialog createProgressDialog(Activity context, boolean cancelable, String dialogContentId) {
        return null;
    }

    /**
     * Both show and hide leave the given dialog untouched.
     */
    @Override
    public void safeShow(Activity activity, Dialog dialog) {
    }

    @Override
    public void safeHide(Activity activity, Dialog dialog) {
    }

    @Override
    public void setRawConfig(RawConfig config) {
        this.rawConfig = config;
    }
}
