package com.selladex.sdk.bean;

/**
 * The count and result fields of the native cert list; the certs themselves sit under the keys
 * "1" .. "count" (read by JsonHelper).
 */
public class CertBean {
    private int count;
    private int ret;

    public int getCount() {
        return count;
    }

    public int getRet() {
        return ret;
    }
}
