/*
 * Registers a DoraemonPeriodicTask as a broadcast receiver for one action and arms a repeating
 * inexact alarm that broadcasts that action, so the task's onReceive runs at roughly its
 * configured interval. The interval constants are in seconds, matching what setSchedule stores.
 */
package com.alibaba.doraemon.impl.health.monitor.offline;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

/**
 * AlarmScheduler调度系统闹钟
 * 
 */
public class AlarmScheduler {
    /**
     * All four constants are seconds; for example DAY_INTERVAL is 86400, which scheduleRepeating
     * turns into 86400000 ms.
     */
    public static long DAY_INTERVAL = 24 * 3600;
    public static long HALF_DAY_INTERVAL = 12 * 3600;
    public static long HOUR_INTERVAL = 1 * 3600;
    public static long HALF_HOUR_INTERVAL = 30 * 60;

    /**
     * 注册广播接收器，并按任务的间隔设置重复闹钟
     */
    public static PendingIntent scheduleRepeating(Context context, DoraemonPeriodicTask task, String action) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(task, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(task, filter);
        }

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent();
        intent.setAction(action);
        // FLAG_CANCEL_CURRENT with request code 0 cancels any earlier PendingIntent built for the
        // same action before this one is created.
        PendingIntent pi = PendingIntent
                .getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT
                        | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        // The first trigger time is the current elapsed time, so the first broadcast comes right
        // away within the inexact window; the interval in seconds is scaled by 1000 to
        // milliseconds.
        am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(),
                task.getInterval() * 1000, pi);
        return pi;
    }


}
