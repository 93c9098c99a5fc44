package unnamed;

import com.alibaba.dinggov.foundation.network.NetworkRequest;
import com.alibaba.dinggov.util.ThreadPool;
import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The app's HTTP client for its gateway: sends a NetworkRequest (baseUrl + path, form parameters,
 * headers) and decodes a 2xx body to the asked type; any other answer is a ResultError2 with the
 * HTTP status as its code.
 */
public class NetworkService {

    public <T> ServiceResult<T> request(NetworkRequest request, Class<T> type) {
        try {
            String query = encode(request);
            boolean get = "GET".equals(request.getMethod());
            URL url = new URL(request.getBaseUrl() + request.getPath() + (get && !query.isEmpty() ? "?" + query : ""));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(request.getMethod());
            conn.setConnectTimeout(request.getConnectTimeout() > 0 ? (int) request.getConnectTimeout() : 30000);
            conn.setReadTimeout(request.getReadTimeout() > 0 ? (int) request.getReadTimeout() : 30000);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (!get) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(query.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            boolean ok = code >= 200 && code < 300;
            String body = read(ok ? conn.getInputStream() : conn.getErrorStream());
            if (!ok) {
                return new ServiceResult<>(new ResultError2(String.valueOf(code), body));
            }
            T model = type == String.class ? type.cast(body) : JSON.parseObject(body, type);
            return new ServiceResult<>(model);
        } catch (Exception e) {
            return new ServiceResult<>(new ResultError2("-1", e.getMessage()));
        }
    }

    /** Sends on the background executor and answers the callback there. */
    public <T> void send(final NetworkRequest request, final Class<T> type, final NetworkCallback callback) {
        ThreadPool.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ServiceResult<T> result = request(request, type);
                if (result.isSuccess()) {
                    callback.onSuccess(result.getModel());
                } else {
                    callback.onFailure(result.getError());
                }
            }
        });
    }

    private static String encode(NetworkRequest request) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> param : request.getParams().entrySet()) {
            append(sb, param.getKey(), param.getValue());
        }
        for (Map.Entry<String, List<String>> param : request.getListParams().entrySet()) {
            for (String value : param.getValue()) {
                append(sb, param.getKey(), value);
            }
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String key, String value) throws Exception {
        if (sb.length() > 0) {
            sb.append('&');
        }
        sb.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
    }

    private static String read(InputStream in) throws Exception {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
