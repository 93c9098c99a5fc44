/*
 * Runs queued tasks with at most maxRunCount executing at once, merging requests whose objects map
 * to the same key into one task. Public mutations post a Runnable to the thread from
 * getThreadPool. Enqueue either joins an existing task by adding a listener and tag, or creates,
 * registers and queues a new one, then calls startNextTask. Each new task's completion listener
 * unregisters it, frees its running slot and starts the next waiting task. Cancelling removes one
 * tag and only cancels the task once no tags remain.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.queue.DDQueueName;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;

import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TaskQueue {
    private static final String TAG = "DDTaskQueue";
    private static final String DEFAULT_FLAG = "TASK_DEFAULT_FLAG";

    /**
     * 等待队列，threadSafe
     */
    private final LinkedList<BaseQueueTask> waitingQueue =  new LinkedList<>();

    /**
     * 执行队列，threadSafe
     */
    private final LinkedList<BaseQueueTask> runningQueue =  new LinkedList<>();

    /**
     * 任务表
     */
    private final Map<String, BaseQueueTask> taskMap = new ConcurrentHashMap<>();

    /**
     * 队列名称
     */
    private final DDQueueName queueName;

    /**
     * 最大执行数量
     */
    private final int maxRunCount;

    /**
     * 任务检查类
     */
    private final QueueTaskFactory keyProvider;

    public TaskQueue(DDQueueName queueName, int maxRunCount, QueueTaskFactory keyProvider) {
        this.queueName = queueName;//队列名称
        this.maxRunCount = maxRunCount;//最大执行数量
        this.keyProvider = keyProvider;//任务检查类
    }

    /**
     * 加入任务
     */
    public void enqueue(final QueueItemHolder item, final TaskListener callback) {
        // No flag, so the task gets the DEFAULT_FLAG tag.
        enqueueWithFlag(item, null, callback);
    }

    /**
     * 加入任务
     */
    public void enqueueWithFlag(final QueueItemHolder item, final String flag,
                                final TaskListener callback) {
        // Runs on the background thread, so the task is not yet in taskMap when this returns, and
        // failures reach the callback asynchronously.
        getThreadPool().start(new Runnable() {
            @Override
            public synchronized void run() {
                DDStringBuilder lo = DDStringBuilderProxy.getDDStringBuilder();
                lo.append("DDTaskQueue.insertNewTask");
                appendQueueState(lo);
                // A missing item or value fails at once with key "" and param null.
                if (item == null || item.value == null) {
                    lo.append(", null param. ERROR!");
                    DiagLogger.log("ddQueue", TAG, lo.toString());
                    notifyCallback(callback, "", null, "", "null param");
                    return;
                }
                final Object param = item.value;

                BaseQueueTask task;
                appendTaskInfo(lo, param);
                final String key = keyProvider.getKey(param);
                // An empty key means the factory rejected the object, e.g. the sample factory
                // returns null for anything that is not a NamedPayload.
                if (TextUtils.isEmpty(key)) {
                    lo.append(", null key. ERROR!");
                    DiagLogger.log("ddQueue", TAG, lo.toString());
                    notifyCallback(callback, key, param, "", "null key");
                    return;
                }
                lo.append(", key: ").append(key);
                task = findTask(key);
                // Duplicate request: the existing task keeps its place and state and is neither
                // queued again nor restarted; only a listener and a tag are added.
                if (task != null) {
                    task.addTaskListener(callback);
                    lo.append(", just add callback");
                    if (TextUtils.isEmpty(flag)) {
                        task.addTag(DEFAULT_FLAG);
                    } else {
                        task.addTag(flag);
                    }
                    if (task.isProcessing()) {
                        lo.append(", task is running");
                    } else {
                        lo.append(", task is waiting");
                    }
                } else {
                    task = keyProvider.createTask(param);
                    if (task == null) {
                        lo.append(", no task created. ERROR!");
                        DiagLogger.log("ddQueue", TAG, lo.toString());
                        notifyCallback(callback, key, param, "", "no task created");
                        return;
                    }
                    lo.append(", new task created");
                    task.addTaskListener(callback);
                    // Set only on newly created tasks, so the completion of every task created
                    // here flows back to onTaskCompleted.
                    task.setCompletionListener(new BaseQueueTask.CompletionListener() {
                        @Override
                        public void onTaskCompleted(BaseQueueTask task) {
                            TaskQueue.this.onTaskCompleted(task);
                        }
                    });
                    if (!TextUtils.isEmpty(flag)) {
                        task.addTag(flag);
                    } else {
                        task.addTag(DEFAULT_FLAG);
                    }

                    // Registered before queuing, so later enqueue, cancel and hasTask calls see it
                    // while it waits.
                    registerTask(key, task);
                    // A true item.flag puts the task at the head, so it starts before tasks
                    // already waiting; otherwise it goes to the tail.
                    if (item.flag) {
                        offerFirstWaiting(task);
                        lo.append(", offer first");
                    } else {
                        offerLastWaiting(task);
                        lo.append(", offer last");
                    }
                }

                DiagLogger.log("ddQueue", TAG, lo.toString());
                // Starts at most one task; it is called for duplicate requests too.
                startNextTask();
            }
        });
    }

    /**
     * 取消任务
     */
    public void cancel(Object object) {
        // Removes the DEFAULT_FLAG tag, matching an enqueue made without a flag.
        cancelWithFlag(object, null);
    }

    /**
     * 取消任务
     */
    public void cancelWithFlag(final Object object, final String flag) {
        //后台运行
        getThreadPool().start(new Runnable() {
            @Override
            public synchronized void run() {
                DDStringBuilder lo = DDStringBuilderProxy.getDDStringBuilder();
                lo.append("DDTaskQueue.cancelTask");
                appendQueueState(lo);
                appendTaskInfo(lo, object);

                String key = keyProvider.getKey(object);
                if (TextUtils.isEmpty(key)) {
                    lo.append(", null key. ERROR!");
                    DiagLogger.log("ddQueue", TAG, lo.toString());
                    return;
                }
                lo.append(", key: ").append(key);
                BaseQueueTask task = findTask(key);
                if (task == null) {
                    lo.append(", task not found, return");
                    DiagLogger.log("ddQueue", TAG, lo.toString());
                    return;
                }

                // The task is really cancelled only when it has no tags or when removing this flag
                // leaves the set empty. For example, with tags {DEFAULT_FLAG, A}, cancelling with
                // flag A leaves {DEFAULT_FLAG} and the task is kept. A flag that is not among the
                // tags removes nothing.
                boolean removeTask = true;
                final Set<String> tags = task.getTags();
                if (tags != null && !tags.isEmpty()) {
                    String tempFlag = flag;
                    if (TextUtils.isEmpty(tempFlag)) {
                        tempFlag = DEFAULT_FLAG;
                    }

                    lo.append(", flag: ").append(tempFlag);
                    tags.remove(tempFlag);
                    removeTask = tags.isEmpty();
                }

                if (removeTask) {//真实任务取消
                    // Unregistered first, so a new enqueue with the same key creates a fresh task
                    // instead of joining the cancelled one.
                    unregisterTask(key);
                    task.cancel(true);
                    lo.append(", set task canceled");
                    // A waiting task leaves the waiting list. A running one stays in runningQueue
                    // and holds its slot until onTaskCompleted removes it.
                    if (!task.isProcessing()) {
                        removeWaiting(task);
                        lo.append(", task is waiting, remove it");
                    } else {
                        lo.append(", task is running");
                    }
                }

                DiagLogger.log("ddQueue", TAG, lo.toString());
            }
        });
    }

    /**
     * 清空任务
     */
    public void clearAll() {
        getThreadPool().start(new Runnable() {
            @Override
            public synchronized void run() {
                // With the map empty, completion callbacks that arrive later for these tasks
                // unregister nothing, and removing them from the cleared running list changes
                // nothing.
                taskMap.clear();
                clearWaiting();
                synchronized (runningQueue) {
                    for (BaseQueueTask value : runningQueue) {
                        if (value == null) {
                            continue;
                        }
                        // Waiting tasks are only dropped, not cancelled. Running ones are
                        // cancelled with false, and the list is emptied so all maxRunCount slots
                        // are free again.
                        value.cancel(false);
                    }
                    runningQueue.clear();
                }
            }
        });
    }

    /**
     * 开始执行任务
     */
    private synchronized void startNextTask() {
        //判断是否超过最大执行量
        boolean isRunningQueueFull = (runningCount() >= this.maxRunCount);
        DiagLogger.log("ddQueue", TAG, StringUtils.concat("Task.beginTask: isRunningQueueFull=", String.valueOf(isRunningQueueFull)));
        if (isRunningQueueFull) {
            return;
        }

        BaseQueueTask task = null;
        // Polls until a non-null task is found or the list is empty, skipping null entries.
        while (task == null && waitingCount() > 0) {
            task = pollWaiting();
        }
        boolean hasFoundNextTask = (task != null);
        DiagLogger.log("ddQueue", TAG, StringUtils.concat("Task.beginTask: hasFoundNextTask=", String.valueOf(hasFoundNextTask)));
        if (hasFoundNextTask) {
            // Moved into the running list before start, so the slot is already taken when the task
            // begins.
            offerRunning(task);
            task.start();
        }
    }

    /**
     * 执行任务完成，下一个任务开始执行
     */
    private void onTaskCompleted(final BaseQueueTask task) {
        // Called from the task's completion listener; the bookkeeping is posted to the background
        // thread like the other queue changes.
        DiagLogger.log("ddQueue", TAG, StringUtils.concat("Task.completeTask: isTaskNull=", String.valueOf(task == null)));
        if (task == null) {
            return;
        }

        getThreadPool().start(new Runnable() {
            @Override
            public synchronized void run() {
                String key = task.getKey();
                // Identity check: if the key was cancelled and enqueued again, the map now holds a
                // newer task under that key, and that task must stay registered.
                if (findTask(key) == task) {
                    unregisterTask(key);
                }
                removeRunning(task);
                // Each completion frees one slot and starts at most one waiting task.
                startNextTask();
            }
        });
    }

    /**
     * 判断是否包含此任务
     */
    public boolean hasTask(Object object) {
        if (keyProvider == null || taskMap == null) {
            return false;
        }

        // Reads taskMap on the caller's thread, so it reflects only the enqueues and cancels the
        // background thread has already processed.
        String key = keyProvider.getKey(object);
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        return taskMap.containsKey(key);
    }

    /**
     * 等待队列的个数
     */
    private int waitingCount() {
        synchronized (waitingQueue) {
            return waitingQueue.size();
        }
    }

    /**
     * 插入队列头
     */
    private void offerFirstWaiting(BaseQueueTask value) {
        if (value == null) {
            return;
        }

        DiagLogger.log("ddQueue", TAG, StringUtils.concat("Task.offerFirstIntoWaitingQueue:  key=", value.getKey()));
        //插入队列，同步
        synchronized (waitingQueue) {
            waitingQueue.offerFirst(value);
        }
    }

    /**
     * 插入队列尾
     */
    private void offerLastWaiting(BaseQueueTask value) {
        if (value == null) {
            return;
        }

        DiagLogger.log("ddQueue", TAG, StringUtils.concat("Task.offerLastIntoWaitingQueue:  key=", value.getKey()));
        synchronized (waitingQueue) {
            waitingQueue.offerLast(value);
        }
    }

    /**
     * 拿出第一个任务
     */
    private BaseQueueTask pollWaiting() {
        synchronized (waitingQueue) {
            // Returns null on an empty list; the log then shows an empty key.
            BaseQueueTask task = waitingQueue.pollFirst();
            DiagLogger.log("ddQueue", TAG, StringUtils.concat("Task.pollFirstFromWaitingQueue:  key=", task != null ? task.getKey() : ""));
            return task;
        }
    }

    /**
     * 等待队列内的删除指定任务
     *
     * @param value 任务
     */
    private void removeWaiting(BaseQueueTask value) {
        if (value == null) {
            return;
        }

        DiagLogger.log("ddQueue", TAG, StringUtils.concat("Task.removeFromWaitingQueue:  key=", value.getKey()));
        synchronized (waitingQueue) {
            // LinkedList.remove(Object) removes only the first occurrence found by equals.
            waitingQueue.remove(value);
        }
    }

    /**
     * 等待队列内的全部删除
     */
    private void clearWaiting() {
        DiagLogger.log("ddQueue", TAG, StringUtils.concat("Task.clearWaitingQueue: name=", queueName.getName()));
        synchronized (waitingQueue) {
            waitingQueue.clear();
        }
    }

    /**
     * 执行队列的个数
     */
    private int runningCount() {
        synchronized (runningQueue) {
            return runningQueue.size();
        }
    }

    /**
     * 增加任务到执行队列中
     *
     * @param value 任务
     */
    private void offerRunning(BaseQueueTask value) {
        if (value == null) {
            return;
        }

        DiagLogger.log("ddQueue", TAG, StringUtils.concat("Task.offerIntoRunningQueue:  key=", value.getKey()));
        synchronized (runningQueue) {
            runningQueue.offer(value);
        }
    }

    /**
     * 删除指定任务
     *
     * @param value 任务
     */
    private void removeRunning(BaseQueueTask value) {
        if (value == null) {
            return;
        }

        DiagLogger.log("ddQueue", TAG, StringUtils.concat("Task.removeFromRunningQueue:  key=", value.getKey()));
        synchronized (runningQueue) {
            runningQueue.remove(value);
        }
    }

    /**
     * 任务表长度
     */
    private int taskCount() {
        return taskMap.size();
    }

    /**
     * 注册任务
     */
    private void registerTask(String key, BaseQueueTask task) {
        DiagLogger.log("ddQueue", TAG, StringUtils.concat("Task.registerTask: key=", key));
        if (TextUtils.isEmpty(key) || task == null) {
            return;
        }

        // Replaces any task stored under the key; enqueue calls this only after findTask returned
        // null.
        taskMap.put(key, task);
    }

    /**
     * 任务表删除指定key
     */
    private BaseQueueTask unregisterTask(String key) {
        DiagLogger.log("ddQueue", TAG, StringUtils.concat("Task.unregisterTask: key=", key));
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        // Returns the removed task, or null if the key was absent; callers here ignore the result.
        return taskMap.remove(key);
    }

    /**
     * 从任务表拿出任务
     */
    private BaseQueueTask findTask(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        // An empty key returns null, so such keys never match a task.
        return taskMap.get(key);
    }

    /**
     * 在主线程回调任务失败
     *
     * @param key      键
     * @param param    业务参数
     * @param subCode  错误码
     * @param subMsg   错误提示
     */
    private void notifyCallback(final TaskListener callback, final String key, final Object param, final String subCode, final String subMsg) {
        // Without a listener, the failure is only logged by the caller.
        if (callback == null) {
            return;//没有接口不需要回调
        }

        // Reports failures on the main thread through onFailed; every call here passes an empty
        // subCode.
        MainThreadHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(key, param, subCode, subMsg);
            }
        });
    }

    /**
     * 任务后台线程
     */
    private com.alibaba.doraemon.threadpool.Thread getThreadPool() {
        // All queue work posted in this class goes through the thread returned here.
        return ThreadPoolHelper.getThread(StringUtils.concat("DDTaskQueueThread"), 1, Priority.LOW);
    }

    private void appendTaskInfo(DDStringBuilder appender, Object param) {
        if (appender == null) {
            return;
        }

        // The factory's group name is used only for this log text, e.g. "name=demo" for a
        // NamedPayload.
        appender.append(", taskInfo: ").append(keyProvider.getGroupName(param));
    }

    /**
     * 队列状态，有3个队列
     */
    private void appendQueueState(DDStringBuilder appender) {
        // Logs the limit with the running, waiting and registered counts. Each count is read under
        // its own lock, so together they are not one snapshot.
        if (appender == null) {
            return;
        }

        appender.append(", queueName=").append(queueName.getName());
        appender.append(", maxRunCnt=").append(String.valueOf(maxRunCount));
        appender.append(", runCnt=").append(String.valueOf(runningCount()));
        appender.append(", waitCnt=").append(String.valueOf(waitingCount()));
        appender.append(", taskCnt=").append(String.valueOf(taskCount()));
    }
}
