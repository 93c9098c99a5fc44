// Stand-in for the SSL VPN proxy engine (the native libKLUtils/libProxyModule/libInterFace behind
// com.talrorix.sslproxy): a key/value config kept in an XML properties file, the local status
// service (HTTP /status, /jservice, anything else echoed) on 127.0.0.1:StatusPort, one plain TCP
// relay per "reverse.N" app of the gateway policy (127.0.0.1:local.port to dest.ip:dest.port), and
// the engine's events sent as GBK JSON {"event":n,"data":".."} to SocketEventServer:SocketEventPort
// once the app's event socket is bound.
// A port set to 0 in the config is given a free loopback port when the config is loaded. The
// certificates the engine offers are those "inserted" with insertCert (a card in the reader).
package standin.proxy;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All of the entry points are synchronized and share static state, and they must be called in
 * order: load fills config, init needs EnginePath, setCert selects a card certificate, and only
 * then does start succeed. Each start first tears down any earlier status server and relays, then
 * rebuilds services from the policy. Events go out as one UDP datagram when SocketEventServer and
 * SocketEventPort are configured. Otherwise they go to configRef's callUpdateMsg through
 * reflection. stop emits its events only when the engine was running. finish also clears
 * initialized, so init must run again before the next start.
 */
public final class ProxyEngine {
    static final int OK = 1;
    static final int FAILED = 0;
    static final int ST_RUN = 17;
    static final int ST_STOP = 257;

    static final Map<String, String> config = new ConcurrentHashMap<>();
    static final Map<String, String> env = new ConcurrentHashMap<>();
    static volatile String configFile;
    static volatile Object configRef;
    private static final List<String[]> certs = new ArrayList<>();
    private static volatile int selectedCert = -1;
    private static volatile boolean initialized;
    private static volatile int state = ST_STOP;
    private static HttpServer statusServer;
    private static final List<ServerSocket> relays = new ArrayList<>();
    private static final JsonArray services = new JsonArray();

    private ProxyEngine() {
    }

    /** Puts a certificate on the engine's card: common name, issuer and the PIN that opens it. */
    public static synchronized void insertCert(String cn, String issuer, String pin) {
        certs.add(new String[]{cn, issuer, pin});
    }

