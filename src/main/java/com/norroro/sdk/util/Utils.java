package com.norroro.sdk.util;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application for the SDK's helpers that have no context of their own.
 */
public class Utils {
    private static Application sApp;

    public static void init(Context context) {
        if (context != null) {
            sApp = (Application) context.getApplicationContext();
        }
    }

    public static Application getApp() {
        if (sApp == null) {
            throw new NullPointerException("Utils.init has not been called");
        }
        return sApp;
    }
}
