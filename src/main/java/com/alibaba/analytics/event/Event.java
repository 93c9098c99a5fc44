package com.alibaba.analytics.event;

/**
 * An event posted to the EventCenter, identified by its id.
 */
public class Event {

    private final int id;

    public Event(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
