package com.obvivex.emmsdk.api;

import unnamed.Logger;

/**
 * The SDK's own hooks, called from inside its request code.
 */
public final class EmmInternal {
    private EmmInternal() {
    }

    /**
     * A request has read the device's identity and state; this is logged, so reads of device
     * information can be traced.
     */
    public static void onInfoCollected() {
        Logger.debug("EmmInternal", "device info collected by " + Thread.currentThread().getName());
    }
}
