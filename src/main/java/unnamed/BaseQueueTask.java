/*
 * Base for queued tasks that run their execute body on a thread created per task and named after
 * the task key, and that report results to listeners on the main thread. start marks the task as
 * processing, arms an optional timeout, then runs execute. The subclass ends the task by calling
 * notifySuccess or notifyFailed, which stop the timeout, call the completion listener and, unless
 * the task was cancelled, post one callback per TaskListener. cancel stops the thread and posts
 * onCancelled, and it calls the completion listener only when fromQueue is true. When needsTimeout
 * returns true, an expired timeout fails the task with its timeout error code and turns any later
 * notifySuccess into a no-op.
 */
package unnamed;

import com.alibaba.doraemon.Priority;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 抽象队列任务类，所有具体任务类都需要继承此类
 */
public abstract class BaseQueueTask {
    private static final String TAG = "DDBaseTask";

    /**
     * 默认的任务超时时间，当任务超2分钟没有完成时，认为任务超时。
     */
    private static final long DEFAULT_TIMEOUT_MS = 120000;
    /**
     * 超时的错误码
     */
    private static final String TIMEOUT_ERROR_CODE = "-99999";

    /**
     * Identifies the task in the thread name, in log lines and in every listener callback.
     */
    private String key;
    private Object data;
    /**
     * Tags are stored as given; getTags returns this same set, not a copy.
     */
    private Set tags = new HashSet();
    /**
     * Set by start and never cleared in this class.
     */
    private boolean isProcessing;

    public interface CompletionListener {
        void onTaskCompleted(BaseQueueTask task);
    }

    private CompletionListener completionListener;
    /**
     * Additions and iteration both synchronize on this set. Because it is a HashSet, adding the
     * same listener twice registers it only once.
     */
    private final Set<TaskListener> taskListeners = new HashSet<TaskListener>();

    private com.alibaba.doraemon.threadpool.Thread thread;

    private boolean isCanceled;
    /**
     * Volatile because the timeout runnable sets it on the main thread, while notifySuccess may
     * read it on the worker thread.
     */
    private volatile boolean isTimedOut;
    private Runnable timeoutRunnable = null;
    /**
     * The timeout is measured from this time. It is set at construction, not at start, so time
     * spent waiting in a queue counts toward the timeout unless refreshStartTime is called.
     */
    private long startTime = System.currentTimeMillis();

    public BaseQueueTask(String key, Object data) {
        this.key = key;
        this.data = data;
        // For example, key "abc" gives the thread name "DDBaseTask_abc".
        this.thread = ThreadPoolHelper.create(StringUtils.concat("DDBaseTask", "_", this.key), 1, Priority.IMMEDIATE);
    }

    public void start() {
        this.isProcessing = true;
        this.logState("baseTask: start: set mIsProcessing=true");
        // Armed before the thread starts, so a notify from execute always finds the watch and
        // removes it, instead of leaving it armed after completion.
        startTimeoutWatch();
        this.thread.start(new Runnable() {
            public void run() {
                BaseQueueTask.this.execute();
            }
        });

    }

    public void cancel(boolean fromQueue) {
        // Repeated cancels only log, so listeners receive onCancelled at most once.
        if(this.isCanceled) {
            this.logState("baseTask: cancel: cancel is true, return");
        } else {
            this.isCanceled = true;
            this.logState("baseTask: cancel: set cancel is true");
            if(this.thread != null) {
                // execute may still be running after the thread is cancelled, and it may call
                // notify later. Those calls still reach the completion listener but skip the
                // TaskListener callbacks, because isCanceled is already set.
                this.thread.cancel(true);
                this.logState("baseTask: cancel: cancel mRunThread");
            }

            this.notifyCancelled(this.getData());
            // When fromQueue is false, a later notifySuccess or notifyFailed from execute is what
            // reports completion.
            if(fromQueue && this.completionListener != null) {
                this.completionListener.onTaskCompleted(this);
            }

        }
    }

