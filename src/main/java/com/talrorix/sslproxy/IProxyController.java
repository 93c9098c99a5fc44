/*
 * Declares only static native methods, with no Java bodies, for proxy lifecycle and service-list
 * strings.
 */
package com.talrorix.sslproxy;

public class IProxyController {
    public static native int init();
    public static native int finish();
    public static native int start();
    public static native int stop();
    public static native String getSeviceListData();
    public static native String getSeviceListJsonData();
}
