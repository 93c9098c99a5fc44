/*
 * Wraps one static SharedPreferences for string reads and writes. init must run first, because
 * until then sp is null and every other call throws NullPointerException.
 */
package com.kl.saic.sso.ssoJW.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own shared preferences file, opened once by init.
 */
public class SPHelper {
    private static SharedPreferences sp;

    public static void init(Context context, String name) {
        // The application context is used, so the static field never holds on to an Activity.
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void commitString(String key, String value) {
        // commit writes synchronously before returning, and its success flag is ignored.
        sp.edit().putString(key, value).commit();
    }
}
