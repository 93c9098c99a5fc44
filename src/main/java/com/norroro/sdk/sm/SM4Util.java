/*
 * Pads input to whole 16-byte blocks, then passes it to the Sm4 library to encrypt with the given
 * key.
 */
package com.norroro.sdk.sm;

import java.util.Arrays;

import kl.crypto.gb.sm4.Sm4;

public class SM4Util {
    private static final int BLOCK = 16;

    /** SM4 in ECB mode with PKCS#7 padding. */
    public static byte[] encrypt_Ecb_Padding(byte[] key, byte[] data) {
        // Always 1 to 16: 20 bytes get pad 12 (32 total), and 32 bytes get a full extra block of
        // 16.
        int pad = BLOCK - data.length % BLOCK;
        byte[] padded = Arrays.copyOf(data, data.length + pad);
        Arrays.fill(padded, data.length, padded.length, (byte) pad);
        return new Sm4().sm4Ecb(key, padded, true);
    }
}
