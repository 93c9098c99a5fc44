/*
 * Queues event deliveries and runs them in order on the looper's thread through the EventCenter.
 * enqueue sends a message only when no drain is active; handleMessage drains until the queue is
 * empty or the time budget runs out, then posts itself again so the looper's other messages can
 * run.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.alibaba.analytics.event.Event;
import com.alibaba.analytics.event.EventCenter;

import java.util.ArrayDeque;

/**
 * Delivers queued events on the main thread, yielding the looper after the given milliseconds.
 */
public final class MainThreadPoster extends Handler {

    private final EventCenter eventCenter;
    private final int maxMillisInsideHandleMessage;
    private final ArrayDeque<PendingPost> queue = new ArrayDeque<>();
    /**
     * Guarded by this; true from the message being sent until a drain finds the queue empty, so at
     * most one drain message is pending.
     */
    private boolean handlerActive;

    public MainThreadPoster(EventCenter eventCenter, Looper looper, int maxMillisInsideHandleMessage) {
        super(looper);
        this.eventCenter = eventCenter;
        this.maxMillisInsideHandleMessage = maxMillisInsideHandleMessage;
    }

    public void enqueue(Subscription subscription, Event event, com.alibaba.analytics.event.Callback callback) {
        synchronized (this) {
            queue.add(PendingPost.obtain(subscription, event, callback));
            if (!handlerActive) {
                handlerActive = true;
                sendMessage(obtainMessage());
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        long started = SystemClock.uptimeMillis();
        while (true) {
            PendingPost post;
            synchronized (this) {
                post = queue.poll();
                if (post == null) {
                    // Cleared under the lock enqueue takes, so a racing enqueue is either polled
                    // here or sends a new message.
                    handlerActive = false;
                    return;
                }
            }
            // Delivered outside the lock, so a subscriber can enqueue without blocking.
            eventCenter.deliverPending(post);
            // With a 10 ms budget, a drain at 12 ms after a delivery sends a new message and
            // returns, leaving handlerActive true.
            if (SystemClock.uptimeMillis() - started >= maxMillisInsideHandleMessage) {
                sendMessage(obtainMessage());
                return;
            }
        }
    }
}
