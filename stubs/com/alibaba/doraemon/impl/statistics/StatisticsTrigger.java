// Stand-in for the maker's Doraemon framework sampling trigger (outside code): tells listeners when
// the app enters foreground/background (from the LIFECYCLE artifact) and samples every
// SAMPLE_INTERVAL_MS while in either state; also runs delayed one-shot tasks.
package com.alibaba.doraemon.impl.statistics;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class StatisticsTrigger implements APPStateListener {
    public interface OnTriggerListener {
        void onForegroundSample();

        void onBackgroundSample();

        void onEnterBackground();

        void onEnterForeground();
    }

    public static long SAMPLE_INTERVAL_MS = 5 * 60 * 1000L;

    private static StatisticsTrigger sInstance;

    private final List<OnTriggerListener> mListeners = new CopyOnWriteArrayList<OnTriggerListener>();
    private final Map<Runnable, ScheduledFuture<?>> mTriggers = new ConcurrentHashMap<Runnable, ScheduledFuture<?>>();
    private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "Doraemon-Statistics");
            t.setDaemon(true);
            return t;
        }
    });
    private ScheduledFuture<?> mSampling;

    public static synchronized StatisticsTrigger getInstance() {
        if (sInstance == null) {
            sInstance = new StatisticsTrigger();
            LifecycleMonitor monitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
            monitor.registerAppStateListener(sInstance);
        }
        return sInstance;
    }

    public void addTriggerListener(OnTriggerListener listener) {
        mListeners.add(listener);
    }

    public void removeTriggerListener(OnTriggerListener listener) {
        mListeners.remove(listener);
    }

    public void triggerAtFixedDelay(final Runnable runnable, long delayMs) {
        mTriggers.put(runnable, mExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                mTriggers.remove(runnable);
                runnable.run();
            }
        }, delayMs, TimeUnit.MILLISECONDS));
    }

    public void removeRunnabletrigger(Runnable runnable) {
        ScheduledFuture<?> future = mTriggers.remove(runnable);
        if (future != null) {
            future.cancel(false);
        }
    }

    @Override
    public void onEnterForeground() {
        switchState(true);
    }

    @Override
    public void onEnterBackground() {
        switchState(false);
    }

    private synchronized void switchState(final boolean foreground) {
        if (mSampling != null) {
            mSampling.cancel(false);
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (OnTriggerListener l : mListeners) {
                    if (foreground) l.onEnterForeground(); else l.onEnterBackground();
                }
            }
        });
        mSampling = mExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                for (OnTriggerListener l : mListeners) {
                    if (foreground) l.onForegroundSample(); else l.onBackgroundSample();
                }
            }
        }, SAMPLE_INTERVAL_MS, SAMPLE_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }
}
