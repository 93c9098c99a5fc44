/*
 * Watches tasks run through the "THREAD" artifact and warns when one has run longer than the
 * threshold. It also logs the creating stack of threads whose names are not on the ignore list. A
 * ThreadMonitorTask adds a ThreadRecord, keyed by the task object's hashCode, before each run and
 * removes it after. checkAndReportRecords sweeps every live record, adds the time elapsed since
 * startTime to costTime and moves startTime forward. Records over the threshold are stack-dumped
 * and dropped, and their count is sent as warning 21. A task that finishes over the threshold
 * sends warning 20 instead. Every read and write of records happens inside synchronized (records).
 */
package com.alibaba.doraemon.impl.health.monitor.offline.battery;

import android.app.Application;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.impl.health.Statistics.WarnerContainer;
import com.alibaba.doraemon.impl.health.monitor.offline.CommonUploadLogTask;
import com.alibaba.doraemon.impl.health.monitor.offline.HotPatchMonitor;
import com.alibaba.doraemon.impl.health.utils.CommonUtils;
import com.alibaba.doraemon.impl.statistics.StatisticsTrigger;
import com.alibaba.doraemon.impl.trace.TraceIdTransmitter;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.threadpool.ThreadMonitorTask;
import com.taobao.android.dexposed.XC_MethodHook;
import com.taobao.android.dexposed.XposedBridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * 线程 anr 监控
 */
public class ThreadAnrMonitor extends HotPatchMonitor {
    /**
     * Created lazily by getInstance and shared by later calls.
     */
    private static ThreadAnrMonitor instance;
    // 要检测的 Thread，key为 hashCode，value 为执行记录
    private final SparseArray<ThreadRecord> records;
    // 线程 anr 检测阈值
    private long thresholdMs;
    // 白名单
    private final static String[] IGNORED_THREAD_NAMES = {"Binder_[n]","er$SensorThread","uploadWorker","bio-read","bio-write","CookieSyncManag",
            "WebViewCoreThre","AsyncTask","SignalSender","TexturesGenerat","Timer-[n]","a.android.rimet","GC",
            "Signal","JDWP","Compiler","ReferenceQueueD","FinalizerDaemon","FinalizerWatchd","CookieSyncManag",
            "pool-[n]-thread-[n]","Doraemon-Thread","UT-INVOKE-ASYNC","UT-PLUGIN-ASYNC","AppMonitor","save_to_storage",
            "UTDispatcher","RefQueueWorker@","FileObserver","ioWorker","foreground","" +
            ".ProcessManager","Doraemon-Statis","LeakCanary-Heap"};
    // 线程监听
    private ThreadMonitorTask threadMonitorTask;
    // hook 线程创建方法
    private XC_MethodHook.Unhook threadCreateHook;
    /**
     * Hashes of creation stacks already written. The set is synchronized because the create hook
     * runs on whichever thread is creating a thread.
     */
    private Set<Integer> loggedStackHashes = Collections.synchronizedSet(new HashSet<Integer>());
    /**
     * Kept so that unregisterUploadTarget removes the same target that was added.
     */
    private CommonUploadLogTask.UploadTarget uploadTarget;

    /**
     * 线程的记录信息
     */
    public static final class ThreadRecord {
        // 运行开始时间
        public long startTime;
        // 执行时长
        public long costTime;
        // 描述信息
        public String description;
        // 执行的 Thread
        public Thread thread;
    }

    protected ThreadAnrMonitor(Application application) {
        super(application);
        // 15000 ms, compared with a record's accumulated costTime.
        thresholdMs = 15000l;
        records = new SparseArray<ThreadRecord>();
    }

    public static ThreadAnrMonitor getInstance(Application application) {
        if (instance == null) {
            instance = new ThreadAnrMonitor(application);
        }

        return instance;
    }

