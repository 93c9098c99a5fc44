// Stand-in for the maker's Doraemon framework THREAD artifact (outside code): each artifact is one
// task; tasks run on a pool per named group (concurrency set per group) and watchers see each run.
package com.alibaba.doraemon.threadpool;

import com.alibaba.doraemon.Priority;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Thread {
    private static final String DEFAULT_GROUP = "Doraemon";
    private static final int DEFAULT_CONCURRENTS = 8;
    private static final Map<String, ThreadPoolExecutor> sGroups = new HashMap<String, ThreadPoolExecutor>();
    private static final List<ThreadMonitorTask> sMonitors = new CopyOnWriteArrayList<ThreadMonitorTask>();

    private String mGroup = DEFAULT_GROUP;
    private Priority mPriority = Priority.NORMAL;
    private volatile Future<?> mFuture;
    private Object mTask;

    public Thread setPriority(Priority priority) {
        mPriority = priority;
        return this;
    }

    public Thread addThread2Group(String group) {
        mGroup = group;
        return this;
    }

    public Thread setGroupConcurrents(int concurrents) {
        ThreadPoolExecutor pool = pool(mGroup);
        int n = Math.max(1, concurrents);
        if (n > pool.getMaximumPoolSize()) {
            pool.setMaximumPoolSize(n);
            pool.setCorePoolSize(n);
        } else {
            pool.setCorePoolSize(n);
            pool.setMaximumPoolSize(n);
        }
        return this;
    }

    public void start(final Runnable runnable) {
        mTask = runnable;
        final String name = mGroup;
        for (ThreadMonitorTask m : sMonitors) m.onThreadStart(runnable, name);
        mFuture = pool(mGroup).submit(new Runnable() {
            @Override
            public void run() {
                for (ThreadMonitorTask m : sMonitors) m.onBeforeThreadExecute(runnable, name);
                try {
                    runnable.run();
                } finally {
                    for (ThreadMonitorTask m : sMonitors) m.onAfterThreadExecute(runnable, name);
                }
            }
        });
    }

    /** Starts watching the tasks of every thread artifact; the filter is not used here. */
    public void start(ThreadMonitorTask monitor, Object filter) {
        if (!sMonitors.contains(monitor)) {
            sMonitors.add(monitor);
        }
    }

    public boolean cancel(boolean mayInterrupt) {
        Future<?> future = mFuture;
        if (future == null) {
            return false;
        }
        boolean cancelled = future.cancel(mayInterrupt);
        if (cancelled) {
            for (ThreadMonitorTask m : sMonitors) m.onThreadCanceled(mTask, mGroup);
        }
        return cancelled;
    }

    public boolean isCanceled() {
        return mFuture != null && mFuture.isCancelled();
    }

    static void removeMonitor(ThreadMonitorTask monitor) {
        sMonitors.remove(monitor);
    }

    private static ThreadPoolExecutor pool(final String group) {
        synchronized (sGroups) {
            ThreadPoolExecutor pool = sGroups.get(group);
            if (pool == null) {
                final AtomicInteger count = new AtomicInteger();
                pool = new ThreadPoolExecutor(DEFAULT_CONCURRENTS, DEFAULT_CONCURRENTS, 30, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public java.lang.Thread newThread(Runnable r) {
                        java.lang.Thread t = new java.lang.Thread(r, "Doraemon-Thread-" + group + "-" + count.incrementAndGet());
                        t.setDaemon(true);
                        return t;
                    }
                });
                pool.allowCoreThreadTimeOut(true);
                sGroups.put(group, pool);
            }
            return pool;
        }
    }
}
