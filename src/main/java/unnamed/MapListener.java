package unnamed;

/**
 * Told the events of a map view.
 */
public interface MapListener<T> {
    void onEvent(T event);
}
