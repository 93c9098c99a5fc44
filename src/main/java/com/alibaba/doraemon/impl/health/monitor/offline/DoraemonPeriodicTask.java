/*
 * Base broadcast receiver for scheduled work: it keeps an interval in seconds for AlarmScheduler
 * and forwards a broadcast to onPeriodicEvent only when the current network matches the one given
 * to setSchedule.
 */
package com.alibaba.doraemon.impl.health.monitor.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.doraemon.utils.NetworkUtils;

public abstract class DoraemonPeriodicTask extends BroadcastReceiver {
    private long interval;
    private String requiredNetInfo;

    public DoraemonPeriodicTask() {
        super();
        this.interval = 0;
    }

    public void setSchedule(long intervalInSeconds, String netInfo) {
        this.interval = intervalInSeconds;
        this.requiredNetInfo = netInfo;
    }

    public long getInterval() {
        return interval;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String netInfo = NetworkUtils.getNetInfo(context);
        // Until setSchedule sets a non-null network name every broadcast is dropped; the match
        // ignores case, so wifi matches WIFI.
        if (requiredNetInfo != null && requiredNetInfo.equalsIgnoreCase(netInfo)) {
            onPeriodicEvent(context, intent);
        }
    }

    public abstract void onPeriodicEvent(Context context, Intent intent);
}
