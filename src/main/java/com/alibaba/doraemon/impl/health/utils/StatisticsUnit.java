package com.alibaba.doraemon.impl.health.utils;

import android.content.Context;

/**
 * Samples a growing counter: each doStatOnce reads a new value and keeps its increase over the
 * previous valid reading (0 for the first).
 */
public abstract class StatisticsUnit {
    protected Context mContext;
    protected String mName;
    private long mLastValue = -1;
    private long mLatestIncValue = 0;

    public StatisticsUnit(Context context, String name) {
        mContext = context;
        mName = name;
    }

    public abstract long getNewValue();

    public abstract boolean isValid(long value);

    public synchronized void doStatOnce() {
        long newValue = getNewValue();
        if (!isValid(newValue)) {
            mLatestIncValue = 0;
            return;
        }
        mLatestIncValue = mLastValue < 0 ? 0 : Math.max(0, newValue - mLastValue);
        mLastValue = newValue;
    }

    public synchronized long getLatestIncValue() {
        return mLatestIncValue;
    }
}
