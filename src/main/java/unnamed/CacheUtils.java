package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Small values cached between runs, in the app's default shared preferences (PreferenceUtil).
 */
public final class CacheUtils {
    private CacheUtils() {
    }

    public static void putString(String key, String value) {
        PreferenceUtil.putString(AppContextProvider.getContext(), key, value);
    }

    /** Null when nothing is cached under the key. */
    public static String getString(String key) {
        Context context = AppContextProvider.getContext();
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
