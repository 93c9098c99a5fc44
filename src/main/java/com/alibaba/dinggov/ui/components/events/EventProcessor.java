package com.alibaba.dinggov.ui.components.events;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.EventMessage;

/**
 * Hands events to its handlers, in the order they were added, until one handles it; unhandled
 * events go on to the parent. A processor can be published under its id so that pages opened
 * later (which get the id in their extras) join it.
 */
public class EventProcessor implements IEventHandler {

    private static final Map<String, EventProcessor> PUBLISHED = new ConcurrentHashMap<>();

    private final String id = UUID.randomUUID().toString();
    private final List<IEventHandler> handlers = new CopyOnWriteArrayList<>();
    private IEventHandler parent;

    public static EventProcessor find(String id) {
        return id == null ? null : PUBLISHED.get(id);
    }

    public String publish() {
        PUBLISHED.put(id, this);
        return id;
    }

    public void unpublish() {
        PUBLISHED.remove(id);
    }

    public String getId() {
        return id;
    }

    public void setParent(IEventHandler parent) {
        this.parent = parent;
    }

    public void addHandler(IEventHandler handler) {
        handlers.add(handler);
    }

    public void removeHandler(IEventHandler handler) {
        handlers.remove(handler);
    }

    public boolean dispatchEvent(EventMessage e) {
        return dispatchEvent(e, null);
    }

    /** Dispatches to every handler but the one given (the sender, which has seen the event). */
    public boolean dispatchEvent(EventMessage e, IEventHandler except) {
        for (IEventHandler handler : handlers) {
            if (handler != except && handler.handleEvent(e)) {
                return true;
            }
        }
        return parent != null && parent.handleEvent(e);
    }

    @Override
    public boolean handleEvent(EventMessage e) {
        return dispatchEvent(e);
    }
}
