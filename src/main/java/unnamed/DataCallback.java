package unnamed;

/**
 * The answer of a read-and-sign step: its data, or an error code with its message; progress in
 * percent on the way.
 */
public interface DataCallback<T> {
    void onDataReceived(T data);

    void onException(String errorCode, String errorMessage);

    void onProgress(Object data, int progress);
}