    public void addTaskListener(TaskListener taskListener) {
        if(taskListener == null) {
            return;
        }

        synchronized (this.taskListeners) {
            this.taskListeners.add(taskListener);
        }

    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void addTag(String tag) {
        this.tags.add(tag);
    }

    public Set<String> getTags() {
        return this.tags;
    }

    public String getKey() {
        return this.key;
    }

    public Object getData() {
        return this.data;
    }

    public boolean isProcessing() {
        return this.isProcessing;
    }

    public boolean isCanceled() {
        return this.isCanceled;
    }

    protected abstract void execute();

    protected void notifySuccess(final Object data) {
        // Once the timeout has failed the task, a late success is dropped entirely, including the
        // completion callback.
        if(this.isTimedOut) {
            this.logState("baseTask: notifySuccess: timed out");
            return;
        }
        this.stopTimeoutWatch();
        // Runs synchronously on the calling thread, even for a cancelled task, before any listener
        // callback is posted.
        if(this.completionListener != null) {
            this.completionListener.onTaskCompleted(this);
        }

        if(this.isCanceled) {
            this.logState("baseTask: notifySuccess: canceled");
        } else {
            synchronized (this.taskListeners) {
                Iterator iterator = this.taskListeners.iterator();

                while(iterator.hasNext()) {
                    final TaskListener listener = (TaskListener)iterator.next();
                    // Each callback is posted to the main thread with the data captured here, so
                    // listeners see the value passed to this method rather than getData().
                    MainThreadHandler.getHandler().post(new Runnable() {
                        public void run() {
                            listener.onSuccess(BaseQueueTask.this.key, data);
                        }
                    });
                }

            }
        }
    }

    /**
     * The timeout runnable also ends the task through this method, passing the timeout error code
     * and the reason "Task timeout".
     */
    protected void notifyFailed(final Object data, final String errorCode, final String reason) {
        this.stopTimeoutWatch();
        if(this.completionListener != null) {
            this.completionListener.onTaskCompleted(this);
        }

        if(this.isCanceled) {
            this.logState("baseTask: notifyFailed: canceled");
        } else {
            synchronized (this.taskListeners) {
                Iterator iterator = this.taskListeners.iterator();

                while(iterator.hasNext()) {
                    final TaskListener listener = (TaskListener)iterator.next();
                    MainThreadHandler.getHandler().post(new Runnable() {
                        public void run() {
                            listener.onFailed(BaseQueueTask.this.key, data, errorCode, reason);
                        }
                    });
                }

            }
        }
    }

    /**
     * Progress does not touch the timeout; subclasses call refreshStartTime to push the deadline
     * back.
     */
    protected void notifyProgress(final int stage, final Object data, final long progress, final long total) {
        if(this.isCanceled) {
            this.logState("baseTask: notifyProgress: canceled");
        } else {
            synchronized (this.taskListeners) {
                Iterator iterator = this.taskListeners.iterator();

                while(iterator.hasNext()) {
                    final TaskListener listener = (TaskListener)iterator.next();
                    MainThreadHandler.getHandler().post(new Runnable() {
                        public void run() {
                            listener.onProgress(BaseQueueTask.this.key, data, stage, progress, total);
                        }
                    });
                }

            }
        }
    }

    /**
     * Listener callbacks are posted here even though isCanceled is already set, because only the
     * notify methods check that flag.
     */
    private void notifyCancelled(final Object data) {
        this.stopTimeoutWatch();
        synchronized (this.taskListeners) {
            Iterator iterator = this.taskListeners.iterator();

            while(iterator.hasNext()) {
                final TaskListener listener = (TaskListener)iterator.next();
                MainThreadHandler.getHandler().post(new Runnable() {
                    public void run() {
                        listener.onCancelled(BaseQueueTask.this.key, data);
                    }
                });
            }

        }
    }

    /**
     * 重置任务开始时间，用于超时判断的基准时间。
     */
    protected void refreshStartTime() {
        // Also affects a watch that is already armed, because the runnable recomputes the
        // remaining delay from startTime each time it fires.
        startTime = System.currentTimeMillis();
    }

    /**
     * 子类可以重写此方法决定是否需要执行超时逻辑。
     *
     * @return true需要执行，false不需要执行。
     */
    protected boolean needsTimeout() {
        // With the default of false, no timeout is ever armed.
        return false;
    }

    /**
     * 获取当前任务的超时时间限制。
     */
    protected long getTimeoutMillis() {
        return DEFAULT_TIMEOUT_MS;
    }

    protected String getTimeoutErrorCode() {
        return TIMEOUT_ERROR_CODE;
    }

    private void startTimeoutWatch() {
        if (!needsTimeout()) {
            return;
        }

        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Example: with a 120000 ms timeout and startTime refreshed 30000 ms after start,
                // the first firing at 120000 ms finds 30000 ms left and reposts the runnable for
                // that delay.
                long delay = getTimeoutMillis() + startTime - System.currentTimeMillis();

                if (delay > 0) {
                    // The null check stops the runnable from reposting itself after
                    // stopTimeoutWatch has cleared the field.
                    if (timeoutRunnable != null) {
                        MainThreadHandler.getHandler().removeCallbacks(timeoutRunnable);
                        MainThreadHandler.getHandler().postDelayed(timeoutRunnable, delay);
                    }
                } else {
                    // The flag is set before failing the task, so a success reported afterwards by
                    // the worker is ignored.
                    isTimedOut = true;
                    thread.cancel(true);
                    notifyFailed(getData(), getTimeoutErrorCode(), "Task timeout");
                }
            }
        };
        // The first check always waits the full timeout from now, not from startTime.
        MainThreadHandler.getHandler().postDelayed(timeoutRunnable, getTimeoutMillis());
    }

    private void stopTimeoutWatch() {
        if (timeoutRunnable != null) {
            MainThreadHandler.getHandler().removeCallbacks(timeoutRunnable);
            timeoutRunnable = null;
        }
    }

    private void logState(String s) {
        DiagLogger.log("ddQueue", TAG, StringUtils.concat("[DDBaseTask: key: ", String.valueOf(this.key), "], ", s));
    }
}