    @Override
    public void onEnable() {
        hookThreadCreate();
        // Built only once, so later enable calls start the same listener object again.
        if (threadMonitorTask == null) {
            threadMonitorTask = new ThreadMonitorTask() {
                @Override
                public void onThreadStart(Object target, String info) {
                    // Nop.
                }

                @Override
                public void onBeforeThreadExecute(Object target, final String info) {
                    String className;
                    // A wrapper's own class name would be the same for every task it wraps, so its
                    // toString text is used as the description.
                    if (target instanceof TraceIdTransmitter.CallableWrapper || target instanceof TraceIdTransmitter.RunnableWrapper) {
                        className = target.toString();
                    } else {
                        className = target.getClass().getName();
                    }

                    synchronized (records) {
                        // A new record overwrites any live record whose target has the same
                        // hashCode, so those two tasks share one slot.
                        ThreadRecord record = new ThreadRecord();
                        record.startTime = System.currentTimeMillis();
                        record.thread = Thread.currentThread();
                        record.description = info + ":" + className;
                        record.costTime = 0;
                        records.put(target.hashCode(), record);
                    }

                    // Every task start also sweeps all running records, so long runners are caught
                    // even while no lifecycle event fires.
                    int warnTimes = checkAndReportRecords();
                    if (warnTimes > 0) {
                        WarnerContainer.notifyHealthWarn(21, CommonUtils.getStackTraceDir(), warnTimes);
                    }
                }

                @Override
                public void onAfterThreadExecute(Object target, final String info) {
                    ThreadRecord record;
                    int hashCode = target.hashCode();
                    synchronized (records) {
                        record = records.get(hashCode);
                        if (record != null) {
                            // The time since startTime is added to the time already counted
                            // by earlier sweeps.
                            record.costTime += System.currentTimeMillis() - record.startTime;

                            // A record that was removed during a sweep is no longer found here, so
                            // it is not warned a second time.
                            if (record.costTime > thresholdMs) {
                                WarnerContainer.notifyHealthWarn(20, record.description,
                                        record.costTime);
                            }
                            records.remove(hashCode);
                        }
                    }
                }

                @Override
                public void onThreadCanceled(Object target, final String info) {
                    int hashCode = target.hashCode();
                    synchronized (records) {
                        // A cancelled task is dropped without being checked against the threshold.
                        records.remove(hashCode);
                    }
                }
            };
        }
        final com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread ) Doraemon.getArtifact("THREAD");
        // Assumes the "THREAD" artifact is the thread-pool Thread type, because the cast throws
        // otherwise.
        thread.start(threadMonitorTask, null);

