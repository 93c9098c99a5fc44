package com.alibaba.analytics.event;

/**
 * Handles the events it subscribed to on the thread its mode names.
 */
public interface Subscriber {

    enum ThreadMode {
        CurrentThread, MainThread, BackgroundThread, AsyncThread
    }

    ThreadMode getThreadMode();

    Result handleEvent(Event event);
}
