package unnamed;

/**
 * Receives the answer of an asynchronous native API call.
 */
public interface ApiCallback<T> {
    void onResult(T result);
}
