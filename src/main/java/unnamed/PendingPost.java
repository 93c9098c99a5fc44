/*
 * Pools PendingPost objects that carry a subscription, event and callback. obtain reuses the most
 * recently released instance or makes a new one. release clears the instance's fields and returns
 * it to the pool. The pool is one shared list guarded by its own lock.
 */
package unnamed;

import com.alibaba.analytics.event.Callback;
import com.alibaba.analytics.event.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * An event queued for a subscription on another thread; instances are pooled.
 */
public final class PendingPost {

    private static final List<PendingPost> POOL = new ArrayList<>();
    private static final int MAX_POOL = 1000;

    public Event event;
    public Subscription subscription;
    public Callback callback;

    private PendingPost(Subscription subscription, Event event, Callback callback) {
        this.subscription = subscription;
        this.event = event;
        this.callback = callback;
    }

    static PendingPost obtain(Subscription subscription, Event event, Callback callback) {
        synchronized (POOL) {
            int size = POOL.size();
            if (size > 0) {
                // Taking from the end avoids shifting the ArrayList's elements.
                PendingPost post = POOL.remove(size - 1);
                post.subscription = subscription;
                post.event = event;
                post.callback = callback;
                return post;
            }
        }
        // Construction happens outside the lock because it touches no shared state.
        return new PendingPost(subscription, event, callback);
    }

    public static void release(PendingPost post) {
        // Fields are cleared before pooling, so a pooled instance keeps no event or callback
        // reachable.
        post.event = null;
        post.subscription = null;
        post.callback = null;
        synchronized (POOL) {
            // Once 1000 instances are pooled, further released ones are dropped for garbage
            // collection.
            if (POOL.size() < MAX_POOL) {
                POOL.add(post);
            }
        }
    }
}
