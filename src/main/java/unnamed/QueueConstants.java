/*
 * Holds "ddQueue", the group name used for queue diagnostic logs.
 */
package unnamed;

public class QueueConstants {
    /**
     * 队列日志的分组名
     */
    public static final String TAG = "ddQueue";
}
