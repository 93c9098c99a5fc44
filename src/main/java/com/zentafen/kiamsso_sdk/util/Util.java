/*
 * Static helpers for random alphanumeric strings from one shared SecureRandom, a URL syntax test
 * and a null-or-empty check over several strings.
 */
package com.zentafen.kiamsso_sdk.util;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;

public class Util {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Each character is drawn uniformly from the 62 in CHARS; a length of 0 gives "", and a
     * negative length fails when the StringBuilder is sized.
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    public static boolean isUrl(String text) {
        try {
            new URL(text);
            return true;
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /** True when any of the texts is null or empty. */
    public static boolean isEmpty(String... texts) {
        for (String text : texts) {
            if (text == null || text.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
