package unnamed;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.threadpool.Thread;

/**
 * Background work through Doraemon's THREAD artifact: each returned Thread runs one task in the
 * named group, at most the given number of the group's tasks at a time.
 */
public final class ThreadPoolHelper {
    private ThreadPoolHelper() {
    }

    public static Thread getThread(String group, int concurrents, Priority priority) {
        Thread thread = (Thread) Doraemon.getArtifact("THREAD");
        thread.addThread2Group(group);
        thread.setGroupConcurrents(concurrents);
        thread.setPriority(priority);
        return thread;
    }

    public static Thread create(String group, int concurrents, Priority priority) {
        return getThread(group, concurrents, priority);
    }

    /** A task of its own serial group. */
    public static Thread newNamedExecutor(String name) {
        return getThread(name, 1, Priority.NORMAL);
    }
}
