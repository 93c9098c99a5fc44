/*
 * Process-wide registry that maps each queue name to its TaskQueue, held by a lazily created
 * singleton.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.queue.DDQueueName;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 队列管理器
 */
public class QueueManager {
    /**
     * Pool sizes are clamped to 1..16, so 0 becomes 1 and 20 becomes 16.
     */
    private static final int MAX_CONCURRENCY = 16;

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built
     * instance.
     */
    private static volatile QueueManager instance;

    private Map<DDQueueName, TaskQueue> queues;

    private QueueManager() {
        this.queues = new ConcurrentHashMap<DDQueueName, TaskQueue>();
    }

    public static QueueManager getInstance() {
        if (instance == null) {
            synchronized (QueueManager.class) {
                if (instance == null) {
                    instance = new QueueManager();
                }
            }
        }

        return instance;
    }

    /**
     * 为指定任务组注册队列
     * @param queueName 队名组名
     * @param initialPoolSize 并发度
     * @param taskFactory 任务创建工厂
     */
    public void registerQueue(DDQueueName queueName, int initialPoolSize, QueueTaskFactory taskFactory) {
        if (initialPoolSize < 1) {
            initialPoolSize = 1;
        } else if (initialPoolSize > MAX_CONCURRENCY) {
            initialPoolSize = MAX_CONCURRENCY;
        }
        TaskQueue taskQueue = new TaskQueue(queueName, initialPoolSize, taskFactory);
        // Registering the same name again replaces the earlier queue in the map.
        this.queues.put(queueName,  taskQueue);
    }

    public TaskQueue getQueue(DDQueueName queueName) {
        // Returns null for a name that was never registered.
        return this.queues.get(queueName);
    }
}
