package com.alibaba.android.dingtalk.extension.service;

import com.alibaba.android.dingtalk.extension.api.ApiResponse;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

import unnamed.ApiCallback;
import unnamed.ApiHandler;
import unnamed.ApiRequest;

/**
 * native api service for open project
 */
@RegisterPlugin("open_nativeApiService")
public abstract class NativeApiService extends OpenService {
    /**
     * register defined handler
     *
     * @param name
     * @param clazz
     * @return success
     */
    public abstract boolean registerApi(String name, Class<? extends ApiHandler> clazz);

    /**
     * invoke sync
     *
     * @param request
     * @return result
     */
    public abstract ApiResponse invoke(ApiRequest request);


    /**
     * invoke async
     *
     * @param request
     * @param callback
     */
    public abstract void invokeAsync(ApiRequest request, ApiCallback<ApiResponse> callback);
}
