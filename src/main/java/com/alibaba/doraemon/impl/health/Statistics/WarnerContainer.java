/*
 * Holds a single HealthWarner, where each add replaces the previous one, and forwards warnings to
 * it under the class lock; warnings are dropped while none is set.
 */
package com.alibaba.doraemon.impl.health.Statistics;

import com.alibaba.doraemon.health.HealthWarner;

public class WarnerContainer {
    private static HealthWarner mStatWarners;

    public static synchronized void addHealthWarner(HealthWarner warner) {
        mStatWarners = warner;
    }

    public static synchronized void notifyHealthWarn(int warnerId, Object... args) {
        if (mStatWarners != null) {
            mStatWarners.warn(warnerId, args);
        }
    }
}
