package unnamed;

/**
 * A named event with optional data, passed between a page and its components.
 */
public class EventMessage<T> {
    public final String eventName;
    public final T data;

    public EventMessage(String eventName) {
        this(eventName, null);
    }

    public EventMessage(String eventName, T data) {
        this.eventName = eventName;
        this.data = data;
    }
}
