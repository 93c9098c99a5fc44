/*
 * Routes events by integer id to registered subscribers and runs each handler on the thread its
 * mode asks for. Subscriptions live in per-id copy-on-write lists, changed only under the instance
 * lock. post adds the event to the calling thread's own queue, and only the outermost post on that
 * thread drains it in order. postToSubscription applies each subscription's filter, then either
 * calls invokeSubscriber directly or hands the event to one of the three posters; deliverPending
 * later runs a queued PendingPost only if unsubscribe has not deactivated its subscription.
 */
package com.alibaba.analytics.event;

import android.os.Looper;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.alibaba.analytics.utils.Logger;
import unnamed.AsyncPoster;
import unnamed.BackgroundPoster;
import unnamed.MainThreadPoster;
import unnamed.PendingPost;
import unnamed.Subscription;

public class EventCenter {
    /**
     * Posting state of the current thread
     */
    static final class PostingState {
        /**
         * Pairs posted on this thread. A post made from inside a handler lands here and is drained
         * by the outer loop, so it does not recurse.
         */
        final List<Pair<Event, Callback>> eventQueue = new ArrayList<Pair<Event, Callback>>();
        /**
         * True while this thread is draining eventQueue, so nested posts only enqueue.
         */
        boolean isPosting;
        boolean isMainThread;
        Subscription subscription;
        Object event;
        /**
         * Read after each subscription's delivery: if true, the remaining subscriptions for that
         * event are skipped. It is cleared in postSingleEvent's finally block.
         */
        boolean canceled;
    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile EventCenter instance;

    /**
     * Each thread gets its own queue and flags, so posting needs no lock on this state.
     */
    private final ThreadLocal<PostingState> currentState = new ThreadLocal<PostingState>() {
        @Override
        protected PostingState initialValue() {
            return newPostingState();
        }

        protected PostingState newPostingState() {
            return new PostingState();
        }
    };

    /**
     * Reads and writes happen under synchronized(this). The lists are copy-on-write, so
     * postSingleEvent can iterate outside the lock while subscribe and unsubscribe change them.
     */
    private final Map<Integer, CopyOnWriteArrayList<Subscription>> subscriptionsByEventType= new HashMap<Integer, CopyOnWriteArrayList<Subscription>>();

    private final MainThreadPoster mainThreadPoster;
    private final BackgroundPoster backgroundPoster;
    private final AsyncPoster asyncPoster;
    private final ExecutorService executorService;

    EventCenter() {
        mainThreadPoster = new MainThreadPoster(this, Looper.getMainLooper(), 10);
        backgroundPoster = new BackgroundPoster(this);
        asyncPoster = new AsyncPoster(this);
        // Cached pool shared through getExecutorService.
        executorService = Executors.newCachedThreadPool();
    }

    /**
     * EventCenter instance
     */
    public static EventCenter getInstance() {
        // The unlocked check skips synchronization once created, and the second check stops two
        // racing threads from both constructing.
        if (instance == null) {
            synchronized(EventCenter.class) {
                if (instance == null) {
                    instance = new EventCenter();
                }
            }
        }
        return instance;
    }

    /**
     * Register a subscriber for a specific event.
     */
    public void subscribe(int eventId, Subscriber subscriber) {
        // Null options mean no filter and not sticky.
        subscribe(eventId, subscriber, null);
    }

