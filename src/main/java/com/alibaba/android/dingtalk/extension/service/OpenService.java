package com.alibaba.android.dingtalk.extension.service;

/**
 * Base service for open project
 */

public abstract class OpenService implements IBundleService {
    /**
     * Setup hook for each service; the empty implementations do nothing here.
     */
    public abstract void init();

    /**
     * set bundle id for service
     * @param bundleId bundleId
     */
    public void setBundleId(String bundleId) {
    }

    /**
     * True when the bundleId must be filled.
     */
    @Deprecated
    public boolean isBundleIdSensitive() {
        // Defaults to false, so a bundle id is not required unless a subclass overrides this.
        return false;
    }
}
