package com.alibaba.analytics.event;

/**
 * Lets a subscription take only the events it accepts.
 */
public interface EventFilter {

    boolean accept(Event event);
}