    /**
     * Register a subscriber with filtering options for a specific event.
     */
    public void subscribe(int eventId, Subscriber subscriber, SubscribeOptions options) {
        // A null subscriber is ignored rather than registered.
        if (subscriber == null) {
            return ;
        }
        synchronized (this) {
            CopyOnWriteArrayList<Subscription> subscriptions = getSubscriptions(eventId);
            if (subscriptions == null) {
                subscriptions = new CopyOnWriteArrayList<Subscription>();
            }

            // Matching is by identity: a second registration of the same instance is dropped, and
            // the first one's filter and sticky flag stay.
            for (Subscription subscription : subscriptions) {
                if (subscription.getSubscriber() == subscriber) {
                    // ignore this registration
                    return;
                }
            }

            EventFilter filter = null;
            boolean sticky = false;
            if (options != null) {
                filter = options.getFilter();
                sticky = options.isSticky();
            }
            // create new subscription object
            Subscription newSubscription = new Subscription(eventId, subscriber, filter, sticky);

            // The put is needed for a newly created list; for an existing one it stores the same
            // reference again.
            subscriptions.add(newSubscription);
            // put to map
            subscriptionsByEventType.put(eventId, subscriptions);
        }
    }

    /**
     * Unregister a subscriber with specific event.
     */
    public void unsubscribe(int eventId, Subscriber subscriber) {
        synchronized (this) {
            List<Subscription> subscriptions = getSubscriptions(eventId);
            if (subscriptions == null || subscriptions.isEmpty()) {
                return ;
            }

            // Clearing the active flag lets deliverPending skip posts already queued for these
            // subscriptions.
            if (subscriber == null) {
                // remove all subscribers from this event
                subscriptionsByEventType.remove(eventId);
                for (Subscription subscription : subscriptions) {
                    subscription.active = false;
                }
                return ;
            }

            // remove specified subscribers from this event
            int size = subscriptions.size();
            // After a removal, i and size step back so the shifted element is not skipped. For [A,
            // B] removing A at i=0: i becomes -1 and size 1, so the next pass checks B at index 0.
            for (int i = 0; i < size; i++) {
                Subscription subscription = subscriptions.get(i);
                if (subscription.getSubscriber() == subscriber) {
                    subscription.active = false;
                    subscriptions.remove(i);

                    i--;
                    size--;
                }
            }
        }
    }

    /**
     * Checks if any subscriber is registered for the given eventId
     */
    public boolean isRegistered(int eventId) {
        synchronized (this) {
            // Removing subscribers one by one leaves an empty list in the map, which still counts
            // here; only a null-subscriber unsubscribe removes the key.
            return subscriptionsByEventType.containsKey(eventId);
        }
    }

    /**
     * Post eventId to the event center
     */
    public void postById(int eventId) {
        Event event = EventLogger.createEvent(eventId);
        this.post(event, null);
    }

    /**
     * Post event to the event center
     */
    public void post(Event event) {
        this.post(event, null);
    }

    /**
     * Post event to the event center with callback
     */
    public void post(Event event, Callback callback) {
        // A null event is dropped; callback may be null.
        if (event == null) {
            return ;
        }
        PostingState postingState = currentState.get();
        List<Pair<Event, Callback>> eventQueue = postingState.eventQueue;
        eventQueue.add(new Pair<Event, Callback>(event, callback));

        // Only the outermost post on a thread drains; nested calls return after enqueuing.
        if (!postingState.isPosting) {
            // Computed once per drain and used for every delivery in it.
            postingState.isMainThread = Looper.getMainLooper() == Looper.myLooper();
            postingState.isPosting = true;
            if (postingState.canceled) {
                Logger.logInfo("EventCenter", "Internal error. Abort state was not reset. eventId", event.getId());
                return ;
            }

            try {
                // FIFO order: events queued by handlers during the drain run after the current one
                // finishes.
                while (!eventQueue.isEmpty()) {
                    Pair<Event, Callback> pair = eventQueue.remove(0);
                    postSingleEvent(pair.first, pair.second, postingState);
                }
            } finally {
                postingState.isPosting = false;
                postingState.isMainThread = false;
            }
        }
    }

