/*
 * Fans the StatisticsBase lifecycle and foreground/background sampling calls out to the
 * PowerStatistics and TrafficStatistics singletons for the same context. Starting and stopping run
 * as tasks handed to CommonUtils.runOnNonUiThread. Those tasks only act when isMainProcess holds,
 * so in other processes neither part is touched and mIsStart keeps its value. The phase calls
 * forward at once, traffic before power, with no process check. Traffic reports and network
 * monitors go to TrafficStatistics alone.
 */
package com.alibaba.doraemon.impl.health.Statistics;

import android.app.ActivityManager;
import android.content.Context;

import com.alibaba.doraemon.health.NetworkMonitor;
import com.alibaba.doraemon.impl.health.Statistics.power.PowerStatistics;
import com.alibaba.doraemon.impl.health.Statistics.traffic.TrafficStatistics;
import com.alibaba.doraemon.impl.health.utils.CommonUtils;

import java.util.List;

public class StatisticsProxy implements StatisticsBase {
    /**
     * Cached result of isMainProcess, shared by all instances; null until the first call computes
     * it.
     */
    private static Boolean sIsMainProcess = null;
    private Context mContext;
    private boolean mIsStart;

    public StatisticsProxy(Context context) {
        mContext = context;
    }

    @Override
    public boolean isStart() {
        return mIsStart;
    }

    @Override
    public void doStart() {
        // Each part is started only if it reports not started, so repeated doStart calls do not
        // start it twice; mIsStart is set inside the task, not when doStart returns.
        CommonUtils.runOnNonUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMainProcess(mContext)) {
                    PowerStatistics powerStatistics = PowerStatistics.getInstance(mContext);
                    if (!powerStatistics.isStart()) {
                        powerStatistics.doStart();
                    }
                    TrafficStatistics trafficStatistics = TrafficStatistics.getInstance(mContext);
                    if (!trafficStatistics.isStart()) {
                        trafficStatistics.doStart();
                    }
                    mIsStart = true;
                }
            }
        });
    }

    @Override
    public void doStop() {
        // Mirrors doStart: each part is stopped only if it reports started, and mIsStart is
        // cleared only in the main process.
        CommonUtils.runOnNonUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMainProcess(mContext)) {
                    PowerStatistics powerStatistics = PowerStatistics.getInstance(mContext);
                    if (powerStatistics.isStart()) {
                        powerStatistics.doStop();
                    }
                    TrafficStatistics trafficStatistics = TrafficStatistics.getInstance(mContext);
                    if (trafficStatistics.isStart()) {
                        trafficStatistics.doStop();
                    }
                    mIsStart = false;
                }
            }
        });
    }

    @Override
    public void enterBGStatistics() {
        TrafficStatistics.getInstance(mContext).enterBGStatistics();
        PowerStatistics.getInstance(mContext).enterBGStatistics();
    }

    @Override
    public void bgSampleStatistics() {
        TrafficStatistics.getInstance(mContext).bgSampleStatistics();
        PowerStatistics.getInstance(mContext).bgSampleStatistics();
    }

    @Override
    public void enterFGStatistics() {
        TrafficStatistics.getInstance(mContext).enterFGStatistics();
        PowerStatistics.getInstance(mContext).enterFGStatistics();
    }


    @Override
    public void fgSampleStatistics() {
        TrafficStatistics.getInstance(mContext).fgSampleStatistics();
        PowerStatistics.getInstance(mContext).fgSampleStatistics();
    }

    public void addNetworkMonitor(String key, NetworkMonitor monitor) {
        TrafficStatistics.getInstance(mContext).addNetworkMonitor(key, monitor);
    }

    public void reportTraffic(String type, boolean mobile, boolean background, long upSide, long downSide) {
        TrafficStatistics.getInstance(mContext).reportTraffic(type, mobile, background, upSide, downSide);
    }

    /**
     * Finds this pid among the running processes and compares its name with the package name, so a
     * process named like the package plus ":remote" counts as not main. If the service, the list
     * or the pid is missing, the default true is kept. The answer is computed once and cached for
     * the life of the class, whatever context later calls pass.
     */
    public static boolean isMainProcess(Context context) {
        if (sIsMainProcess == null) {
            Boolean isMain = true;
            int myPid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                String packageName = context.getPackageName();
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                if (processes != null) {
                    for (ActivityManager.RunningAppProcessInfo process : processes) {
                        if (process.pid == myPid)
                            isMain = packageName.equals(process.processName);
                    }
                }
            }
            sIsMainProcess = isMain;
        }
        return sIsMainProcess.booleanValue();
    }

}
