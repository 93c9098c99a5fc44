package unnamed;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.threadpool.Thread;

/**
 * Named worker threads from the Doraemon THREAD artifact: each name is a group with its own
 * concurrency.
 */
public class ThreadPoolHelper {
    public static Thread getThread(String name, int concurrents, Priority priority) {
        Thread thread = (Thread) Doraemon.getArtifact("THREAD");
        thread.addThread2Group(name);
        thread.setGroupConcurrents(concurrents);
        thread.setPriority(priority);
        return thread;
    }

    public static Thread create(String name, int concurrents, Priority priority) {
        return getThread(name, concurrents, priority);
    }

    public static Thread newNamedExecutor(String name) {
        return getThread(name, 1, Priority.NORMAL);
    }
}
