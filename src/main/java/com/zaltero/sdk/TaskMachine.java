/*
 * Runs tasks for TaskServer, either on one worker thread or on the caller's thread. execute stores
 * the task, calls prepare and submits this Runnable to a single-thread executor. run reads that
 * task back, sets the worker thread's priority, and executes the task unless it is cancelled or
 * its status is not 1. It then reports through the server's asynchronous path; executeSync does
 * the same check inline and reports through the synchronous path.
 */
package com.zaltero.sdk;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class TaskMachine implements Runnable {
    protected static final int STATUS_GOOD = 1;
    protected static final int STATUS_OOM = 2;
    protected static final int STATUS_EXIT = 3;
    protected static final int STATUS_EXITED = 4;

    private ExecutorService mExecutor;
    private TaskServer mTaskServer;
    private Task mCurTask;
    private int mMachineStatus;

    protected TaskMachine(TaskServer server) {
        mTaskServer = server;
        mMachineStatus = STATUS_GOOD;
        mExecutor = Executors.newSingleThreadExecutor();
    }

    protected int getMachineStatus() {
        return mMachineStatus;
    }

    protected void setMachineStatus(int machineStatus) {
        mMachineStatus = machineStatus;
    }

    /**
     * Each call overwrites mCurTask, so TaskServer starts a new task only after the previous one's
     * finish message has cleared its own current task.
     */
    protected void execute(Task task) {
        mCurTask = task;
        mCurTask.prepare();
        mExecutor.execute(this);
    }

    protected void executeSync(Task task) {
        if (task == null) {
            return;
        }
        if (!task.isCanceled() && task.getStatus() == 1) {
            task.execute();
        }
        mTaskServer.handleTaskResult(task, true);
    }

    @Override
    public void run() {
        Task task = mCurTask;

        Process.setThreadPriority(task != null ? task.getThreadPriority() : Process.THREAD_PRIORITY_BACKGROUND);

        if (task == null) {
            return;
        }

        if (!task.isCanceled() && task.getStatus() == 1) {
            task.execute();
        }
        mTaskServer.handleTaskResult(task, false);

    }

}
