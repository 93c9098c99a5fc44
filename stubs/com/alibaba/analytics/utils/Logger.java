// Stand-in for the maker's analytics SDK logger (outside code): writes its lines to android.util.Log.
package com.alibaba.analytics.utils;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void logInfo(String tag, String message, Object value) {
        Log.i(tag, message + " " + value);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
