/*
 * Holds a latitude, longitude and timestamp, and writes them into the private location_cache
 * preferences file.
 */
package com.alibaba.android.dingtalkbase.amap;

import android.content.Context;

/**
 * The last location fix, kept in the app's preferences.
 */
public class LocationCache {

    static final String PREFERENCE_NAME = "location_cache";

    public float mLatitude;
    public float mLongitude;
    public long mTimeStamp;

    public static void saveToPreference(Context context, LocationCache cache) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so saving never blocks on storage; readers must use the same three keys.
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putFloat("latitude", cache.mLatitude)
                .putFloat("longitude", cache.mLongitude)
                .putLong("timestamp", cache.mTimeStamp)
                .apply();
    }
}
