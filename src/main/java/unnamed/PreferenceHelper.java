/*
 * Writes a string into the app's default shared preferences by handing the call to PreferenceUtil.
 */
package unnamed;

import android.content.Context;

/**
 * The app's default shared preferences (PreferenceUtil).
 */
public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    public static void putString(Context context, String key, String value) {
        PreferenceUtil.putString(context, key, value);
    }
}
