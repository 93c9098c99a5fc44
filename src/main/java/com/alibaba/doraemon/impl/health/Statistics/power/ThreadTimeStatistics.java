/*
 * Reports how much CPU time each thread of the current process used since the previous sample. All
 * four foreground/background hooks run the same sampling, which compares a fresh per-thread
 * reading against the one kept from the last call and forwards positive differences with the
 * thread name to HealthStatistics. The start flag is only stored and returned; sampling does not
 * check it.
 */
package com.alibaba.doraemon.impl.health.Statistics.power;

import android.os.Process;
import android.util.SparseArray;

import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.impl.health.Statistics.HealthStatistics;
import com.alibaba.doraemon.impl.health.Statistics.StatisticsBase;
import com.alibaba.doraemon.impl.health.trace.CountLogHandler;

public class ThreadTimeStatistics implements StatisticsBase {

    private static final String TAG = "ThreadTimeStatistics";
    private boolean mIsStart = false;
    /**
     * Baseline from the last successful sample; it is replaced whole each time, so keys missing
     * from a new reading drop out of it.
     */
    private SparseArray<CPUTimeUtils.ThreadTimeInfo> mThreadTimeInfo = new SparseArray<>();
    private CountLogHandler mCountLogHandler;

    public ThreadTimeStatistics(CountLogHandler handler) {
        mCountLogHandler = handler;
    }

    @Override
    public boolean isStart() {
        return mIsStart;
    }

    @Override
    public void doStart() {
        mIsStart = true;
    }

    @Override
    public void doStop() {
        mIsStart = false;
    }

    @Override
    public void enterBGStatistics() {
        doSatistics();
    }

    @Override
    public void bgSampleStatistics() {
        doSatistics();
    }

    @Override
    public void enterFGStatistics() {
        doSatistics();
    }

    @Override
    public void fgSampleStatistics() {
        doSatistics();
    }

    private void doSatistics() {
        try {
            SparseArray<CPUTimeUtils.ThreadTimeInfo> temp = CPUTimeUtils.getThreadTimeByPid(Process.myPid());
            int size = temp.size();
            for (int i = 0; i < size; i++) {
                int key = temp.keyAt(i);
                CPUTimeUtils.ThreadTimeInfo newValue = temp.valueAt(i);
                CPUTimeUtils.ThreadTimeInfo oldValue = mThreadTimeInfo.get(key);

                long threadTimeDiff = 0;
                if (null != oldValue) {
                    // 计算此线程Time的增量
                    threadTimeDiff = (newValue.stime + newValue.utime) - (oldValue.stime + oldValue.utime);
                } else {
                    // A key absent from the baseline reports its whole system plus user time, so
                    // the first sample reports cumulative totals.
                    threadTimeDiff = (newValue.stime + newValue.utime);
                }
                // Only growth is reported, e.g. old 120 and new 150 report 30; a total that stayed
                // the same or fell reports nothing.
                if (threadTimeDiff > 0) {
                    HealthStatistics.reportBlackBoxThreadTime(newValue.tName, threadTimeDiff);
                }
            }
            mThreadTimeInfo = temp;
        } catch (IllegalArgumentException e) {
            // On IllegalArgumentException the baseline is kept, so the next call measures from the
            // older reading.
            DoraemonLog.e(TAG, e.getMessage());
        }
    }

}
