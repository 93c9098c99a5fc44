package unnamed;

/**
 * The answer of one IDL call: the decoded model, or the server's error code and reason.
 */
public interface IdlCallback<T> {
    void onSuccess(T result);

    void onException(String code, String reason);
}
