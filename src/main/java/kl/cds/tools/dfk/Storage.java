/*
 * Keeps one string, saved by DeviceManager.createDFK below API 23, in the private
 * SharedPreferences file "settings".
 */
package kl.cds.tools.dfk;

import android.content.Context;
import android.content.SharedPreferences;

public class Storage {
    private static String STORAGE_SETTINGS = "settings";
    private static String STORAGE_ENCRYPTION_KEY = "encryption_key";

    private Context mContext;
    private SharedPreferences mSettings;

    public Storage(Context ctx) {
        mContext = ctx;
        mSettings = mContext.getSharedPreferences(STORAGE_SETTINGS, Context.MODE_PRIVATE);
    }

    public void saveEncryptionKey(String encryptionKey) {
        // apply writes to disk asynchronously, but getEncryptionKey sees the new value at once.
        mSettings.edit().putString(STORAGE_ENCRYPTION_KEY, encryptionKey).apply();
    }

    public String getEncryptionKey() {
        // Returns "" when nothing was saved.
        return mSettings.getString(STORAGE_ENCRYPTION_KEY, "");
    }
}
