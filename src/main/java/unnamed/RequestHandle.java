package unnamed;

/**
 * A started request; cancel stops it and its callback is not called.
 */
public interface RequestHandle {
    void cancel();

    boolean isCanceled();
}
