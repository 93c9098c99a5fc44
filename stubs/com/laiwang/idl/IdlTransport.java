// Stand-in for the IDL RPC library of the long link (outside code): the client of an IdlService
// interface. A call is an HTTP POST to <server>/r/<AppName>/<Interface>/<method> with the arguments
// (all but the callback) as a JSON array. A reply {"code":"200","body":{"<fieldId>":value}} is
// decoded field by field (by each field's FieldId and type) into the model the callback takes; any
// other code, or no answer, goes to onException(code, reason). Callbacks run on the call's worker
// thread.
package com.laiwang.idl;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.Decodable;
import unnamed.IdlCallback;
import unnamed.IdlService;

public final class IdlTransport {
    private static final Gson GSON = new Gson();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static volatile String server;

    private IdlTransport() {
    }

    /** The IDL server's base URL (no trailing "/"). */
    public static void setServer(String url) {
        server = url;
    }

    public static <T extends IdlService> T get(final Class<T> type) {
        AppName app = type.getAnnotation(AppName.class);
        final String base = "/r/" + (app == null ? "" : app.value()) + "/" + type.getSimpleName() + "/";
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(type.getName(), args);
            }
            final IdlCallback<Object> callback = (IdlCallback<Object>) args[args.length - 1];
            final Object[] params = Arrays.copyOf(args, args.length - 1);
            EXECUTOR.execute(() -> call(base + method.getName(), params, modelType(method), callback));
            return null;
        }));
    }

    private static Class<?> modelType(Method method) {
        Type[] types = method.getGenericParameterTypes();
        Type callback = types[types.length - 1];
        Type model = ((ParameterizedType) callback).getActualTypeArguments()[0];
        return (Class<?>) (model instanceof ParameterizedType ? ((ParameterizedType) model).getRawType() : model);
    }

    private static void call(String path, Object[] params, Class<?> modelType, IdlCallback<Object> callback) {
        JsonObject reply;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(server + path).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(GSON.toJson(params).getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            conn.disconnect();
            reply = GSON.fromJson(body.toString("UTF-8"), JsonObject.class);
        } catch (Exception e) {
            callback.onException("-1", String.valueOf(e));
            return;
        }
        String code = reply == null || !reply.has("code") ? "-1" : reply.get("code").getAsString();
        if (!"200".equals(code)) {
            callback.onException(code, reply != null && reply.has("reason") ? reply.get("reason").getAsString() : "");
            return;
        }
        Object model;
        try {
            model = decode(reply.getAsJsonObject("body"), modelType);
        } catch (ReflectiveOperationException e) {
            callback.onException("-2", String.valueOf(e));
            return;
        }
        callback.onSuccess(model);
    }

    private static Object decode(JsonObject body, Class<?> modelType) throws ReflectiveOperationException {
        Object model = modelType.getDeclaredConstructor().newInstance();
        for (Field field : modelType.getDeclaredFields()) {
            FieldId id = field.getAnnotation(FieldId.class);
            if (id == null || body == null) {
                continue;
            }
            JsonElement value = body.get(String.valueOf(id.value()));
            if (value != null && !value.isJsonNull()) {
                ((Decodable) model).decode(id.value(), GSON.fromJson(value, field.getGenericType()));
            }
        }
        return model;
    }
}
