// Stand-in for the maker's thread service (not in the project): the open ThreadService the
// registry's "open_threadService" binding names: a compute pool, an IO pool, the main thread and
// one single-thread executor per name.
package com.alibaba.android.taurus.extension.service;

import com.alibaba.android.dingtalk.extension.service.ThreadService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.MainThreadHandler;

public class TaurusOpenThreadService extends ThreadService {
    private static final ExecutorService COMPUTE =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final Map<String, ExecutorService> SINGLES = new ConcurrentHashMap<>();

    @Override
    public void init() {
    }

    @Override
    public void runInComputeExecutor(Runnable run) {
        COMPUTE.execute(run);
    }

    @Override
    public void runInIOExecutor(Runnable run) {
        IO.execute(run);
    }

    @Override
    public void runInUIExecutor(Runnable run) {
        MainThreadHandler.getInstance().post(run);
    }

    @Override
    public void runInSingleExecutor(String singleName, Runnable run) {
        SINGLES.computeIfAbsent(singleName, k -> Executors.newSingleThreadExecutor()).execute(run);
    }
}
