package unnamed;

/**
 * 队列项，包装关联的数据。
 */
public class QueueItemHolder {
    /**
     * 此队列项关联的数据。
     */
    public Object value;
    /**
     * 标记位。
     */
    public boolean flag = false;
}
