package unnamed;

/**
 * Changes an RPC request before it is sent (BaseCallback.addBeforeFiler).
 */
public interface RequestFilter {
    void filter(RequestContext context);
}
