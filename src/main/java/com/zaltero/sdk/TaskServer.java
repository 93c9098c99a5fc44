/*
 * Schedules Task objects for one view controller. Tasks wait in seven priority lists, and trigger
 * hands the highest-priority waiting task to a TaskMachine. Completion is posted to the main
 * looper: the asynchronous handler finishes the task, clears mCurTask and calls trigger again, so
 * queued tasks run one after another. The synchronous handler only calls finish, so cancelled and
 * synchronous tasks never start the next queued task.
 */
package com.zaltero.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.ArrayList;

class TaskServer {
    // message
    protected static final int MSG_TASKFINISH = 1;
    protected static final int MSG_OOMOCCUR = 2;
    protected static final int MSG_MODTASKFINISH = 3;

    // members
    private OFDViewCtrl mOfdViewCtrl;
    private Handler mAsynHandler;
    private Handler mSyncHandler;
    private TaskMachine mTaskMachine;
    private boolean mCanAddTask;
    private Task mCurTask;
    private Task mOOMTask;
    /**
     * Index is the task priority, 0 to 6, and a priority outside that range throws on add; within
     * a list, index 0 is served first.
     */
    private ArrayList<ArrayList<Task>> mTaskLists;
    /**
     * Scratch list reused by cancelAllTasks to collect tasks before removing them from a list.
     */
    private ArrayList<Task> mTmpList;

    protected TaskServer(OFDViewCtrl vc) {
        mOfdViewCtrl = vc;
        mTaskMachine = new TaskMachine(this);
        mCanAddTask = true;
        mCurTask = null;
        mOOMTask = null;
        mTaskLists = new ArrayList<ArrayList<Task>>();
        for (int i = 0; i < 7; ++i) {
            mTaskLists.add(new ArrayList<Task>(8));
        }
        mTmpList = new ArrayList<Task>(8);
        mAsynHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_MODTASKFINISH:
                    case MSG_TASKFINISH:
                        Task task = (Task) msg.obj;
                        task.finish();
                        mCurTask = null;
                        trigger();
                        break;

                    default:
                        break;
                }
            }
        };

        mSyncHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_MODTASKFINISH:
                    case MSG_TASKFINISH:
                        Task task = (Task) msg.obj;
                        task.finish();
                        break;

                    default:
                        break;
                }
            }
        };
    }

    protected void stopServer() {
        mTaskMachine.setMachineStatus(TaskMachine.STATUS_EXIT);
    }

    protected boolean isServerStopped() {
        // True only for STATUS_EXITED, not for the STATUS_EXIT that stopServer sets.
        return mTaskMachine.getMachineStatus() == TaskMachine.STATUS_EXITED ? true : false;
    }

    protected void enableAddTask() {
        mCanAddTask = true;
    }

    protected void disableAddTask() {
        mCanAddTask = false;
    }

    /**
     * Does nothing while a task is in flight. getTask only peeks, so the chosen task is removed
     * from its list here before it runs.
     */
    protected void trigger() {
        if (mCurTask == null) {
            mCurTask = getTask();
            if (mCurTask != null) {
                removeTask(mCurTask);
                mTaskMachine.execute(mCurTask);
            }
        }
    }

    /**
     * Puts the task at the front of its list so it is served before others of equal priority;
     * unlike addTask it checks neither mCanAddTask nor the machine status.
     */
    protected Task addTaskToHead(Task task) {
        mTaskLists.get(task.getPriority()).add(0, task);
        trigger();
        return task;
    }

    /**
     * Returns null when adding is disabled or the machine is exiting or exited; otherwise appends,
     * so equal-priority tasks run in arrival order.
     */
    protected Task addTask(Task task) {
        if (!mCanAddTask ||
                mTaskMachine.getMachineStatus() == TaskMachine.STATUS_EXIT ||
                mTaskMachine.getMachineStatus() == TaskMachine.STATUS_EXITED)
            return null;

        mTaskLists.get(task.getPriority()).add(task);
        trigger();
        return task;
    }

    /**
     * Runs the task at once on the calling thread, bypassing the lists and mCurTask.
     */
    protected Task addTaskSync(Task task) {
        mTaskMachine.executeSync(task);
        return task;
    }

    private Task getTask() {
        // While auto-scrolling, only tasks of priority 4 are served, on a background thread priority.
        if (Constants.ST_FOR_AUTOSCROLL && mOfdViewCtrl.isAutoScrolling()) {
            ArrayList<Task> thumbList = mTaskLists.get(4);
            if (thumbList.size() > 0) {
                Task thumbTask = thumbList.get(0);
                thumbTask.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                return thumbTask;
            }
        } else {
            // Scans from 6 down to 0; for example, with lists 2 and 5 non-empty, the head of list
            // 5 is returned.
            for (int i = 6; i >= 0; --i) {
                ArrayList<Task> list = mTaskLists.get(i);
                if (list.size() > 0) {
                    return list.get(0);
                }
            }
        }

        return null;
    }

    /**
     * Relies on getPriority returning the same value it had when the task was added.
     */
    private boolean removeTask(Task task) {
        ArrayList<Task> list = mTaskLists.get(task.getPriority());
        return list.remove(task);
    }

    /**
     * Only a cancellable task still waiting in a list is cancelled and reported; a task already
     * taken by trigger is left alone. Returns true in every case.
     */
    protected boolean cancelTask(Task task) {
        if (task.canCancel()) {
            if (removeTask(task)) {
                task.cancel();
                handleTaskResult(task, true);
            }
        }
        return true;
    }

    protected void cancelAllTasks(boolean flushDocCache) {
        for (ArrayList<Task> list : mTaskLists) {
            // Removing inside the for-each loop would throw ConcurrentModificationException, so
            // cancelled tasks are gathered in mTmpList and removed after each list is scanned.
            for (Task task : list) {
                if (task.canCancel()) {
                    task.cancel();
                    handleTaskResult(task, true);
                    mTmpList.add(task);
                }
            }
            list.removeAll(mTmpList);
            mTmpList.clear();
        }
    }

    /**
     * Modify and plain results get different message codes, but both handlers treat them the same
     * way.
     */
    protected void handleTaskResult(final Task task, final boolean sync) {
        Message message = new Message();
        if (task.isModify()) {
            message.what = MSG_MODTASKFINISH;
        } else {
            message.what = MSG_TASKFINISH;
        }
        message.obj = task;

        if (sync) {
            mSyncHandler.sendMessage(message);
        } else {
            mAsynHandler.sendMessage(message);
        }
    }
}
