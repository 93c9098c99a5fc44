/*
 * Static helpers: createEvent wraps an id in a new Event, and the two log methods write posting
 * and finished lines through Logger under the tag EventLogger.
 */
package com.alibaba.analytics.event;

import com.alibaba.analytics.utils.Logger;

/**
 * Creates events by id and logs their delivery.
 */
public final class EventLogger {

    /**
     * Private constructor, so only the static methods are used.
     */
    private EventLogger() {
    }

    public static Event createEvent(int eventId) {
        return new Event(eventId);
    }

    public static void logPosting(Event event, int subscribers) {
        Logger.logInfo("EventLogger", "posting event " + event.getId() + " to subscribers", subscribers);
    }

    public static void logFinished(Event event) {
        Logger.logInfo("EventLogger", "finished event", event.getId());
    }
}
