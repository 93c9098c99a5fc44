/*
 * Queues each event with its subscription and callback, then drains the queue in order on one task
 * submitted to the event center's executor, handing each post to deliverPending. The running flag,
 * read and written under this object's lock, keeps at most one drain task alive at a time.
 */
package unnamed;

import com.alibaba.analytics.event.Callback;
import com.alibaba.analytics.event.Event;
import com.alibaba.analytics.event.EventCenter;

import java.util.ArrayDeque;

/**
 * Delivers queued events one after another on one pooled background thread.
 */
public final class BackgroundPoster implements Runnable {

    private final EventCenter eventCenter;
    private final ArrayDeque<PendingPost> queue = new ArrayDeque<>();
    private boolean running;

    public BackgroundPoster(EventCenter eventCenter) {
        this.eventCenter = eventCenter;
    }

    public void enqueue(Subscription subscription, Event event, Callback callback) {
        synchronized (this) {
            queue.add(PendingPost.obtain(subscription, event, callback));
            // A drain that is already running will take the new post, so a task is submitted only
            // when the queue had emptied.
            if (!running) {
                running = true;
                eventCenter.getExecutorService().execute(this);
            }
        }
    }

    @Override
    public void run() {
        while (true) {
            PendingPost post;
            synchronized (this) {
                post = queue.poll();
                // Clearing running under the same lock that enqueue takes means a post added after
                // this poll starts a fresh task instead of being stranded.
                if (post == null) {
                    running = false;
                    return;
                }
            }
            eventCenter.deliverPending(post);
        }
    }
}
