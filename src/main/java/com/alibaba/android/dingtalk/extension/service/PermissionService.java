package com.alibaba.android.dingtalk.extension.service;

import android.app.Activity;
import android.content.Context;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

/**
 * Permission Service
 */
@RegisterPlugin("open_permissionService")
public abstract class PermissionService extends OpenService {

    /**
     * permission callback
     */
    public static abstract class PermissionCallback {
        /**
         * permission granted callback
         */
        public abstract void onGranted();

        /**
         * permission denied callback
         *
         * @param permission permission string
         * @param isNever    is permission never ask again
         */
        public abstract void onDenied(String permission, String isNever);

        /**
         * need rationale callback
         */
        public abstract void onRationale();

        /**
         * operation cancel callback
         */
        public abstract void onCancel();
    }

    /**
     * check is has the permission
     *
     * @param context     context
     * @param permissions permissions
     * @return hasPermissions
     */
    public abstract boolean hasSelfPermissions(Context context, String... permissions);

    /**
     * check and request permission
     *
     * @param activity    request activity
     * @param requestCode request code for callback result
     * @param permissions permission string array
     * @param callback    callback to receive check result
     */
    public abstract void checkRequestPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback callback);

    /**
     * check and request permission
     *
     * @param activity    request activity
     * @param requestCode request code for callback result
     * @param permission  permission string
     * @param callback    callback to receive check result
     */
    public abstract void checkRequestPermissions(Activity activity, int requestCode, String permission, PermissionCallback callback);
}
