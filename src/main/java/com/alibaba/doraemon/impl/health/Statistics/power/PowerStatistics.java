package com.alibaba.doraemon.impl.health.Statistics.power;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.health.monitor.Monitor;
import com.alibaba.doraemon.health.monitor.SystemResListener;
import com.alibaba.doraemon.impl.health.Statistics.HealthStatistics;
import com.alibaba.doraemon.impl.health.Statistics.SettingsProxy;
import com.alibaba.doraemon.impl.health.Statistics.StatisticsBase;
import com.alibaba.doraemon.impl.health.trace.CountLogHandler;
import com.alibaba.doraemon.impl.health.utils.StatisticsUnit;
import com.alibaba.doraemon.impl.health.utils.TraceUtils;
import com.alibaba.doraemon.impl.trace.TraceIdTransmitter;
import com.alibaba.doraemon.log.FileLogger;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.threadpool.ThreadMonitorTask;
import com.alibaba.doraemon.utils.NetworkUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PowerStatistics implements StatisticsBase {

    public static final class SensorTimeInfo {
        public Sensor sensor;
        public long start;

        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof SensorTimeInfo)) {
                return false;
            }
            SensorTimeInfo info = (SensorTimeInfo)obj;
            return (sensor != null ? sensor.toString() : "").equals((info.sensor != null ? info.sensor.toString() : ""));
        }

        @Override
        public int hashCode() {
            return sensor == null ? -1 : sensor.toString().hashCode();
        }
    }

    public static final class TimeInfo {
        public long start;
        public int count;
    }

    private static final String TAG = "PowerStatistics";

    private static final int JIFFIES_UNIT_DEFAULT = 200;

    private static PowerStatistics sInstance = null;

    private boolean mIsStart = false;
    private HashMap<Integer, TimeInfo> mThreadTimeInfo = new HashMap<Integer, TimeInfo>();
    private TimeInfo mWakeLockTimeInfo = null;
    private Map<SensorEventListener, Set<SensorTimeInfo>> registeredSensors = new HashMap<SensorEventListener, Set<SensorTimeInfo>>();

    private SystemResListener mResListener; //用于监测电量

    private ThreadMonitorTask mThreadListener;

    private StatisticsUnit mStatisticsUnit;

    private Context mContext;

    private ThreadTimeStatistics mThreadTimeStatistics;

    private int mJiffiesUnit = JIFFIES_UNIT_DEFAULT;

    private boolean mIsForeground = false;

    private CountLogHandler mCountLogHandler = new CountLogHandler() {

        @Override
        public void saveToTrace(String countType, String key, String extension,
            String eventName,
            int count) {

            DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
            sb.append("type").append('\u0003').append(countType).append('\u0002')
                    .append("channel").append('\u0003').append(key).append('\u0002')
                    .append("foreground").append('\u0003').append(mIsForeground).append('\u0002')
                    .append("wifi").append('\u0003').append(NetworkUtils.isWifi(mContext)).append('\u0002')
                    .append("value").append('\u0003').append(eventName).append('\u0002')
                    .append("count").append('\u0003').append(count);

            if (TextUtils.isEmpty(extension)) {
                TraceUtils.trace("power_sm", sb.toString());
            } else {
                sb.append('\u0002').append("uri").append('\u0003').append(extension);
                TraceUtils.trace("power_de", sb.toString());
            }
        }

    };

    private PowerVIPAlarm mVipAlarm = new PowerVIPAlarm();

    private PowerStatistics(Context context) {
        mVipAlarm.init(context);
        mContext = context;
        mStatisticsUnit = new StatisticsUnit(mContext, "cpu_time") {

            @Override
            public long getNewValue() {
                long newCpuTime = 0;
                CPUTimeUtils.ThreadTimeInfo timeInfo = CPUTimeUtils.getCPUTimeByApp(mContext);
                if (timeInfo != null) {
                    newCpuTime = timeInfo.utime + timeInfo.stime;
                }
                return newCpuTime;
            }

            @Override
            public boolean isValid(long incCpuTime) {
                return incCpuTime >= 0;
            }

        };
        mThreadTimeStatistics = new ThreadTimeStatistics(mCountLogHandler);
    }

    public static synchronized PowerStatistics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PowerStatistics(context);
        }
        return sInstance;
    }

    @Override
    public boolean isStart() {
        return mIsStart;
    }

    @Override
    public void doStart() {
        if (JIFFIES_UNIT_DEFAULT == mJiffiesUnit) {
            ((com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD")).start(new Runnable() {
                @Override
                public void run() {
                    mJiffiesUnit = CPUTimeUtils.getJiffiesUnit();
                    if(-1 == mJiffiesUnit){
                        mJiffiesUnit = JIFFIES_UNIT_DEFAULT;
                    }
                }
            });
        }

        registerListeners();
        mThreadTimeStatistics.doStart();
        mIsStart = true;
    }

    @Override
    public void doStop() {
        unregisterListeners();
        mThreadTimeStatistics.doStop();
        mIsStart = false;
    }

    @Override
    public void enterBGStatistics() {
        mIsForeground = false;
        doStatistics(true);
        mThreadTimeStatistics.enterBGStatistics();
    }

    @Override
    public void bgSampleStatistics() {
        doStatistics(false);
        mThreadTimeStatistics.bgSampleStatistics();
    }

    @Override
    public void enterFGStatistics() {
        mIsForeground = true;
        doStatistics(false);
        mThreadTimeStatistics.enterFGStatistics();
    }

    @Override
    public void fgSampleStatistics() {
        doStatistics(false);
        mThreadTimeStatistics.fgSampleStatistics();
    }

    private void registerListeners() {
        if (mResListener == null) {
            mResListener = new SystemResListener() {

                @Override
                public void onSystemResCalled(int type, String operName,
                                          StackTraceElement caller, Object... params) {
                    switch (type) {
                        case 1: // sensor
                            if ("registerListener".equals(operName)) {
                                recordSensorStartTime(params);
                            }
                            if ("unregisterListener".equals(operName)) {
                                recordSensorEndTime(caller.getClassName(), params);
                            }
                            break;
                        case 2: // alarm
                            if ("set".equals(operName) || "setExact".equals(operName) || "setInexactRepeating".equals(operName)
                                    || "setRepeating".equals(operName) || "setWindow".equals(operName)
                                    ) {
                                String className = caller.getClassName();
                                DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
                                sb.append(operName).append(";").append(className);
                                mCountLogHandler.aggregateData("detail", "Alarm", sb.toString(), 1.0);
                            }
                            break;
                        case 4: // wakelock
                            if ("acquire".equals(operName)) {
                                if (mWakeLockTimeInfo == null) {
                                    mWakeLockTimeInfo = new PowerStatistics.TimeInfo();
                                    mWakeLockTimeInfo.start = System.currentTimeMillis();
                                    mWakeLockTimeInfo.count = 0;
                                }
                                mWakeLockTimeInfo.count ++;
                            } else if("release".equals(operName)) {
                                if (mWakeLockTimeInfo != null) {
                                    mWakeLockTimeInfo.count --;
                                    if (mWakeLockTimeInfo.count == 0) {
                                        String className = caller.getClassName();
                                        long time = System.currentTimeMillis() - mWakeLockTimeInfo.start;
                                        mCountLogHandler.aggregateData("detail", "WakeLock", className, time);
                                        mWakeLockTimeInfo = null;
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        ((Monitor) Doraemon.getArtifact("MONITOR"))
                .addSystemResListener(255, mResListener);

        if(mThreadListener == null) {
            mThreadListener = new ThreadMonitorTask() {

                @Override
                public void onThreadStart(Object threadObj, String threadName) {
                }

                @Override
                public void onBeforeThreadExecute(Object threadObj, String threadName) {
                    if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
                        TimeInfo timeInfo = new PowerStatistics.TimeInfo();
                        timeInfo.start = System.currentTimeMillis();
                        int threadHash = threadObj.hashCode();
                        mThreadTimeInfo.put(threadHash, timeInfo);
                    }
                }

                @Override
                public void onAfterThreadExecute(Object threadObj, String threadName) {
                    if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
                        Collection<TimeInfo> set = mThreadTimeInfo.values();
                        int size = set.size();
                        if (size > 0) {
                            int threadHash = threadObj.hashCode();
                            TimeInfo timeInfo = mThreadTimeInfo.remove(threadHash);
                            if (timeInfo != null) {
                                String originalThreadName = threadObj.getClass().getName();
                                if (threadObj instanceof TraceIdTransmitter.CallableWrapper
                                        || threadObj instanceof TraceIdTransmitter.RunnableWrapper) {
                                    originalThreadName = threadObj.toString();
                                }
                                long time = System.currentTimeMillis() - timeInfo.start;
                                if(!TextUtils.isEmpty(originalThreadName)
                                        && !originalThreadName.contains(FileLogger.class.getSimpleName())
                                        && !originalThreadName.contains(CountLogHandler.class.getSimpleName())){
                                    mCountLogHandler.aggregateData("detail", "DRThread", originalThreadName, time);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onThreadCanceled(Object threadObj, String threadName) {
                    Collection<TimeInfo> set = mThreadTimeInfo.values();
                    int size = set.size();
                    if (size > 0) {
                        int threadHash = threadObj.hashCode();
                        mThreadTimeInfo.remove(threadHash);
                    }
                }
            };
        }

        ((com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD"))
                .start(mThreadListener, null);
    }

    private void unregisterListeners() {
        if (mResListener != null) {
            ((Monitor) Doraemon.getArtifact("MONITOR"))
                    .removeSystemResListener(255, mResListener);
        }

        if(mThreadListener != null) {
            mThreadListener.cancel();
        }
    }

    private void recordSensorStartTime(Object[] params) { // 传过来的参数需要符合一定规则
        try {
            Object listener = params[0];
            if (listener instanceof SensorEventListener) {
                Sensor sensor = (Sensor)params[1];
                Set<SensorTimeInfo> infoList = registeredSensors.get(listener);
                if (infoList == null) {
                    infoList = new HashSet<SensorTimeInfo>();
                    registeredSensors.put((SensorEventListener)listener, infoList);
                }
                SensorTimeInfo info = new SensorTimeInfo();
                info.sensor = sensor;
                info.start = System.currentTimeMillis();
                infoList.add(info);
            } else {
                printRegisterError(params);
            }
        } catch (Exception e) { // 对参数进行了猜测, 随时可能出现找不到参数的情况
            printRegisterError(params);
        }
    }

    private void recordSensorEndTime(String caller, Object[] params) {
        Object listener = null;
        Set<SensorTimeInfo> infoList = null;
        try {
            listener = params[0];
            if (listener instanceof SensorEventListener) {
                if (params.length == 1) {// 反注册全部
                    infoList = registeredSensors.get(listener);
                    SensorTimeInfo[] infos = infoList.toArray(new SensorTimeInfo[]{});
                    for (SensorTimeInfo info : infos) {
                        infoList.remove(info);
                        String sensorType = info.sensor.getName();
                        long time = System.currentTimeMillis() - info.start;
                        HealthStatistics.reportSensorTime(caller, sensorType, time);
                        DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
                        sb.append(sensorType).append(";").append(caller);
                        mCountLogHandler.aggregateData("detail", "Sensor", sb.toString(), time);
                    }
                } else if (params.length == 2) {// 反注册单个
                    Sensor sensor = (Sensor)params[1];
                    infoList = registeredSensors.get(listener);
                    SensorTimeInfo[] infos = infoList.toArray(new SensorTimeInfo[]{});
                    for (SensorTimeInfo info : infos) {
                        if (info.sensor == sensor) {
                            infoList.remove(info);
                            String sensorType = info.sensor.getName();
                            long time = System.currentTimeMillis() - info.start;
                            HealthStatistics.reportSensorTime(caller, sensorType, time);
                            DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
                            sb.append(sensorType).append(";").append(caller);
                            mCountLogHandler.aggregateData("detail", "Sensor", sb.toString(), time);
                            break;
                        }
                    }
                } else {
                    printRegisterError(params);
                }
            }
        } catch (Exception e) {
            printRegisterError(params);
        } finally { // 没清除的裸签，清理掉
            if (listener != null && infoList != null && infoList.size() == 0) {
                registeredSensors.remove(listener);
            }
        }
    }

    private void printRegisterError(Object[] params) {
        StringBuilder sb = new StringBuilder();
        for (Object param : params) {
            sb.append((param == null ? "null" : param.getClass().getName()) + ",");
        }
        DoraemonLog.e(TAG, "registerListener param not as expected: " + sb.toString());
    }

    private void doStatistics(boolean isEnterBg) {
        mStatisticsUnit.doStatOnce();
        long latestCPUTime = mStatisticsUnit.getLatestIncValue();
        if (latestCPUTime > 0) {
            int jiffiesUnit = mJiffiesUnit <= 0 ? JIFFIES_UNIT_DEFAULT : mJiffiesUnit;
            double power = (double) latestCPUTime / jiffiesUnit;
            HealthStatistics.reportPowerValue(isEnterBg, NetworkUtils.getNetInfo(mContext), power);
        }

        if(Doraemon.MODE_DEBUG != Doraemon.getRunningMode()
                && SettingsProxy.getInstance().isVipUser()){
            if(mVipAlarm == null) {
                mVipAlarm = new PowerVIPAlarm();
                mVipAlarm.init(mContext);
            }
            mVipAlarm.checkWarn(0, latestCPUTime);
        }

    }

}
