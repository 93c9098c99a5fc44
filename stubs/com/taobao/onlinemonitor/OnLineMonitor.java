// Plain stand-in for the maker's online performance monitor (it hooks the runtime; absent here):
// keeps the listeners it is given and starts nothing.
package com.taobao.onlinemonitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.MonitorCallback;

public class OnLineMonitor {
    /** Listener kinds the monitor accepts; no events are sent here. */
    public interface j {
    }

    public interface f {
    }

    static final List<Object> sListeners = new CopyOnWriteArrayList<Object>();
    static volatile boolean sStarted;

    public static void a(MonitorCallback callback) {
        sListeners.add(callback);
    }

    public static void a(j listener) {
        sListeners.add(listener);
    }

    public static void a(f listener) {
        sListeners.add(listener);
    }

    public static void d() {
        sStarted = true;
    }

    public static boolean isStarted() {
        return sStarted;
    }
}
