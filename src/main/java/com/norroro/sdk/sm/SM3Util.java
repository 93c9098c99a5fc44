/*
 * Returns the SM3 digest of a whole byte array, using a new Sm3Digest on each call.
 */
package com.norroro.sdk.sm;

import kl.crypto.gb.sm3.Sm3Digest;

public class SM3Util {

    public static byte[] hash(byte[] data) {
        Sm3Digest digest = new Sm3Digest();
        digest.update(data);
        return digest.doFinal();
    }
}
