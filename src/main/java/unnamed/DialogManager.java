/*
 * Keeps a priority queue of dialog requests and a single showing slot, both guarded by the queue's
 * lock. show enqueues a request and posts showNext to the main thread. showNext takes the top
 * request only when nothing is showing, asks its condition, and on a yes shows the dialog and
 * waits for its window to detach. done frees the slot and starts the next round, so requests are
 * handled strictly one after another.
 */
package unnamed;

import android.view.View;

import java.util.PriorityQueue;

/**
 * Shows queued dialogs one at a time, highest priority first; a request whose condition says no
 * (or fails) is dropped.
 */
public class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    /**
     * The comparator is reversed, so the highest priority is polled first; equal priorities come
     * out in no fixed order.
     */
    private final PriorityQueue<DialogRequest> queue = new PriorityQueue<>(4,
            (a, b) -> Integer.compare(b.priority, a.priority));
    /**
     * Set while a request is being decided or shown; later requests wait in the queue until done
     * clears it.
     */
    private DialogRequest showing;

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public void show(DialogRequest request) {
        if (request == null || request.dialog == null) {
            return;
        }
        synchronized (queue) {
            queue.add(request);
        }
        MainThreadHandler.getInstance().post(this::showNext);
    }

    private void showNext() {
        final DialogRequest next;
        synchronized (queue) {
            if (showing != null || queue.isEmpty()) {
                return;
            }
            next = queue.poll();
            showing = next;
        }
        ResultCallback<Boolean> decision = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean show) {
                MainThreadHandler.getInstance().post(() -> {
                    // The showing == next check ignores an answer for a request that is no longer
                    // current.
                    if (Boolean.TRUE.equals(show) && showing == next) {
                        // The window's detach marks the dismissal and leaves the caller's own dismiss
                        // listener in place.
                        next.dialog.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                v.removeOnAttachStateChangeListener(this);
                                done(next);
                            }
                        });
                        next.dialog.show();
                    } else {
                        done(next);
                    }
                });
            }

            @Override
            public void onFailure(Object error) {
                MainThreadHandler.getInstance().post(() -> done(next));
            }
        };
        // A request with no condition counts as yes. A condition may answer on any thread, which
        // is why each answer is posted back to the main thread.
        if (next.condition == null) {
            decision.onSuccess(true);
        } else {
            next.condition.check(decision);
        }
    }

    private void done(DialogRequest request) {
        synchronized (queue) {
            if (showing == request) {
                showing = null;
            }
        }
        // Runs even when showing belonged to another request; the check inside showNext then keeps
        // the current dialog alone.
        showNext();
    }
}
