package unnamed;

import android.content.Context;

/**
 * The app's developer settings, kept in preferences ("settings").
 */
public final class Settings {
    private Settings() {
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString(key, null);
    }
}
