package com.talrorix.sslproxy;

/** The proxy engine's certificate choice, in the native library. */
public class IProxyCertManager {
    public static native String listCert();

    public static native int setCert(int index, String pin);
}
