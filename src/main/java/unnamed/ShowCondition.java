package unnamed;

/**
 * Decides, possibly asynchronously, whether a queued dialog may show.
 */
public interface ShowCondition {
    void check(ResultCallback<Boolean> callback);
}
