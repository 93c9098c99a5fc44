package unnamed;

/**
 * Receives the text typed into an input dialog when its positive button is pressed.
 */
public interface InputResultListener<T> {
    void onResult(T result);
}
