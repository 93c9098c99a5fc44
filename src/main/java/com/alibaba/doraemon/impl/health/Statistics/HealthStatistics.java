/*
 * Turns health measurements into count events on the statistics artifact fetched from Doraemon
 * under the "STATISTICS" key. Every method commits under the "Power" module with its own event
 * name. Most methods skip calls whose time is not positive or whose key is empty, so those calls
 * record no zero or negative durations.
 */
package com.alibaba.doraemon.impl.health.Statistics;

import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;

public class HealthStatistics {
    private static final String TAG = "HealthStatistics";

    public static void reportWakeLockTime(String name, long time) {
        if (time > 0) {
            Statistics mStatistics = ((Statistics) Doraemon.getArtifact("STATISTICS"));
            mStatistics.commitCountEvent("WakeLock", "Power", name, time);
        }
    }

    public static void reportSensorTime(String group, String sensorId, long time) {
        if (time > 0 && !TextUtils.isEmpty(sensorId)) {
            Statistics mStatistics = ((Statistics) Doraemon.getArtifact("STATISTICS"));
            mStatistics.commitCountEvent("Sensor", "Power", sensorId, time);
        }
    }

    /**
     * Each accepted call adds 1.0 under the identifier; type only decides whether the event is
     * sent.
     */
    public static void reportAlarmCount(String identifier, String type) {
        if (!TextUtils.isEmpty(type)) {
            Statistics mStatistics = ((Statistics) Doraemon.getArtifact("STATISTICS"));
            mStatistics.commitCountEvent("Alarm", "Power", identifier, 1.0);
        }
    }

    public static void reportDoraemonThreadTime(String identifier, long time) {
        if (!TextUtils.isEmpty(identifier) && time > 0) {
            Statistics mStatistics = ((Statistics) Doraemon.getArtifact("STATISTICS"));
            mStatistics.commitCountEvent("DRThread", "Power", identifier, time);
        }
    }

    public static void reportBlackBoxThreadTime(String type, long time) {
        if (!TextUtils.isEmpty(type) && time > 0) {
            Statistics mStatistics = ((Statistics) Doraemon.getArtifact("STATISTICS"));
            mStatistics.commitCountEvent("Thread", "Power", type, time);
        }
    }

    /**
     * Has no guard, so zero or negative values are committed too; the key is the text "true" or
     * "false" built from the background flag.
     */
    public static void reportPowerValue(boolean background, String type, double value) {
        Statistics mStatistics = ((Statistics) Doraemon.getArtifact("STATISTICS"));
        mStatistics.commitCountEvent("Doraemon", "Power", background + "", value);
    }
}
