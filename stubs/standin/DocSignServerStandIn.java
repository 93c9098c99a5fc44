// Stand-in for the OA document server of read-and-sign, on 127.0.0.1: GET serves the documents
// put on it (with Content-Length), 404 otherwise; a multipart POST to /upload stores the file it
// carries under /signed/N/<file name> and answers {"url": <its address>}.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the documents put on it by raw path over GET from a free loopback port, with 404
 * otherwise. A POST to /upload stores the bytes of the part that has a file name, up to the next
 * boundary, under /signed/N/<name>, where N counts uploads, and answers that file's URL; a POST
 * with no such part gets 400. get(url) reads a stored file back by the path of its URL.
 */
public class DocSignServerStandIn implements AutoCloseable {
    private static final Pattern FILE_PART = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"\r\n(?:Content-Type: [^\r]*\r\n)?\r\n");

    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    private int uploads;

    public DocSignServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void put(String path, byte[] body) {
        files.put(path, body);
    }

    /** The stored file at the url's path, or null. */
    public byte[] get(String url) {
        return files.get(url.substring(url.indexOf('/', "http://".length())));
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] reply;
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod()) && "/upload".equals(exchange.getRequestURI().getPath())) {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9);
            Matcher m = FILE_PART.matcher(text);
            if (m.find()) {
                String path;
                synchronized (this) {
                    path = "/signed/" + (++uploads) + "/" + m.group(1);
                }
                files.put(path, Arrays.copyOfRange(body, m.end(), text.indexOf(boundary, m.end())));
                reply = ("{\"url\":\"" + url(path) + "\"}").getBytes(StandardCharsets.UTF_8);
            } else {
                status = 400;
                reply = "{\"error\":\"no file\"}".getBytes(StandardCharsets.UTF_8);
            }
        } else {
            byte[] file = files.get(exchange.getRequestURI().getRawPath());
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
