/*
 * Submits a name to the Sample queue, registering that queue on first use with a factory that
 * turns each NamedPayload into a SampleTask. Each name is wrapped in a NamedPayload inside a
 * QueueItemHolder and enqueued with no flag and a listener whose callbacks do nothing.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.queue.DDQueueName;

public class SampleTaskLauncher {

    /**
     * Passed to the queue as its limit on tasks running at the same time.
     */
    public static final int MAX_RUN_COUNT = 2;

    public void submit(final String name) {
        TaskQueue queue = QueueManager.getInstance().getQueue(DDQueueName.Sample);
        if (null == queue) {
            registerQueue();
            queue = QueueManager.getInstance().getQueue(DDQueueName.Sample);
        }
        QueueItemHolder holder = new QueueItemHolder();
        NamedPayload payload = new NamedPayload();
        payload.name = name;
        holder.value = payload;
        queue.enqueueWithFlag(holder, null, new TaskListener() {
            @Override
            public void onSuccess(String key, Object data) {

            }

            @Override
            public void onProgress(String key, Object data, int stage, long progress, long total) {

            }

            @Override
            public void onFailed(String key, Object data, String errorCode, String reason) {

            }

            @Override
            public void onCancelled(String key, Object data) {

            }
        });
    }

    private void registerQueue() {
        QueueTaskFactory factory = new QueueTaskFactory() {
            @Override
            public String getKey(Object object) {
                if (!(object instanceof NamedPayload)) {
                    // A null key makes TaskQueue reject the object with a "null key" failure.
                    return null;
                }
                // NamedPayload does not override hashCode, so two payloads with the same name
                // normally get different keys and run as separate tasks.
                return String.valueOf(object.hashCode());
            }

            @Override
            public String getGroupName(Object object) {
                if (!(object instanceof NamedPayload)) {
                    return "";
                }
                // Used only in queue log lines, e.g. name "demo" gives "name=demo".
                return StringUtils.concat("name=", ((NamedPayload) object).name);
            }

            @Override
            public BaseQueueTask createTask(Object object) {
                return new SampleTask(getKey(object), object);
            }
        };
        QueueManager.getInstance().registerQueue(DDQueueName.Sample, MAX_RUN_COUNT,factory);
    }
}
