package unnamed;

/**
 * Hands events to the listeners added to it.
 */
public interface EventDispatcher {
    /** An event sent through a dispatcher. */
    interface Event {
    }

    interface Listener {
        void onEvent(Event event);
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void dispatch(Event event);

    int listenerCount();
}
