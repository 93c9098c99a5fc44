package com.renlatix.ofdsignsdk.utils;

import java.util.UUID;

/**
 * Unique ids for file names.
 */
public class UUIDGenerator {

    /** A random UUID without dashes. */
    public static String nextId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