        StatisticsTrigger.getInstance().addTriggerListener(new StatisticsTrigger.OnTriggerListener() {
            @Override
            public void onForegroundSample() {
                // Moves startTime to now without adding to costTime, so time since the last sweep
                // or reset is not counted for any record.
                resetRecordTimes();
            }

            @Override
            public void onBackgroundSample() {
            }

            @Override
            public void onEnterBackground() {
                // Entering background or foreground runs the same sweep as a task start.
                int warnTimes = checkAndReportRecords();
                if (warnTimes > 0) {
                    WarnerContainer.notifyHealthWarn(21, CommonUtils.getStackTraceDir(), warnTimes);
                }
            }

            @Override
            public void onEnterForeground() {
                int warnTimes = checkAndReportRecords();
                if (warnTimes > 0) {
                    WarnerContainer.notifyHealthWarn(21, CommonUtils.getStackTraceDir(), warnTimes);
                }
            }
        });
    }

    /**
     * Leaves costTime untouched and only restarts the measuring point.
     */
    private void resetRecordTimes() {
        ThreadRecord record;
        synchronized (records) {
            int count = records.size();
            if (count > 0) {
                for (int index = 0; index < count; index++) {
                    record = records.valueAt(index);
                    record.startTime = System.currentTimeMillis();
                }
            }
        }
    }

    /**
     * Returns how many records crossed the threshold in this pass. Example: a record with costTime
     * 10000 whose startTime was 6000 ms ago reaches 16000, gets its stack dumped, is counted and
     * is queued for removal. Because startTime is set to now, the next sweep adds only the newer
     * time.
     */
    private int checkAndReportRecords() {
        ThreadRecord record;
        int warnTimes = 0;

        synchronized (records) {
            final int count = records.size();
            if (count > 0) {
                long now = System.currentTimeMillis();
                List<Integer> indexes = new ArrayList<Integer>();
                for (int index = 0; index < count; index++) {
                    record = records.valueAt(index);
                    record.costTime += (now - record.startTime);
                    record.startTime = now;
                    if (record.costTime > thresholdMs) {
                        indexes.add(index);
                        dumpThreadStack(record.description, record.thread);
                        warnTimes++;
                    }
                }
                // Removal waits until after the scan so that valueAt indexes stay unchanged while
                // the loop runs.
                for (int i = 0; i < indexes.size(); i++) {
                    records.removeAt(indexes.get(i));
                }
            }
        }

        return warnTimes;
    }

    /**
     * A null name counts as ignored. After any surrounding parentheses are removed, a name matches
     * either exactly or with every digit run replaced by [n]. For example, "(Binder_3)" becomes
     * "Binder_[n]" and "pool-2-thread-14" becomes "pool-[n]-thread-[n]".
     */
    public boolean isIgnored(String threadName) {
        if (threadName == null) {
            return true;
        }

        // 去除线程名两端的括号
        if (threadName.startsWith("(")) {
            threadName = threadName.substring(1);
        }

        if (threadName.endsWith(")")) {
            threadName = threadName.substring(0, threadName.length() - 1);
        }

        for (String ignoredThreadName : IGNORED_THREAD_NAMES) {
            if (ignoredThreadName.equals(threadName) || ignoredThreadName.equals(threadName.replaceAll("\\d+", "[n]"))) {
                return true;
            }
        }

        return false;
    }

    private void dumpThreadStack(String description, Thread thread) {
        Map<Thread, StackTraceElement[]> threadStackMap = Thread.getAllStackTraces();
        // If the thread is no longer in the snapshot, the lookup gives null and nothing is
        // written.
        final StackTraceElement[] stackElements = threadStackMap.get(thread);

        if (stackElements != null && stackElements.length > 0) {
            DDStringBuilder builder = DDStringBuilderProxy.getDDStringBuilder();
            for (StackTraceElement element : stackElements) {
                // The description is repeated before every frame line.
                builder.append(description).append("\n").append(element.toString()).append("\n");
            }
            CommonUtils.printThreadStack("/thread_anr_list.log", builder.toString());
        }
    }

    @Override
    public void onDisable() {
        // Removes the hook and the upload target, then cancels the monitor task. The listener
        // added to StatisticsTrigger in onEnable and the live records are left as they are.
        unhookThreadCreate();
        if (threadMonitorTask != null) {
            threadMonitorTask.cancel();
        }
    }


    private void hookThreadCreate() {
        // Hooks Thread.create with the (ThreadGroup, Runnable, String, long) signature. The
        // callback runs on the thread doing the creating, so the current stack shows where the new
        // thread came from.
        threadCreateHook = XposedBridge.findAndHookMethod(Thread.class, "create", ThreadGroup.class, Runnable.class, String.class, long.class, new XC_MethodHook() {
            @Override
            protected void afterHookedMethod(MethodHookParam param) throws Throwable {
                super.afterHookedMethod(param);

                // 获取线程名称
                String threadName = (String ) param.args[2];
                // Empty or null names skip the ignore check and are always considered for logging.
                if (TextUtils.isEmpty(threadName) || !isIgnored(threadName)) {
                    final StackTraceElement[] stackElements = Thread.getAllStackTraces().get(Thread.currentThread());
                    if (stackElements != null && stackElements.length > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (StackTraceElement element : stackElements) {
                            builder.append(element.toString());
                            builder.append("\n");
                        }

                        int stackHash = builder.toString().hashCode();
                        // add returns false for a hash already seen, so each distinct stack text
                        // is logged at most once while this instance lives.
                        if (loggedStackHashes.add(stackHash)) {
                            CommonUtils.printThreadStackWithInfo("/thread_white_list.log", threadName);
                        }
                    }
                }
            }
        });

        // The upload target for the white-list log is registered together with the hook and
        // removed together with it in unhookThreadCreate.
        registerUploadTarget();
    }

    public void unhookThreadCreate() {
        if (threadCreateHook != null) {
            threadCreateHook.unhook();
        }

        unregisterUploadTarget();
    }

    private void registerUploadTarget() {
        uploadTarget = new CommonUploadLogTask.UploadTarget("files/doraemon/thread_white_list.log", "ThreadWhiteList", "Thread");
        CommonUploadLogTask.getInstance().addTarget(uploadTarget);
    }

    private void unregisterUploadTarget() {
        CommonUploadLogTask.getInstance().removeTarget(uploadTarget);
    }
}
