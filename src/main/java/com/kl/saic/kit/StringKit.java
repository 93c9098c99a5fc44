/*
 * Boxes each byte of an array into a Byte array; null input gives null.
 */
package com.kl.saic.kit;

/**
 * 字节数组转换
 */
public class StringKit {
    public static Byte[] translateByteArray(byte[] in) {
        if (in == null) {
            return null;
        }
        Byte[] out = new Byte[in.length];
        for (int i = 0; i < in.length; i++) {
            out[i] = in[i];
        }
        return out;
    }
}
