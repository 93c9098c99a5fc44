/*
 * Gives each sensor monitor a thread-safe listener list and one CallStatistics shared by all
 * subclasses, plus a way to find the frame that made a sensor call.
 */
package com.alibaba.doraemon.impl.health.monitor;

import com.alibaba.doraemon.health.monitor.CallStatistics;
import com.alibaba.doraemon.health.monitor.SystemResListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the sensor monitors: their listeners (told with resource type 1) and call records.
 */
public abstract class SensorMonitor {
    /**
     * Copy-on-write, so listeners can be added or removed while another thread iterates them.
     */
    protected List<SystemResListener> mSensorListener = new CopyOnWriteArrayList<SystemResListener>();
    /**
     * Static, so every subclass records into the same object.
     */
    protected static CallStatistics mCallStatistics = new CallStatistics();

    static {
        mCallStatistics.mType = 1;
    }

    public void addSystemResListener(SystemResListener l) {
        mSensorListener.add(l);
    }

    public void removeSystemResListener(SystemResListener l) {
        mSensorListener.remove(l);
    }

    public CallStatistics getStatistics() {
        return mCallStatistics;
    }

    /** The first frame outside this monitor and android.hardware.SensorManager: the caller. */
    protected StackTraceElement getStackTraceElement() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (StackTraceElement e : stack) {
            String cls = e.getClassName();
            // Skips frames from this package, android.hardware and com.taobao.android.dexposed,
            // which also drops this method's own frame.
            if (!cls.startsWith(SensorMonitor.class.getPackage().getName())
                    && !cls.startsWith("android.hardware.")
                    && !cls.startsWith("com.taobao.android.dexposed.")) {
                return e;
            }
        }
        // When every frame is skipped the outermost one is returned; an empty stack gives null.
        return stack.length > 0 ? stack[stack.length - 1] : null;
    }
}
