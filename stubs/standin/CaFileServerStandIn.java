// Stand-in for the OA file servers the CA web bridge talks to, on 127.0.0.1: GET serves the files
// put on it by path; a multipart POST to any path is kept (its form fields and file bytes) and
// answered {"success":true}.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the files put on it by path over GET from a free loopback port, with 404 and no body for
 * any other path. Every POST, whatever its path, adds one entry to uploads: each multipart part's
 * text after its headers, minus two trailing characters, is stored under its field name, or under
 * "file" for a part with a filename.
 */
public class CaFileServerStandIn implements AutoCloseable {
    private static final Pattern PART = Pattern.compile(
            "Content-Disposition: form-data; name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?\r\n(?:Content-Type: [^\r]*\r\n)?\r\n",
            Pattern.DOTALL);

    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    /** Each upload: its form fields, and the file under the key "file" (ISO-8859-1 text of the bytes). */
    public final List<Map<String, String>> uploads = new CopyOnWriteArrayList<Map<String, String>>();

    public CaFileServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void put(String path, byte[] body) {
        files.put(path, body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] reply;
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            Map<String, String> upload = new ConcurrentHashMap<String, String>();
            for (String part : body.split(Pattern.quote(boundary))) {
                Matcher m = PART.matcher(part);
                if (m.find()) {
                    String value = part.substring(m.end(), Math.max(m.end(), part.length() - 2));
                    upload.put(m.group(2) != null ? "file" : m.group(1), value);
                }
            }
            uploads.add(upload);
            reply = "{\"success\":true}".getBytes(StandardCharsets.UTF_8);
        } else {
            byte[] file = files.get(exchange.getRequestURI().getPath());
            status = file == null ? 404 : 200;
            reply = file == null ? new byte[0] : file;
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
