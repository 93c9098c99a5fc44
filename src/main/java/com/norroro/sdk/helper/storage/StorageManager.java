/*
 * Static access point for one shared IStorage. init must be called before getInstance. The first
 * getInstance creates a FileStorage from the stored context and name, and later calls return that
 * same object.
 */
package com.norroro.sdk.helper.storage;

import android.content.Context;

public final class StorageManager {
    private static IStorage storageManager;
    private static String mSaveName;
    private static Context mContext;

    private StorageManager() {
    }

    /**
     * Leaves mSaveName unchanged, so FileStorage falls back to its default file name if no name
     * was set.
     */
    public static void init(Context mContext) {
        StorageManager.mContext = mContext;
    }

    public static void init(Context mContext, String saveName) {
        StorageManager.mContext = mContext;
        StorageManager.mSaveName = saveName;
    }

    public static IStorage getInstance() {
        // Fails fast with a NullPointerException until init has supplied a context.
        if (mContext == null) throw new NullPointerException("call StorageManager.init() first");
        // Double-checked locking creates one FileStorage. init calls made after that first
        // creation do not change the returned instance.
        if (storageManager == null) {
            synchronized (StorageManager.class) {
                if (storageManager == null) {
                    storageManager = new FileStorage(mContext, mSaveName);
                }
            }
        }
        return storageManager;
    }

}
