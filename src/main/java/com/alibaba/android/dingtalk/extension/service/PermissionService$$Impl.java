/*
 * Implements PermissionService without checking or requesting anything. The check reports false
 * and the request overloads return without touching the activity or callback, while isEmpty
 * reports true. The RawConfig given to setRawConfig is returned unchanged by getRawConfig and is
 * null until set.
 */
package com.alibaba.android.dingtalk.extension.service;

import android.app.Activity;
import android.content.Context;

import unnamed.ConfigHolder;
import unnamed.RawConfig;
import unnamed.RawConfigAware;

public class PermissionService$$Impl extends PermissionService implements RawConfigAware, ConfigHolder {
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
    public boolean hasSelfPermissions(Context context, String[] permissions) {
        // Reports false for every context and permission list, including an empty one.
        return false;
    }

    /**
     * Neither overload calls onGranted, onDenied, onRationale or onCancel, so a caller waiting on
     * the callback never hears back.
     */
    @Override
    public void checkRequestPermissions(Activity activity, int requestCode, String[] permissions, PermissionService.PermissionCallback callback) {
    }

    @Override
    public void checkRequestPermissions(Activity activity, int requestCode, String permission, PermissionService.PermissionCallback callback) {
    }

    @Override
    public void setRawConfig(RawConfig config) {
        this.rawConfig = config;
    }
}
