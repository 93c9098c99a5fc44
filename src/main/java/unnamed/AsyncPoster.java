/*
 * Wraps each subscription, event and callback in a PendingPost and hands it to the event center's
 * executor, where deliverPending runs it.
 */
package unnamed;

import com.alibaba.analytics.event.Callback;
import com.alibaba.analytics.event.Event;
import com.alibaba.analytics.event.EventCenter;

/**
 * Delivers each queued event on its own pooled thread.
 */
public final class AsyncPoster {

    private final EventCenter eventCenter;

    public AsyncPoster(EventCenter eventCenter) {
        this.eventCenter = eventCenter;
    }

    public void enqueue(Subscription subscription, Event event, Callback callback) {
        // The post is obtained before queueing and held final so the runnable can capture it.
        final PendingPost post = PendingPost.obtain(subscription, event, callback);
        eventCenter.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                eventCenter.deliverPending(post);
            }
        });
    }
}
