/*
 * Reads and writes boolean and string settings in one SharedPreferences file. Every write is
 * applied on its own edit.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * One module's settings over SharedPreferences.
 */
public class PreferenceStore {
    private final SharedPreferences prefs;

    public PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void put(String key, boolean value) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after the write sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean get(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public String get(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
}
