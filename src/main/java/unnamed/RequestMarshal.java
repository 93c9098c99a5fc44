package unnamed;

/**
 * Turns an RPC request body into what goes on the wire (RpcRequestCondition.setRequestMarshal).
 */
public interface RequestMarshal {
}
