package com.alibaba.dinggov.ui.components.events;

import unnamed.EventMessage;

/**
 * Takes the events of a page or its components; true when the event is handled.
 */
public interface IEventHandler {
    boolean handleEvent(EventMessage e);
}
