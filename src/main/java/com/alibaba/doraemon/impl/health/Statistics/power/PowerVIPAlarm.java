/*
 * Raises at most one warning per calendar day and one per hour when the app's share of total CPU
 * time goes above a configured threshold. init restores the stored warned flags and bucket names,
 * then creates the units that sum the app's day and hour increments and the device-wide CPU
 * totals, so it must run before checkWarn. Each checkWarn call samples total CPU time and resets
 * the buckets when the day or hour name changes. It then adds the positive increments and, once
 * enough time has passed, compares the app sums against the total sums.
 */
package com.alibaba.doraemon.impl.health.Statistics.power;

import android.content.Context;

import com.alibaba.doraemon.impl.health.Statistics.SettingsProxy;
import com.alibaba.doraemon.impl.health.Statistics.VIPAlarmBase;
import com.alibaba.doraemon.impl.health.Statistics.WarnerContainer;
import com.alibaba.doraemon.impl.health.utils.HealthSharePref;
import com.alibaba.doraemon.impl.health.utils.StatisticsIncUnit;
import com.alibaba.doraemon.impl.health.utils.StatisticsUnit;
import com.alibaba.doraemon.impl.health.utils.TraceUtils;
import com.alibaba.doraemon.trace.Trace;

import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PowerVIPAlarm implements VIPAlarmBase<Long> {

    private static final String TAG = "PowerVIPAlarm";
    
    /**
     * Milliseconds, compared against a difference of System.currentTimeMillis readings, so 120000
     * means two minutes between ratio checks.
     */
    private static final int STAT_INTERVAL_SEC = 120000;

    private Context mContext;

    /**
     * Samples device-wide CPU time; its latest increment feeds the two total buckets, which are
     * the divisors of the ratios.
     */
    private StatisticsUnit mTotalCpuUnit;
    private StatisticsIncUnit mDayIncUnit;
    private StatisticsIncUnit mHourIncUnit;
    private StatisticsIncUnit mTotalDayIncUnit;
    private StatisticsIncUnit mTotalHourIncUnit;
    private String mRecordDayStr;
    private String mRecordHourStr;
    private boolean mPowerHourWarned;
    private boolean mPowerDayWarned;
    private long mPreStatTime;
    /**
     * A change in the formatted string marks a new day or hour bucket.
     */
    private SimpleDateFormat mDayNameSdf = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat mHourNameSdf = new SimpleDateFormat("yyyy-MM-dd-HH");
    @Override
    public void init(Context context) {
        mContext = context;
        // Starting the interval here means the first ratio check waits at least STAT_INTERVAL_SEC
        // after init.
        mPreStatTime = System.currentTimeMillis();

        // The stored values are read before any checkWarn call so that a restart keeps the current
        // state: if the stored day equals today, mPowerDayWarned stays true and a repeat day
        // warning is suppressed.
        mPowerDayWarned = HealthSharePref.getDayCpuWarned(mContext);
        mPowerHourWarned = HealthSharePref.getHourCpuWarned(mContext);
        mRecordDayStr = HealthSharePref.getCpuDayDate(mContext);
        mRecordHourStr = HealthSharePref.getCpuHourDate(mContext);

        mDayIncUnit = new StatisticsIncUnit(mContext, "cpu_time_day");
        mHourIncUnit = new StatisticsIncUnit(mContext, "cpu_time_hour");


        mTotalCpuUnit = new StatisticsUnit(mContext, "cpu_total_time") {
            @Override
            public long getNewValue() {
                // -1 marks a failed read of the total CPU time, which isValid below reports as
                // invalid.
                long totalCpuTime = -1;
                try {
                    totalCpuTime = CPUTimeUtils.getCPUTotalTime();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                return totalCpuTime;
            }

            @Override
            public boolean isValid(long newValue) {
                return newValue >= 0;
            }
        };

        mTotalDayIncUnit = new StatisticsIncUnit(mContext, "cpu_total_time_day");
        mTotalHourIncUnit = new StatisticsIncUnit(mContext, "cpu_total_time_hour");
    }

    @Override
    public void checkWarn(int steps, Long incValue) {
        mTotalCpuUnit.doStatOnce();
        String dayName = mDayNameSdf.format(new Date());
        String hourName = mHourNameSdf.format(new Date());
        // A new day also resets the hour bucket and both flags, which is why the hour case is an
        // else-if; when only the hour changed, just the hour sums and hour flag reset.
        if (!dayName.equals(mRecordDayStr)) {
            mRecordDayStr = dayName;
            mRecordHourStr = hourName;
            mDayIncUnit.clearIncvaluesSum();
            mHourIncUnit.clearIncvaluesSum();
            mTotalDayIncUnit.clearIncvaluesSum();
            mTotalHourIncUnit.clearIncvaluesSum();
            mPowerDayWarned = false;
            mPowerHourWarned = false;
            HealthSharePref.putDayCpuWarned(mContext, mPowerDayWarned);
            HealthSharePref.putHourCpuWarned(mContext, mPowerHourWarned);
            HealthSharePref.putCpuDayDate(mContext, dayName);
            HealthSharePref.putCpuHourDate(mContext, hourName);
        } else if (!hourName.equals(mRecordHourStr)) {
            mRecordHourStr = hourName;
            mHourIncUnit.clearIncvaluesSum();
            mTotalHourIncUnit.clearIncvaluesSum();
            mPowerHourWarned = false;
            HealthSharePref.putHourCpuWarned(mContext, mPowerHourWarned);
            HealthSharePref.putCpuHourDate(mContext, hourName);
        }

        // Only positive increments are summed, so a failed or backward sample never lowers the
        // totals.
        if(mTotalCpuUnit.getLatestIncValue() > 0) {
            mTotalDayIncUnit.onValueInc(mTotalCpuUnit.getLatestIncValue());
            mTotalHourIncUnit.onValueInc(mTotalCpuUnit.getLatestIncValue());
        }
        // incValue is the app's CPU increment from the caller; zero or a negative value skips both
        // the summing and the ratio check.
        if(incValue > 0) {
            mDayIncUnit.onValueInc(incValue);
            mHourIncUnit.onValueInc(incValue);

            long currentTime = System.currentTimeMillis();
            if (currentTime - mPreStatTime >= STAT_INTERVAL_SEC) {
                Trace trace = TraceUtils.startTrace("other");
                try {
                    if (!mPowerDayWarned && mTotalDayIncUnit.getIncValuesSum() > 0) { //所有吐出来的值都是正的值，相加不会越小
                        long dayInc = mDayIncUnit.getIncValuesSum();
                        long dayTotalInc = mTotalDayIncUnit.getIncValuesSum();
                        // Example: dayInc 300 and dayTotalInc 1200 give 0.25, which warns only if
                        // it is above the day threshold; the sum check above keeps the divisor
                        // nonzero.
                        float percentage = (float) dayInc / dayTotalInc;
                        if (trace != null) {
                            trace.info(new String[]{"dayInc="+dayInc+" totalDayInc="+dayTotalInc
                                    +" dayPercentage=" + percentage
                                    +" dayTS="+ SettingsProxy.getInstance().getPowerDayThreshold()});
                        }
                        if (percentage > SettingsProxy.getInstance().getPowerDayThreshold()) {
                            WarnerContainer.notifyHealthWarn(13, percentage);
                            // Storing the flag keeps the day warning to once per day bucket; only
                            // the day rollover clears it.
                            mPowerDayWarned = true;
                            HealthSharePref.putDayCpuWarned(mContext, mPowerDayWarned);
                        }
                    }

                    if (!mPowerHourWarned && mTotalHourIncUnit.getIncValuesSum() > 0) {
                        long hourInc = mHourIncUnit.getIncValuesSum();
                        long hourTotalInc = mTotalHourIncUnit.getIncValuesSum();
                        float percentage = (float) hourInc / hourTotalInc;
                        if (trace != null) {
                            trace.info(new String[]{"hourInc="+hourInc+" totalHourInc="+hourTotalInc
                                    +" hourPercentage=" + percentage
                                    +" hourTS="+ SettingsProxy.getInstance().getPowerHourThreshold()});
                        }
                        if (percentage > SettingsProxy.getInstance().getPowerHourThreshold()) {
                            // Hour warnings use code 14 and can fire again after each hour
                            // rollover.
                            WarnerContainer.notifyHealthWarn(14, percentage);
                            mPowerHourWarned = true;
                            HealthSharePref.putHourCpuWarned(mContext, mPowerHourWarned);
                        }
                    }
                } finally {
                    // Ending the trace in finally runs even if a threshold lookup or notification
                    // throws.
                    if (trace != null) {
                        trace.endTrace();
                    }
                }
            }
            // Updated on every call with a positive increment, so the next interval is measured
            // from this call.
            mPreStatTime = currentTime;
        }
    }
}
