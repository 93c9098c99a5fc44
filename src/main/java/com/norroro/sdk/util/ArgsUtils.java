package com.norroro.sdk.util;

/**
 * Argument checks shared by the SDK entry points.
 */
public class ArgsUtils {

    public static <T> T notNull(T argument, String name) {
        if (argument == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return argument;
    }
}
