package unnamed;

/**
 * Hands events to its listeners (ListenerDispatcher).
 */
public interface EventDispatcher {
    /** An event a dispatcher hands on. */
    interface Event {
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void dispatch(Event event);

    int listenerCount();
}
