package com.alibaba.doraemon.impl.health.trace;

import com.alibaba.doraemon.impl.health.Statistics.HealthStatistics;
import com.alibaba.doraemon.impl.health.utils.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts detail events per (type, key, event), reports the power ones through HealthStatistics and
 * hands each running count to saveToTrace.
 */
public abstract class CountLogHandler {
    private final Map<String, Integer> mCounts = new HashMap<String, Integer>();

    public abstract void saveToTrace(String countType, String key, String extension, String eventName, int count);

    public void aggregateData(String countType, String key, String eventName, double value) {
        int count;
        synchronized (mCounts) {
            String id = countType + '\u0002' + key + '\u0002' + eventName;
            Integer old = mCounts.get(id);
            count = old == null ? 1 : old + 1;
            mCounts.put(id, count);
        }
        if (Constants.MODULE_WAKELOCK.equals(key)) {
            HealthStatistics.reportWakeLockTime(eventName, (long) value);
        } else if (Constants.MODULE_DORAEMON_THREAD.equals(key)) {
            HealthStatistics.reportDoraemonThreadTime(eventName, (long) value);
        } else if (Constants.MODULE_ALARM.equals(key)) {
            HealthStatistics.reportAlarmCount(eventName, countType);
        }
        saveToTrace(countType, key, null, eventName, count);
    }
}
