package com.alibaba.doraemon.impl.health.Statistics;

import android.content.Context;

/**
 * Checks a sampled increment against thresholds and raises a health warning.
 */
public interface VIPAlarmBase<T> {
    void init(Context context);

    void checkWarn(int steps, T incValue);
}