    static synchronized int load(String file) {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.loadFromXML(in);
        } catch (IOException e) {
            return FAILED;
        }
        configFile = file;
        for (String key : p.stringPropertyNames()) {
            String value = p.getProperty(key);
            config.put(key, key.endsWith("Port") && "0".equals(value) ? String.valueOf(freePort()) : value);
        }
        return OK;
    }

    static synchronized int save() {
        if (configFile == null) {
            return FAILED;
        }
        Properties p = new Properties();
        p.putAll(config);
        try (OutputStream out = new FileOutputStream(configFile)) {
            p.storeToXML(out, null);
            return OK;
        } catch (IOException e) {
            return FAILED;
        }
    }

    static synchronized int init() {
        if (config.get("EnginePath") == null) {
            return FAILED;
        }
        initialized = true;
        event(0, "start");
        return OK;
    }

    static synchronized String listCert() {
        JsonObject o = new JsonObject();
        if (!new File(String.valueOf(config.get("EngineSKFProvider"))).exists()) {
            event(6, "no SKF provider");
            return "";
        }
        for (int i = 0; i < certs.size(); i++) {
            JsonArray a = new JsonArray();
            a.add(certs.get(i)[0]);
            a.add(certs.get(i)[1]);
            o.add(String.valueOf(i + 1), a);
        }
        o.addProperty("count", certs.size());
        o.addProperty("ret", OK);
        return o.toString();
    }

    static synchronized int setCert(int index, String pin) {
        boolean ok = index >= 1 && index <= certs.size() && certs.get(index - 1)[2].equals(pin);
        selectedCert = ok ? index : -1;
        event(ok ? 9 : 10, ok ? certs.get(index - 1)[0] : "wrong cert or PIN");
        return ok ? OK : FAILED;
    }

    static synchronized int start() {
        String policy = config.get("Policy");
        if (!initialized || policy == null || selectedCert < 0) {
            event(12, !initialized ? "not initialized" : policy == null ? "no policy" : "no cert selected");
            return FAILED;
        }
        try {
            stopServices();
            Properties p = new Properties();
            p.load(new StringReader(policy.substring(policy.indexOf('\n') + 1)));
            Matcher m = Pattern.compile("reverse\\.\\d+(?=\\.displayname)").matcher(policy);
            while (m.find()) {
                String key = m.group();
                int local = Integer.parseInt(p.getProperty(key + ".local.port", "0"));
                String destIp = p.getProperty(key + ".dest.ip");
                int destPort = Integer.parseInt(p.getProperty(key + ".dest.port", "0"));
                ServerSocket relay = new ServerSocket(local, 50, InetAddress.getLoopbackAddress());
                relays.add(relay);
                JsonObject service = new JsonObject();
                service.addProperty("desc", p.getProperty(key + ".displayname"));
                service.addProperty("port", relay.getLocalPort());
                services.add(service);
                startRelay(relay, destIp, destPort);
            }
            int statusPort = Integer.parseInt(config.getOrDefault("StatusPort", "0"));
            statusServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), statusPort), 0);
            statusServer.createContext("/", ex -> {
                String path = ex.getRequestURI().getPath().substring(1);
                String reply;
                if (path.equals("status")) {
                    reply = "{\"ProxyService\":" + state + "}";
                } else if (path.equals("jservice")) {
                    reply = services.toString();
                } else {
                    reply = "{\"ret\":1,\"request\":" + new com.google.gson.Gson().toJson(path) + "}";
                }
                byte[] out = reply.getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, out.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            });
            statusServer.start();
            config.put("StatusPort", String.valueOf(statusServer.getAddress().getPort()));
            state = ST_RUN;
            event(16, "status service");
            event(11, services.toString());
            return OK;
        } catch (IOException | RuntimeException e) {
            stopServices();
            event(12, String.valueOf(e.getMessage()));
            return FAILED;
        }
    }

    static synchronized int stop() {
        boolean wasRunning = state == ST_RUN;
        stopServices();
        if (wasRunning) {
            event(13, "stopped");
            event(17, "status service");
        }
        return OK;
    }

    static synchronized int finish() {
        stop();
        event(14, "finish");
        initialized = false;
        return OK;
    }

    static synchronized String serviceList() {
        return services.toString();
    }

    private static void stopServices() {
        state = ST_STOP;
        if (statusServer != null) {
            statusServer.stop(0);
            statusServer = null;
        }
        for (ServerSocket relay : relays) {
            try {
                relay.close();
            } catch (IOException ignored) {
            }
        }
        relays.clear();
        while (services.size() > 0) {
            services.remove(0);
        }
    }

    private static void startRelay(final ServerSocket relay, final String destIp, final int destPort) {
        Thread t = new Thread(() -> {
            while (!relay.isClosed()) {
                try {
                    Socket client = relay.accept();
                    Socket dest = new Socket(destIp, destPort);
                    pipe(client, dest);
                    pipe(dest, client);
                } catch (IOException e) {
                    // closed, or the destination refused: the client's socket is dropped
                }
            }
        }, "proxy-relay-" + relay.getLocalPort());
        t.setDaemon(true);
        t.start();
    }

    private static void pipe(final Socket from, final Socket to) {
        Thread t = new Thread(() -> {
            byte[] buf = new byte[8192];
            try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    out.flush();
                }
            } catch (IOException ignored) {
            } finally {
                try {
                    to.shutdownOutput();
                } catch (IOException ignored) {
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** Sends an event to the app's event socket, or through the Java callback when it has none. */
    private static void event(int code, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("event", code);
        o.addProperty("data", data);
        String host = config.get("SocketEventServer");
        String port = config.get("SocketEventPort");
        if (host != null && port != null) {
            byte[] bytes = o.toString().getBytes(Charset.forName("GBK"));
            waitForListener(Integer.parseInt(port));
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName(host), Integer.parseInt(port)));
            } catch (IOException ignored) {
            }
        } else if (configRef != null) {
            try {
                Method m = configRef.getClass().getMethod("callUpdateMsg", int.class, String.class);
                m.invoke(configRef, code, data);
            } catch (ReflectiveOperationException ignored) {
            }
        }
    }

    /**
     * The app opens its event socket (UdpServerSocket) on a thread of its own: wait up to 2 s for
     * it to be bound to the port before sending.
     */
    private static void waitForListener(int port) {
        for (int i = 0; i < 100; i++) {
            try {
                Field f = Class.forName("com.selladex.sdk.core.UdpServerSocket").getDeclaredField("ds");
                f.setAccessible(true);
                DatagramSocket ds = (DatagramSocket) f.get(null);
                if (ds != null && !ds.isClosed() && ds.getLocalPort() == port) {
                    return;
                }
                Thread.sleep(20);
            } catch (ReflectiveOperationException | InterruptedException e) {
                return;
            }
        }
    }

    private static int freePort() {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             DatagramSocket d = new DatagramSocket(s.getLocalPort(), InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        } catch (IOException e) {
            return 0;
        }
    }
}
