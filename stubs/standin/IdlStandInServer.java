// Stand-in for the IM server's IDL RPC side, on 127.0.0.1: answers the calls IdlTransport sends
// (POST /r/<app>/<Interface>/<method>, JSON array of arguments). It serves BlackboardIService:
// canManage(cid) tells whether the signed-in user may manage the group's blackboard, from the
// conversations put here; an unknown conversation is answered 404, a wrong argument list 400, an
// unknown method 404. Start it with get(); its address is url().
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IdlStandInServer {
    private static IdlStandInServer instance;

    private final HttpServer server;
    private final Map<String, Boolean> managed = new ConcurrentHashMap<>();

    public static synchronized IdlStandInServer get() throws IOException {
        if (instance == null) {
            instance = new IdlStandInServer();
        }
        return instance;
    }

    private IdlStandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/r/", ex -> {
            JsonObject reply = new JsonObject();
            try (InputStreamReader in = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
                JsonArray args = new Gson().fromJson(in, JsonArray.class);
                answer(ex.getRequestURI().getPath(), args, reply);
            } catch (RuntimeException e) {
                reply.addProperty("code", "400");
                reply.addProperty("reason", String.valueOf(e));
            }
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
    }

    private void answer(String path, JsonArray args, JsonObject reply) {
        if (!"/r/DD/BlackboardIService/canManage".equals(path)) {
            reply.addProperty("code", "404");
            reply.addProperty("reason", "no method " + path);
        } else if (args == null || args.size() != 1 || !args.get(0).isJsonPrimitive()) {
            reply.addProperty("code", "400");
            reply.addProperty("reason", "canManage takes one conversation id");
        } else if (!managed.containsKey(args.get(0).getAsString())) {
            reply.addProperty("code", "404");
            reply.addProperty("reason", "no conversation " + args.get(0).getAsString());
        } else {
            JsonObject body = new JsonObject();
            body.addProperty("1", managed.get(args.get(0).getAsString()));
            reply.addProperty("code", "200");
            reply.add("body", body);
        }
    }

    /** The base URL, without a trailing "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A group conversation and whether the signed-in user manages its blackboard. */
    public void putConversation(String cid, boolean canManage) {
        managed.put(cid, canManage);
    }
}
