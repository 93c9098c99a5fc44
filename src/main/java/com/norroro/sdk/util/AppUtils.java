package com.norroro.sdk.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    /** The label of the app that called Utils.init. */
    public static String getAppName() {
        PackageManager pm = Utils.getApp().getPackageManager();
        ApplicationInfo info = Utils.getApp().getApplicationInfo();
        return String.valueOf(pm.getApplicationLabel(info));
    }
}
