/*
 * Immutable pair of an EventFilter and a sticky flag, both fixed at construction and only read
 * back through the getters.
 */
package com.alibaba.analytics.event;

/**
 * A subscription's filter and stickiness.
 */
public class SubscribeOptions {

    private final EventFilter filter;
    private final boolean sticky;

    public SubscribeOptions(EventFilter filter, boolean sticky) {
        this.filter = filter;
        this.sticky = sticky;
    }

    public EventFilter getFilter() {
        return filter;
    }

    public boolean isSticky() {
        return sticky;
    }
}
