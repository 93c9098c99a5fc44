package com.alibaba.dinggov.util;

import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import unnamed.AppContext;

/**
 * The device: its id (the Android id of this app on this device), brand, model, screen size and
 * system version.
 */
public final class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    /** The display's height in pixels. */
    public int getScreenHeight() {
        return AppContext.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public String getDeviceId() {
        return Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getDevice() {
        return Build.MODEL;
    }

    /** Width x height in pixels, e.g. "1080x2340". */
    public String getResolution() {
        DisplayMetrics metrics = AppContext.getContext().getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
