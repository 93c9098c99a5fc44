/*
 * Wraps a native configuration store for the SSL proxy: static native methods get, set, load, save
 * and reload settings and set environment variables. The instance method callUpdateMsg forwards a
 * state code and message text to ProxyStatus.
 */
package com.talrorix.sslproxy;

import android.content.Context;

import com.selladex.sdk.core.ProxyStatus;

public class IProxyConfig {

    private Context mContext;

    public IProxyConfig(Context context) {
        mContext = context;
    }

    public static native String getValue(String key);

    public static native int setValue(String key, String value);

    public static native int loadFrom(String xmlFile);

    public static native int saveTo();

    public static native int reLoad();

    public static native int setenv(String variable, String value, boolean overwrite);

    public native void SetClsRef();

    public void callUpdateMsg(int state, String strMsgContent){
        ProxyStatus.updateStateStringByNative(state, strMsgContent);
    }
}
