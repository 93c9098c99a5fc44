package unnamed;

/**
 * Receives the events of one type published through ServiceLocator.
 */
public interface Listener<E> {
    void onEvent(E event);
}
