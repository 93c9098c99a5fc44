/*
 * Callbacks that BaseQueueTask posts to the main thread for success, progress, failure and
 * cancellation, each carrying the task key and data.
 */
package unnamed;

/**
 * 队列任务监听器，任务处理为异步过程，任务执行状态通过listener来进行通知。
 */
public interface TaskListener {
    public void onSuccess(String key, Object data);
    public void onProgress(String key, Object data, int stage, long progress, long total);
    public void onFailed(String key, Object data, String errorCode, String reason);
    public void onCancelled(String key, Object data);
}
