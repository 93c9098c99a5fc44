package com.norroro.sdk.sm;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SM4KeyUtil {

    /** A 128-bit SM4 key from a text: the first 16 bytes of its SM3 hash. */
    public static byte[] generateKey(String text) {
        return Arrays.copyOf(SM3Util.hash(text.getBytes(StandardCharsets.UTF_8)), 16);
    }
}
