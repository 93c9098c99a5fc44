/*
 * Logs under the fixed tag SmfLogLite by forwarding each call to LogUtil's tag-taking methods.
 * Console and file output follow the LogConfig that LogUtil.init registered for that tag; with
 * none, each call goes straight to android.util.Log.
 */
package com.norroro.sdk.helper.log;

/**
 * 轻量包日志
 */
public class LogLite {
    //log tag
    public static final String T_TAG = "SmfLogLite";

    public static void v(String message) {
        LogUtil.v(T_TAG, message);
    }

    public static void v(String message, Throwable tr) {
        LogUtil.v(T_TAG, message, tr);
    }

    public static void d(String message) {
        LogUtil.d(T_TAG, message);
    }

    public static void d(String message, Throwable tr) {
        LogUtil.d(T_TAG, message, tr);
    }

    public static void i(String message) {
        LogUtil.i(T_TAG, message);
    }

    public static void i(String message, Throwable tr) {
        LogUtil.i(T_TAG, message, tr);
    }

    public static void w(String message) {
        LogUtil.w(T_TAG, message);
    }

    public static void w(String message, Throwable tr) {
        LogUtil.w(T_TAG, message, tr);
    }

    public static void e(String message) {
        LogUtil.e(T_TAG, message);
    }

    public static void e(String message, Throwable tr) {
       LogUtil. e(T_TAG,message,tr);
    }

}
