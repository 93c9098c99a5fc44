/*
 * Implements NetworkService on OkHttp. request runs a call synchronously, while send enqueues one
 * and returns a handle that cancels the underlying call. Both build the OkHttp request with build
 * and decode the answer with read. read turns HTTP failures, unsuccessful answers and parse errors
 * into TaurusServerException, which each caller maps to a ResultError. Each call uses a client
 * derived from one shared base client with that request's timeouts. Asynchronous outcomes are
 * posted to the main thread and dropped once the handle is cancelled.
 */
package unnamed;

import com.alibaba.dinggov.foundation.network.NetworkRequest;
import com.alibaba.taurus.framework.exp.TaurusServerException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * NetworkService over HTTP. The URL is baseUrl + path + suffix; params go in the query for GET,
 * else as a form (a JSON object for ParamType json); a request that needs auth carries the session
 * token in header "token". The server answers {"success", "content", "errorCode", "errorMsg"}.
 */
public class NetworkServiceImpl implements NetworkService {
    /**
     * One Gson instance serves both encoding list params into JSON and decoding the content.
     */
    private static final Gson GSON = new Gson();
    /**
     * Clients derived from this one with newBuilder share its connection pool and dispatcher, so
     * per-request timeouts cost no new pools.
     */
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public <T> ServiceResult<T> request(NetworkRequest request, Type type) {
        // try-with-resources closes the response after read, also when read throws.
        try (Response response = client(request).newCall(build(request)).execute()) {
            return new ServiceResult<>(this.<T>read(response, type));
        } catch (IOException e) {
            // A failure of execute itself (connection, timeout) is reported as code "-1" with the
            // exception message.
            return new ServiceResult<>(new ResultError("-1", e.getMessage()));
        } catch (TaurusServerException e) {
            // Server-side failures keep the server's errorCode and errorMsg; HTTP status failures
            // carry the status code instead.
            return new ServiceResult<>(new ResultError(e.getErrorCode(), e.getErrorMsg()));
        }
    }

    @Override
    public <T> RequestHandle send(NetworkRequest request, final Type type, final ResultCallback<T> callback) {
        // The call is created before the handle, so cancel and isCanceled can delegate to it
        // directly.
        final Call call = client(request).newCall(build(request));
        final RequestHandle handle = new RequestHandle() {
            @Override
            public void cancel() {
                call.cancel();
            }

            @Override
            public boolean isCanceled() {
                return call.isCanceled();
            }
        };
        // OkHttp runs these callbacks on its own dispatcher threads, so every outcome goes through
        // post to reach the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // OkHttp also reports a cancelled call here; post then drops it because the handle
                // reports cancelled.
                fail(new ResultError("-1", e.getMessage()));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    // read wraps IOException and RuntimeException itself, so TaurusServerException
                    // is the only failure to catch.
                    final T result = read(response, type);
                    post(() -> callback.onSuccess(result));
                } catch (TaurusServerException e) {
                    fail(new ResultError(e.getErrorCode(), e.getErrorMsg()));
                } finally {
                    // The response is closed here because an enqueued call leaves closing to the
                    // callback.
                    response.close();
                }
            }

            private void fail(ResultError error) {
                post(() -> callback.onError(error));
            }

            // The cancel check runs on the main thread right before delivery, so a cancel made
            // after the answer arrived still suppresses the callback.
            private void post(Runnable r) {
                MainThreadHandler.getInstance().post(() -> {
                    if (!handle.isCanceled()) {
                        r.run();
                    }
                });
            }
        });
        return handle;
    }

    /**
     * Timeouts are in milliseconds; 0 or a negative value keeps the base client's default. For
     * example, a connect timeout of 5000 gives 5 s, and 0 keeps OkHttp's 10 s.
     */
    private OkHttpClient client(NetworkRequest request) {
        OkHttpClient.Builder builder = client.newBuilder();
        if (request.getConnectTimeout() > 0) {
            builder.connectTimeout(request.getConnectTimeout(), TimeUnit.MILLISECONDS);
        }
        if (request.getReadTimeout() > 0) {
            builder.readTimeout(request.getReadTimeout(), TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }

    private Request build(NetworkRequest request) {
        // Without this, a null suffix would be appended as the text "null".
        String suffix = request.getSuffix() == null ? "" : request.getSuffix();
        HttpUrl url = HttpUrl.get(request.getBaseUrl() + request.getPath() + suffix);
        Request.Builder builder = new Request.Builder();
        // header replaces any earlier value of the same name, so the session token set below
        // overrides a caller-supplied "token" header.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        SessionService session = ServiceLocator.get(SessionService.class);
        // The token is sent only when the request needs auth and a registered SessionService has a
        // non-null token; otherwise the request goes out without it.
        if (request.isNeedAuth() && session != null && session.getToken() != null) {
            builder.header("token", session.getToken());
        }
        // For GET, a list param repeats its key once per value: ids [1, 2] gives ?ids=1&ids=2.
        if (NetworkRequest.Method.GET.equals(request.getMethod())) {
            HttpUrl.Builder query = url.newBuilder();
            for (Map.Entry<String, String> param : request.getParams().entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, List<String>> param : request.getListParams().entrySet()) {
                for (String value : param.getValue()) {
                    query.addQueryParameter(param.getKey(), value);
                }
            }
            return builder.url(query.build()).get().build();
        }
        // Scalar params become string properties and list params become JSON arrays, e.g.
        // {"name":"a","ids":["1","2"]}.
        if (NetworkRequest.ParamType.json.equals(request.getParamType())) {
            JsonObject body = new JsonObject();
            for (Map.Entry<String, String> param : request.getParams().entrySet()) {
                body.addProperty(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, List<String>> param : request.getListParams().entrySet()) {
                body.add(param.getKey(), GSON.toJsonTree(param.getValue()));
            }
            return builder.url(url).post(RequestBody.create(MediaType.get("application/json"), body.toString())).build();
        }
        // Any other case is a form-encoded POST, with list values repeating the key as in GET.
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : request.getParams().entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, List<String>> param : request.getListParams().entrySet()) {
            for (String value : param.getValue()) {
                form.add(param.getKey(), value);
            }
        }
        return builder.url(url).post(form.build()).build();
    }

    /**
     * Funnels every failure into TaurusServerException, so callers need a single catch.
     */
    private <T> T read(Response response, Type type) throws TaurusServerException {
        try {
            // A non-2xx answer uses the HTTP status as the error code, e.g. 404 gives "404" with
            // the status message.
            if (!response.isSuccessful()) {
                throw new TaurusServerException(String.valueOf(response.code()), response.message());
            }
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // A missing or false "success" is a server error; errorCode and errorMsg may each be
            // null through text.
            if (!answer.has("success") || !answer.get("success").getAsBoolean()) {
                throw new TaurusServerException(new ResultError(text(answer, "errorCode"), text(answer, "errorMsg")));
            }
            JsonElement content = answer.get("content");
            // For example, content 42 returns "42", and content {"a":1} returns the text {"a":1}.
            // With no content, Gson is given null and returns null.
            if ((type == null || type == String.class) && content != null) {
                // no type asked: the content as text (JSON text unless it is a plain value)
                return (T) (content.isJsonPrimitive() ? content.getAsString() : content.toString());
            }
            return GSON.fromJson(content, type);
        } catch (IOException | RuntimeException e) {
            throw new TaurusServerException("-1", String.valueOf(e.getMessage()));
        }
    }

    /**
     * A missing or JSON-null field gives null instead of throwing.
     */
    private static String text(JsonObject answer, String key) {
        JsonElement value = answer.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
