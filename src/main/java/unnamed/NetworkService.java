package unnamed;

import com.alibaba.dinggov.foundation.network.NetworkRequest;

import java.lang.reflect.Type;

/**
 * Sends a NetworkRequest to its server and reads the answer's content as the given type.
 */
public interface NetworkService {

    /** Blocking: the content, or the server's (or the connection's) error. */
    <T> ServiceResult<T> request(NetworkRequest request, Type type);

    /** Asynchronous: the callback is called on the main thread unless the request is cancelled. */
    <T> RequestHandle send(NetworkRequest request, Type type, ResultCallback<T> callback);
}
