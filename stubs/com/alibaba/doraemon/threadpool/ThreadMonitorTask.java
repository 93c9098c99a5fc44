// Stand-in for the maker's Doraemon framework (outside code): a watcher of the thread artifact's
// tasks, started with Thread.start(task, filter) and removed by cancel().
package com.alibaba.doraemon.threadpool;

public abstract class ThreadMonitorTask {
    public abstract void onThreadStart(Object threadObj, String threadName);

    public abstract void onBeforeThreadExecute(Object threadObj, String threadName);

    public abstract void onAfterThreadExecute(Object threadObj, String threadName);

    public abstract void onThreadCanceled(Object threadObj, String threadName);

    public void cancel() {
        Thread.removeMonitor(this);
    }
}
