/*
 * Records one subscriber's registration for a single event id, with the filter and sticky flag
 * given at construction; every field except active is fixed once the object is built.
 */
package unnamed;

import com.alibaba.analytics.event.EventFilter;
import com.alibaba.analytics.event.Subscriber;

/**
 * A subscriber's registration for one event id; inactive once unsubscribed.
 */
public final class Subscription {

    final int eventId;
    private final Subscriber subscriber;
    private final EventFilter filter;
    final boolean sticky;
    /**
     * Volatile, so when one thread sets it false, other threads reading it see that without any
     * locking.
     */
    public volatile boolean active = true;

    public Subscription(int eventId, Subscriber subscriber, EventFilter filter, boolean sticky) {
        this.eventId = eventId;
        this.subscriber = subscriber;
        this.filter = filter;
        this.sticky = sticky;
    }

    public Subscriber getSubscriber() {
        return subscriber;
    }

    public EventFilter getFilter() {
        return filter;
    }
}
