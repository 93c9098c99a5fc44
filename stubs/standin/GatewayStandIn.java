// Stand-in for the app's gateway server (its env URL type 2) on 127.0.0.1: the log-upload
// endpoint records each uploaded log's form (account, tenant, media id, device); the message-box
// query answers, for each asked position, the boxes held for it (a JSON array text), as a JSON
// object by position; answers come in the gateway's envelope (success, content). Other paths get
// 404.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.Gson;

public class GatewayStandIn implements AutoCloseable {
    private final HttpServer server;
    private final List<Map<String, String>> logUploads = new CopyOnWriteArrayList<>();
    private final Map<String, String> messageBoxes = new ConcurrentHashMap<>();

    public GatewayStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/gov-ding-ops/log/content/upload", ex -> {
            Map<String, String> form = new HashMap<>();
            for (String[] pair : form(ex)) {
                form.put(pair[0], pair[1]);
            }
            logUploads.add(form);
            answer(ex, 200, "true");
        });
        server.createContext("/notification/message/MessageQueryService/positionMessageBox/query", ex -> {
            Map<String, String> boxes = new LinkedHashMap<>();
            for (String[] pair : form(ex)) {
                if (pair[0].equals("messageBoxPositions") && messageBoxes.containsKey(pair[1])) {
                    boxes.put(pair[1], messageBoxes.get(pair[1]));
                }
            }
            answer(ex, 200, new Gson().toJson(boxes));
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The forms of the logs uploaded so far. */
    public List<Map<String, String>> logUploads() {
        return logUploads;
    }

    /** Holds the boxes (a JSON array text) of a position. */
    public void putMessageBoxes(String position, String boxesJson) {
        messageBoxes.put(position, boxesJson);
    }

    private static List<String[]> form(HttpExchange ex) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        List<String[]> pairs = new ArrayList<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                pairs.add(new String[]{URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8")});
            }
        }
        return pairs;
    }

    /** Answers in the gateway's envelope, the content as a text. */
    private static void answer(HttpExchange ex, int code, String content) throws IOException {
        Map<String, Object> envelope = new HashMap<>();
        envelope.put("success", true);
        envelope.put("content", content);
        byte[] bytes = new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
