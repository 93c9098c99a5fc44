/*
 * Gives this installation one stable id. The first call makes a random UUID with its dashes
 * removed (32 hex characters) and stores it; later calls read it back from the preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * This installation's device id (udid): made once, then kept in the preferences "emm_info".
 */
public final class DeviceIdManager {
    private static final DeviceIdManager INSTANCE = new DeviceIdManager();

    private DeviceIdManager() {
    }

    public static DeviceIdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two first calls cannot each make and store a different id. apply writes
     * to disk in the background, but the in-memory preferences already hold the value for the next
     * read.
     */
    public synchronized String getUdid() {
        SharedPreferences prefs = AppContextProvider.getContext().getSharedPreferences("emm_info", Context.MODE_PRIVATE);
        String udid = prefs.getString("udid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("udid", udid).apply();
        }
        return udid;
    }
}
