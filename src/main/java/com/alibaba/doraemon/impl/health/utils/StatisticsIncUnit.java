/*
 * Keeps a running total in memory and writes it through HealthSharePref after every change, so a
 * new instance with the same name starts from the saved sum.
 */
package com.alibaba.doraemon.impl.health.utils;

import android.content.Context;

/**
 * A running sum of increments, saved under its name so it lasts across restarts.
 */
public class StatisticsIncUnit {
    private final Context mContext;
    private final String mKey;
    private long mSum;

    public StatisticsIncUnit(Context context, String name) {
        mContext = context;
        mKey = "inc_" + name;
        // Loads the saved sum, or 0 if none, at construction.
        mSum = HealthSharePref.getLong(context, mKey, 0);
    }

    public synchronized void onValueInc(long inc) {
        mSum += inc;
        HealthSharePref.putLong(mContext, mKey, mSum);
    }

    public synchronized long getIncValuesSum() {
        return mSum;
    }

    public synchronized void clearIncvaluesSum() {
        mSum = 0;
        HealthSharePref.putLong(mContext, mKey, 0);
    }
}
