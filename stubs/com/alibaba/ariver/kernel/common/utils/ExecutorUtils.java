// Stand-in for the mini-app container's (the maker's, not fetched) executors: one background thread
// per kind, in order.
package com.alibaba.ariver.kernel.common.utils;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorUtils {
    private static final Map<ExecutorType, ExecutorService> sExecutors = new ConcurrentHashMap<>();

    public static ExecutorService getExecutor(ExecutorType type) {
        return sExecutors.computeIfAbsent(type, t -> Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "rv-" + t);
            thread.setDaemon(true);
            return thread;
        }));
    }

    public static void execute(ExecutorType type, Runnable runnable) {
        getExecutor(type).execute(runnable);
    }
}
