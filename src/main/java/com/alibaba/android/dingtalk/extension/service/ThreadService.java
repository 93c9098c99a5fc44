package com.alibaba.android.dingtalk.extension.service;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

/**
 * ThreadService
 * <p>
 * run work on the compute, IO, UI or a named single executor
 */
@RegisterPlugin("open_threadService")
public abstract class ThreadService extends OpenService {
    public abstract void runInComputeExecutor(Runnable run);

    public abstract void runInIOExecutor(Runnable run);

    public abstract void runInUIExecutor(Runnable run);

    public abstract void runInSingleExecutor(String singleName, Runnable run);
}
