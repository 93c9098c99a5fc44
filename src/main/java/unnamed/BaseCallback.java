package unnamed;

import com.laiwang.idl.service.ResultError;
import com.laiwang.protocol.core.Request;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The answer of an RPC call over the long link, with the filters its request goes through before
 * it is sent. A server error arrives through caught.
 */
public abstract class BaseCallback<T> implements IdlCallback<T> {
    private final List<RequestFilter> beforeFilters = new CopyOnWriteArrayList<>();

    public void addBeforeFiler(RequestFilter filter) {
        if (filter != null && !beforeFilters.contains(filter)) {
            beforeFilters.add(filter);
        }
    }

    /** The request after every before-filter. */
    public Request.Builder filter(Request.Builder builder) {
        RequestContext context = new RequestContext(builder);
        for (RequestFilter filter : beforeFilters) {
            filter.filter(context);
        }
        return context.getRequestBuilder();
    }

    public void caught(ResultError error, Throwable throwable) {
    }

    @Override
    public void onException(String code, String reason) {
        caught(new ResultError(code, reason), null);
    }
}
