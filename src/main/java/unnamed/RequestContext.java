package unnamed;

import com.laiwang.protocol.core.Request;

/**
 * The request an RPC call is about to send, for the before-filters to change.
 */
public class RequestContext {
    private Request.Builder requestBuilder;

    public RequestContext(Request.Builder requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    public Request.Builder getRequestBuilder() {
        return requestBuilder;
    }

    public void setRequestBuilder(Request.Builder requestBuilder) {
        this.requestBuilder = requestBuilder;
    }
}
