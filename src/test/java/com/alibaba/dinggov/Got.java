package com.alibaba.dinggov;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import unnamed.ResultCallback;
import unnamed.ResultError;

/** Records a callback's answer; await runs the main looper until it (or a condition) comes. */
class Got<T> extends ResultCallback<T> {
    T value;
    ResultError error;
    volatile boolean done;

    @Override
    public void onSuccess(T result) {
        value = result;
        done = true;
    }

    @Override
    public void onError(ResultError e) {
        error = e;
        done = true;
    }

    Got<T> await() {
        until(() -> done);
        return this;
    }

    /**
     * Robolectric makes a new application per test in one process, while the app-state trackers
     * are made once per process and bind to the first: bind them to this test's application as a
     * fresh process would (the Application's start does init).
     */
    static void freshTrackers() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        for (Object tracker : new Object[]{com.alibaba.taurus.framework.base.AppStateTracker.getInstance(),
                com.alibaba.dinggov.foundation.lifecycle.AppStateTracker.getInstance()}) {
            for (String name : new String[]{"application", "startedCount", "startedActivityCount"}) {
                try {
                    java.lang.reflect.Field f = tracker.getClass().getDeclaredField(name);
                    f.setAccessible(true);
                    f.set(tracker, name.equals("application") ? null : 0);
                } catch (NoSuchFieldException other) {
                    // each tracker has one of the two counters
                }
            }
        }
        com.alibaba.taurus.framework.base.AppStateTracker.getInstance().init(app);
        com.alibaba.dinggov.foundation.lifecycle.AppStateTracker.getInstance().init(app);
    }

    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
