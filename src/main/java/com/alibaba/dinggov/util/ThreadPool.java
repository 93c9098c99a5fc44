package com.alibaba.dinggov.util;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background work: a shared executor, and a handler on one background thread for tasks
 * run in order (the log upload and the message-box update post there to stay off the main thread).
 */
public final class ThreadPool {
    private static final ThreadPool INSTANCE = new ThreadPool();
    private static HandlerThread handlerThread;
    private static Handler handler;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadPool() {
    }

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public static synchronized Handler getHandler() {
        if (handlerThread == null || !handlerThread.isAlive()) {
            handlerThread = new HandlerThread("dinggov-background");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        return handler;
    }
}