    private void postSingleEvent(Event event, Callback callback, PostingState postingState) {
        int eventId = event.getId();
        CopyOnWriteArrayList<Subscription> subscriptions;
        // The lock covers only the lookup; iteration then uses the list's snapshot.
        synchronized (this) {
            // get the subscriptions for the specified eventType
            subscriptions = getSubscriptions(eventId);
        }

        // With no subscribers the event is finished at once.
        if (subscriptions == null || subscriptions.isEmpty()) {
            EventLogger.logFinished(event);
            return ;
        }

        EventLogger.logPosting(event, subscriptions.size());

        // Iterates a snapshot, so subscriptions added during delivery do not get this event.
        for (Subscription subscription : subscriptions) {
            postingState.event = event;
            postingState.subscription = subscription;
            boolean aborted;
            try {
                postToSubscription(subscription, event, callback, postingState.isMainThread);
                // Captured before the finally block clears canceled.
                aborted = postingState.canceled;
            } finally {
                // reset state
                postingState.event = null;
                postingState.subscription = null;
                postingState.canceled = false;
            }
            if (aborted) {
                break;
            }
        }
    }

    private void postToSubscription(Subscription subscription, Event event, Callback callback, boolean isMainThread) {
        Subscriber subscriber = subscription.getSubscriber();
        if (subscriber == null) {
            EventLogger.logFinished(event);
            return ;
        }

        // filter
        EventFilter filter = subscription.getFilter();
        // A rejected event is still logged as finished.
        if (filter != null && !filter.accept(event)) {
            // filter this event
            EventLogger.logFinished(event);
            return ;
        }

        // fetch the thread mode
        switch (subscriber.getThreadMode()) {
            // CurrentThread runs the handler on the posting thread.
            case CurrentThread :
                invokeSubscriber(subscription, event, callback);
                break;
            case MainThread :
                // MainThread runs inline only when already on the main looper's thread; otherwise
                // it is queued.
                if (isMainThread) {
                    invokeSubscriber(subscription, event, callback);
                } else {
                    // enqueue for future delivery
                    mainThreadPoster.enqueue(subscription, event,callback);
                }
                break;
            case BackgroundThread :
                // BackgroundThread queues only from the main thread; from any other thread it runs
                // inline.
                if (isMainThread) {
                    // enqueue for future delivery
                    backgroundPoster.enqueue(subscription, event,callback);
                } else {
                    invokeSubscriber(subscription, event, callback);
                }
                break;
            // AsyncThread is always queued, even from a background thread.
            case AsyncThread :
                // enqueue for future delivery
                asyncPoster.enqueue(subscription, event, callback);
                break;
            default:
                break;
        }
    }

    /**
     * Get all the subscriptions for the given eventType
     */
    private CopyOnWriteArrayList<Subscription> getSubscriptions(int eventType) {
        return subscriptionsByEventType.get(eventType);
    }

    /**
     * Delivers a pending post if its subscription is still active.
     */
    public void deliverPending(PendingPost pendingPost) {
        Event event = pendingPost.event;
        Subscription subscription = pendingPost.subscription;
        Callback callback = pendingPost.callback;
        // The fields were copied into locals before release, so invocation uses these copies, not
        // the released object.
        PendingPost.release(pendingPost);
        // Skips subscriptions that unsubscribe deactivated after the post was queued.
        if (subscription.active) {
            invokeSubscriber(subscription, event, callback);
        }
    }

    /**
     * Invoke subscriber method
     */
    void invokeSubscriber(Subscription subscription, Event event, Callback callback) {
        Subscriber subscriber = subscription.getSubscriber();
        if (subscriber == null) {
            EventLogger.logFinished(event);
            return ;
        }

        // Catching Throwable keeps a failing handler from stopping the other subscribers or the
        // drain loop; the callback then gets onError instead of onResult, and the event is logged
        // finished either way.
        try {
            Result result = subscriber.handleEvent(event);
            if (callback != null) {
                callback.onResult(result, subscriber);
            }
        } catch (Throwable e) {
            Logger.logError("EventCenter", "Handle event error", e);
            if (callback != null) {
                callback.onError(subscriber);
            }
        } finally {
            EventLogger.logFinished(event);
        }
    }

    /**
     * Get executor service.
     */
    public ExecutorService getExecutorService() {
        return executorService;
    }
}
