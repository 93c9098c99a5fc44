/*
 * Turns text into a 64-character hex SHA-256 digest using the platform MessageDigest and Bouncy
 * Castle's hex encoder.
 */
package com.norroro.sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.bouncycastle.util.encoders.Hex;

public class ShaUtils {

    /** SHA-256 of the UTF-8 text, in lower-case hex. */
    public static String encodeBySHA256(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return Hex.toHexString(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide SHA-256, so this is not expected; wrapping it keeps
            // callers free of checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
