/*
 * Java front for three native libraries. Each public method forwards to its native counterpart
 * only when loading succeeded; otherwise it does nothing or returns the caller's default.
 * loadSoSuccess is decided once, in the static initializer, when the class is first initialized,
 * and every instance shares it. The setters pass a delegate, user info and a storage handler to
 * the native side. The getters read string or boolean values by key and case id, optionally with
 * an organization id.
 */
package com.alibaba.taurus.grayfunc.jni;

import android.util.Log;

import com.alibaba.taurus.grayfunc.model.ConfigServiceDelegate;
import com.alibaba.taurus.grayfunc.model.Storage;
import com.alibaba.taurus.grayfunc.model.UserInfo;

public class GrayFuncJni {
    public GrayFuncJni() {
    }

    public void init() {
        if (this.loadSoSuccess) {
            this.nativeInit();
        }

    }

    public void setConfigServiceDelegate(ConfigServiceDelegate delegate) {
        if (this.loadSoSuccess) {
            this.nativeSetConfigServiceDelegate(delegate);
        }

    }

    public void setUserInfo(UserInfo info) {
        if (this.loadSoSuccess) {
            this.nativeSetUserInfo(info);
        }

    }

    public void setDatabaseHandler(Storage storage) {
        if (this.loadSoSuccess) {
            this.nativeSetDatabaseHandler(storage);
        }

    }

    public void SyncStart() {
        if (this.loadSoSuccess) {
            this.nativeSyncStart();
        }

    }

    public void shutdown() {
        if (this.loadSoSuccess) {
            this.nativeShutdown();
        }

    }

    /**
     * If loading failed, defValue comes back unchanged; otherwise the native side also receives
     * defValue and decides the result.
     */
    public String getString(String key, String caseId, String defValue) {
        return !this.loadSoSuccess ? defValue : this.nativeGetString(key, caseId, defValue);
    }

    /**
     * Same as getString, with the organization id passed through as a long.
     */
    public String getStringWithOrgId(String key, String caseId, long org_id, String defValue) {
        return !this.loadSoSuccess ? defValue : this.nativeGetStringWithOrgId(key, caseId, org_id, defValue);
    }

    /**
     * Boolean variant: a failed load returns defValue, e.g. getBoolean(k, c, false) yields false.
     */
    public boolean getBoolean(String key, String caseId, boolean defValue) {
        return !this.loadSoSuccess ? defValue : this.nativeGetBoolean(key, caseId, defValue);
    }

    public boolean getBooleanWithOrgId(String key, String caseId, long org_id, boolean defValue) {
        return !this.loadSoSuccess ? defValue : this.nativeGetBooleanWithOrgId(key, caseId, org_id, defValue);
    }

    private native void nativeInit();

    private native void nativeSetConfigServiceDelegate(ConfigServiceDelegate delegate);

    private native void nativeSetUserInfo(UserInfo info);

    private native void nativeSetDebuggable(boolean debuggable);

    private native void nativeSetDatabaseHandler(Storage storage);

    private native void nativeSyncStart();

    private native void nativeShutdown();

    private native String nativeGetString(String key, String caseId, String defValue);

    private native String nativeGetStringWithOrgId(String key, String caseId, long orgId, String defValue);

    private native boolean nativeGetBoolean(String key, String caseId, boolean defValue);

    private native boolean nativeGetBooleanWithOrgId(String key, String caseId, long orgId, boolean defValue);

    /**
     * Starts true and is cleared only when one of the loadLibrary calls throws.
     */
    static boolean loadSoSuccess = true;

    static {
        // A failure at any of the three loads skips the remaining ones and marks the whole set
        // unusable, even if earlier libraries loaded.
        try {
            System.loadLibrary("grayJni");
            System.loadLibrary("c++_shared");
            System.loadLibrary("GaeaConfig");
        } catch (Throwable e) {
            Log.i("GrayFuncJni", "Load So Error:" + e.toString());
            loadSoSuccess = false;
        }

    }
}
