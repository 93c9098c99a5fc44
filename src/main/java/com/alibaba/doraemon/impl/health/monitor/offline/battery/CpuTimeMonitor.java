/*
 * Hooks HealthStatistics.reportBlackBoxThreadTime so that every time value it receives is added to
 * a running total kept per thread name, then logs what share those totals make of the process CPU
 * time read from /proc/<pid>/stat. Each hooked call updates recordedTimes and then re-registers
 * timeCheckTask with StatisticsTrigger at a 1000 ms delay. The check sums all recorded totals and
 * divides by stime plus utime. onEnable installs the hook and onDisable removes it.
 */
package com.alibaba.doraemon.impl.health.monitor.offline.battery;

import android.app.Application;
import android.os.Process;

import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.impl.health.Statistics.HealthStatistics;
import com.alibaba.doraemon.impl.health.Statistics.power.CPUTimeUtils;
import com.alibaba.doraemon.impl.health.monitor.offline.HotPatchMonitor;
import com.alibaba.doraemon.impl.statistics.StatisticsTrigger;
import com.taobao.android.dexposed.XC_MethodHook;
import com.taobao.android.dexposed.XposedBridge;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 统计 reportBlackBoxThreadTime 上报的线程时间占进程 CPU 时间的比例
 */

public class CpuTimeMonitor extends HotPatchMonitor {
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static CpuTimeMonitor instance;
    /**
     * Path fixed at construction from the pid of the running process.
     */
    private File procStatFile;
    /**
     * Reports under the same thread name are merged, so the map holds one cumulative value per
     * distinct name.
     */
    private Map<String, Long> recordedTimes;
    private XC_MethodHook.Unhook hookHandle;

    protected CpuTimeMonitor(Application application) {
        super(application);
        procStatFile = new File("/proc/" + Process.myPid() + "/stat");

        recordedTimes = new HashMap<String, Long>();
    }

    public static CpuTimeMonitor getInstance(Application application) {
        if (instance == null) {
            instance = new CpuTimeMonitor(application);
        }

        return instance;
    }

    @Override
    public void onEnable() {
        hookThreadTime();
    }

    private void hookThreadTime() {
        // The callback runs after the original method has returned, so the original report still
        // happens. The handle is kept so unhookThreadTime can remove exactly this hook.
        hookHandle = XposedBridge.findAndHookMethod(HealthStatistics.class, "reportBlackBoxThreadTime",
                new Object[] { String.class, long.class, new XC_MethodHook() {
                    @Override
                    protected void afterHookedMethod (MethodHookParam param) throws Throwable {
                        super.afterHookedMethod(param);

                        String tName = (String ) param.args[0];
                        // The long argument arrives boxed in the args array, so it is cast to Long
                        // and then unboxed.
                        long svTime = (Long ) param.args[1];

                        DoraemonLog.d("CPUTimeRegMonitor", "reportBlackBoxThreadTime tName=" + tName + " time=" + svTime);
                        Long recordTime = recordedTimes.get(tName);
                        // The first report for a name starts from zero, so reports of 30 and then
                        // 20 for the same name leave 50 stored.
                        if (recordTime == null) {
                            recordTime = new Long(0);
                        }
                        recordedTimes.put(tName, recordTime + svTime);
                        scheduleTimeCheck();
                    }
                } });
    }

    public void unhookThreadTime() {
        if (hookHandle != null) {
            hookHandle.unhook();
        }
    }

    private Runnable timeCheckTask = new Runnable() {
        @Override
        public void run () {
            CPUTimeUtils.ThreadTimeInfo timeInfo = CPUTimeUtils.parseProcStat(procStatFile);

            if (timeInfo != null) {
                // Process CPU time is taken as system plus user time from the parsed stat line. If
                // parsing returns null, nothing is logged.
                long procTime = timeInfo.stime + timeInfo.utime;

                long totalTime = 0;
                for (Long t : recordedTimes.values()) {
                    totalTime += t;
                }

                // The double division means a zero procTime prints Infinity or NaN instead of
                // throwing. For example, a recorded total of 250 against a process time of 1000
                // prints 25.00.
                DoraemonLog.d("CPUTimeRegMonitor", String.format("CPU time regression: %.2f, recordedTolTime=%d, processTolTime=%d",
                        totalTime / (double ) procTime * 100, totalTime, procTime));
            }
        }
    };
    private void scheduleTimeCheck() {
        // Removing the task before adding it keeps this method from leaving the same task
        // registered twice.
        StatisticsTrigger.getInstance().removeRunnabletrigger(timeCheckTask);
        StatisticsTrigger.getInstance().triggerAtFixedDelay(timeCheckTask, 1000);
    }

    @Override
    public void onDisable() {
        // Only the hook is removed, and the totals gathered so far stay in recordedTimes.
        unhookThreadTime();
    }
}
