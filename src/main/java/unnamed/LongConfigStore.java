/*
 * Reads and writes long values in the private preferences "long_config", looking the preferences
 * up through the app context on each call.
 */
package unnamed;

import android.content.Context;

/**
 * Number settings kept on the device (preferences "long_config").
 */
public final class LongConfigStore {
    private LongConfigStore() {
    }

    public static long get(String key, long defaultValue) {
        return AppContext.get().getSharedPreferences("long_config", Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void put(String key, long value) {
        // apply saves to disk in the background but updates the in-memory value at once, so a
        // following get sees it.
        AppContext.get().getSharedPreferences("long_config", Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
