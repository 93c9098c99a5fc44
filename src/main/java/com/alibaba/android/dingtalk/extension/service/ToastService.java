/*
 * Abstract plugin service, registered as open_toastService, offering plain, success and failure
 * toasts.
 */
package com.alibaba.android.dingtalk.extension.service;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

/**
 * ToastService
 * <p>
 * plain, success and failure toasts
 */
@RegisterPlugin("open_toastService")
public abstract class ToastService extends OpenService {
    public abstract void showToast(String msg);

    /**
     * Each kind has an overload taking an int time; its unit and its effect are set by the
     * implementation.
     */
    public abstract void showToast(String msg, int time);

    public abstract void showSuccessToast(String msg);

    public abstract void showSuccessToast(String msg, int time);

    public abstract void showFailToast(String msg);

    public abstract void showFailToast(String msg, int time);
}
