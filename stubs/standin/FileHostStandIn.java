// Stand-in for the download hosts the app fetches from (APK update host, version info, ...): a
// plain HTTP server on 127.0.0.1 serving the files put on it by path, with Content-Length, and
// 404 for any other path. Start it with get(); its address is url().
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileHostStandIn {
    private static FileHostStandIn instance;

    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();

    public static synchronized FileHostStandIn get() throws IOException {
        if (instance == null) {
            instance = new FileHostStandIn();
        }
        return instance;
    }

    private FileHostStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            byte[] body = files.get(ex.getRequestURI().getPath());
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            ex.getResponseHeaders().set("Content-Type", types.get(ex.getRequestURI().getPath()));
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
    }

    /** The base URL, ending with "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Serves the bytes at /path; returns the file's URL. */
    public String put(String path, byte[] body, String contentType) {
        files.put("/" + path, body);
        types.put("/" + path, contentType);
        return url() + path;
    }
}
