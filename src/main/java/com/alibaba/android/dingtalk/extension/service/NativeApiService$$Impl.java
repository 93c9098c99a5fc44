/*
 * Implements NativeApiService without dispatching anything. Registration fails, synchronous calls
 * return null and asynchronous calls never answer, while isEmpty reports true. The RawConfig
 * stored by setRawConfig is returned by getRawConfig and is null before that.
 */
package com.alibaba.android.dingtalk.extension.service;

import com.alibaba.android.dingtalk.extension.api.ApiResponse;

import unnamed.ApiCallback;
import unnamed.ApiHandler;
import unnamed.ApiRequest;
import unnamed.ConfigHolder;
import unnamed.RawConfig;
import unnamed.RawConfigAware;

public class NativeApiService$$Impl extends NativeApiService implements RawConfigAware, ConfigHolder {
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
    public boolean registerApi(String name, Class<? extends ApiHandler> clazz) {
        // Keeps no handler and reports false for every name and class.
        return false;
    }

    @Override
    public ApiResponse invoke(ApiRequest request) {
        // Returns null rather than an ApiResponse with an error code, so calling isSuccess on the
        // result throws NullPointerException.
        return null;
    }

    /**
     * The callback is never invoked.
     */
    @Override
    public void invokeAsync(ApiRequest request, ApiCallback<ApiResponse> callback) {
    }

    @Override
    public void setRawConfig(RawConfig config) {
        this.rawConfig = config;
    }
}
