/*
 * Singleton over SharedPreferences that stores a fingerprint-id string, an encrypted password and
 * a fingerprint-login flag. The static sharedPreferences field decides which store every getter
 * and setter uses. The sgrId overload points it at a private file named "zw" plus sgrId, and the
 * other overload points it at the default preferences. Each getInstance call repoints that field,
 * so the store in use is whichever overload ran last, and callers must call getInstance right
 * before each read or write.
 */
package com.renlatix.ofdsignsdk.ui.apputil;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppConfig {

    private static AppConfig instance;

    /**
     * Static and replaced on every getInstance call, so it is shared by all users of the single
     * instance.
     */
    private static SharedPreferences sharedPreferences;

    private final static String KEY_FINGERPRINTS_ID_STRING = "KEY_FINGERPRINTS_ID_STRING";

    private final static String KEY_PASSWORD_ENCRYPTED = "KEY_PASSWORD_ENCRYPTED";

    private final static String KEY_FINGERPRINT_LOGIN_OPEN = "KEY_FINGERPRINT_LOGIN_OPEN";

    /**
     * On the first call the constructor sets the store, and on later calls the else branch
     * switches it. Either way the field ends up pointing at this sgrId's file.
     */
    public static AppConfig getInstance(Context context, String sgrId) {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig(context, sgrId);
                }
            }
        } else {
            sharedPreferences = context.getSharedPreferences("zw" + sgrId, Context.MODE_PRIVATE);
        }
        return instance;
    }

    private AppConfig(Context context, String sgrId) {
        sharedPreferences = context.getSharedPreferences("zw" + sgrId, Context.MODE_PRIVATE);
    }

    /**
     * Works like the sgrId overload, but each call points the shared field back at the default
     * preferences.
     */
    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig(context);
                }
            }
        } else {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return instance;
    }

    private AppConfig(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }


    public String getFingerprintsIdString() {
        // Returns an empty string when nothing is saved; callers treat empty as not saved.
        return sharedPreferences.getString(KEY_FINGERPRINTS_ID_STRING, "");
    }

    public void setFingerprintsIdString(String fingerprintsIdString) {
        // apply updates the in-memory value at once and writes to disk asynchronously, so a read
        // right after this sees the new value.
        sharedPreferences.edit().putString(KEY_FINGERPRINTS_ID_STRING, fingerprintsIdString).apply();
    }

    public String getPasswordEncrypted() {
        return sharedPreferences.getString(KEY_PASSWORD_ENCRYPTED, "");
    }

    public void setPasswordEncrypted(String passwordEncrypted) {
        sharedPreferences.edit().putString(KEY_PASSWORD_ENCRYPTED, passwordEncrypted).apply();
    }

    /**
     * 是否开启指纹登录
     */
    public boolean isFingerprintsLoginOpen() {
        return sharedPreferences.getBoolean(KEY_FINGERPRINT_LOGIN_OPEN, false);
    }

    public void setFingerprintsLoginOpen(boolean fingerprintsLoginOpen) {
        sharedPreferences.edit().putBoolean(KEY_FINGERPRINT_LOGIN_OPEN, fingerprintsLoginOpen).apply();
    }


}
