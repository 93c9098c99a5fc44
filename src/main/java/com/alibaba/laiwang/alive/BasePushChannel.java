/*
 * Keeps one push vendor's registration for the app. init opens the "xpn_push" preferences;
 * register stores the user, app name and receiver and sets the state from the stored token's age;
 * the vendor callbacks onToken, onReject and onMessage save the token, change the state or pass
 * the bytes to the receiver. Subclasses give only isSupported and getType. getType is part of
 * every preference key, so the channels share one file but each keeps its own token and time.
 */
package com.alibaba.laiwang.alive;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.laiwang.xpn.XpnMessageReceiver;

/**
 * One vendor's push channel: keeps the vendor's token (with the time it was given) in preferences,
 * the registration state, and the receiver that pushed messages go to.
 */
public abstract class BasePushChannel {
    /** A token older than this is asked for again. */
    private static final long TOKEN_TTL = 7L * 24 * 60 * 60 * 1000;

    /**
     * Application context set by init; init must run before register, onToken or unregisterDevice,
     * because they use it and prefs.
     */
    protected Context mContext;
    protected Prefs prefs;
    /**
     * Volatile so onMessage, which takes no lock, sees a receiver set or cleared by register or
     * stop on another thread.
     */
    protected volatile XpnMessageReceiver receiver;
    /**
     * Volatile so getState can read it without the lock the writers hold.
     */
    protected volatile PushState state = PushState.NONE;
    protected boolean smartPushSupported;
    protected String userId;
    protected String appName;

    public synchronized void init(Context context) {
        mContext = context.getApplicationContext();
        prefs = new Prefs(mContext.getSharedPreferences("xpn_push", Context.MODE_PRIVATE));
    }

    public synchronized void register(String userId, String appName, XpnMessageReceiver receiver) {
        if (!isSupported(mContext)) {
            return;
        }
        this.userId = userId;
        this.appName = appName;
        this.receiver = receiver;
        // Only a channel in NONE is moved on, so a second register keeps SUCCESS or REGISTERING,
        // and REJECT set by disable or onReject stays until stop or unregisterDevice resets it.
        if (state == PushState.NONE) {
            // A token younger than TOKEN_TTL counts as already registered; a missing or older one
            // leaves the channel waiting in REGISTERING for onToken.
            state = isExpired() ? PushState.REGISTERING : PushState.SUCCESS;
        }
    }

    public synchronized void stop() {
        receiver = null;
        state = PushState.NONE;
    }

    /** Stops the channel and keeps it from registering again. */
    public synchronized void disable(Context context) {
        stop();
        // Set after stop, which has just reset the state to NONE, so register's NONE check keeps
        // the channel from moving on.
        state = PushState.REJECT;
    }

    /** Drops this device's token. */
    public void unbindDevice() {
        if (isBound()) {
            // unregisterDevice takes the lock itself; it removes the token only if it still
            // matches the one read here.
            unregisterDevice(getToken());
        }
    }

    /** The vendor gave a token. */
    public synchronized void onToken(String token) {
        // An empty token changes nothing: the old token, its time and the state stay as they were.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        prefs.putString(getKey(), token);
        // The save time is what isExpired measures against TOKEN_TTL.
        prefs.putLong("xpn_key_reg_time" + getType(), System.currentTimeMillis());
        state = PushState.SUCCESS;
        PushLogger.log("[TAG] XPN", "[XPN] token for channel " + getType());
    }

    /** The vendor refused the app. */
    public synchronized void onReject() {
        state = PushState.REJECT;
    }

    /** A message the vendor pushed. */
    public void onMessage(byte[] message) {
        // Read once into a local, so a stop between the null check and the call cannot turn it
        // into a null call.
        XpnMessageReceiver current = receiver;
        if (current != null) {
            current.onReceive(message);
        }
    }

    /** Forgets the token: this device no longer gets pushes through the channel. */
    public synchronized void unregisterDevice(String regId) {
        // The stored token and its time are removed only for a matching regId; the state goes to
        // NONE even when they don't match.
        if (TextUtils.equals(regId, prefs.getString(getKey(), null))) {
            prefs.remove(getKey());
            prefs.remove("xpn_key_reg_time" + getType());
        }
        state = PushState.NONE;
    }

    public String getToken() {
        // Null before init, since prefs is not set yet.
        return prefs == null ? null : prefs.getString(getKey(), null);
    }

    protected String getKey() {
        // For FcmPushChannel, whose type is 8, the key is "xpn_key_token8".
        return "xpn_key_token" + getType();
    }

    protected boolean isExpired() {
        long time = prefs.getLong("xpn_key_reg_time" + getType(), 0);
        // With no saved time the default 0 makes the age huge, so it counts as expired; a token
        // saved at time T expires once more than seven days have passed since T.
        return TextUtils.isEmpty(getToken()) || System.currentTimeMillis() - time > TOKEN_TTL;
    }

    protected boolean isBound() {
        return !TextUtils.isEmpty(getToken());
    }

    public PushState getState() {
        return state;
    }

    protected abstract boolean isSupported(Context context);

    protected abstract int getType();

    /** The channel's preferences. */
    protected static class Prefs {
        /**
         * Writes go through apply, so a value is readable here at once while the disk write
         * finishes later.
         */
        private final SharedPreferences mPreferences;

        Prefs(SharedPreferences preferences) {
            mPreferences = preferences;
        }

        public String getString(String key, String defValue) {
            return mPreferences.getString(key, defValue);
        }

        public long getLong(String key, long defValue) {
            return mPreferences.getLong(key, defValue);
        }

        public void putString(String key, String value) {
            mPreferences.edit().putString(key, value).apply();
        }

        public void putLong(String key, long value) {
            mPreferences.edit().putLong(key, value).apply();
        }

        public void remove(String key) {
            mPreferences.edit().remove(key).apply();
        }
    }
}
