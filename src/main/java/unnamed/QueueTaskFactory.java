/*
 * Factory for one group, deriving a task's key, its group name and the task object itself from the
 * same data.
 */
package unnamed;

/**
 * 队列任务工厂类，各组的任务由各组用一个自己的工厂类来生产。
 */
public interface QueueTaskFactory {
    public String getKey(Object data);
    public String getGroupName(Object data);
    public BaseQueueTask createTask(Object data);
}
