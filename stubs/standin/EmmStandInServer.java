// Stand-in for the EMM server, on 127.0.0.1: takes the EMM client's XML requests (POST, a 4-byte
// length least significant byte first, then UTF-8 XML; header FunctionCode and Udid) and answers in
// the same frame. It keeps accounts and the devices that reported themselves. Login (function 1001)
// checks the user name and password of ClientIDInfo: LoginStatus 0 ok, 1 wrong password (with the
// tries left), 2 locked (after 5 wrong passwords, LockDuration seconds), 3 no such user;
// ForceModifyPwd 1 for an account whose password must be changed. A frame whose length does not
// match is answered 400, an unknown function 404. Start it with get(); its address is url().
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

public class EmmStandInServer {
    private static final int MAX_TRIES = 5;
    private static final int LOCK_SECONDS = 300;
    private static EmmStandInServer instance;

    private final HttpServer server;
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private final Map<String, Boolean> mustChange = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();

    public static synchronized EmmStandInServer get() throws IOException {
        if (instance == null) {
            instance = new EmmStandInServer();
        }
        return instance;
    }

    private EmmStandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/emm", this::handle);
        server.start();
    }

    /** The address requests go to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/emm";
    }

    public void addAccount(String user, String password, boolean mustChangePassword) {
        passwords.put(user, password);
        mustChange.put(user, mustChangePassword);
        failures.remove(user);
    }

    /** What the device of this udid last reported about itself (the MobileIDInfo elements). */
    public Map<String, String> device(String udid) {
        return devices.get(udid);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] frame = ex.getRequestBody().readAllBytes();
        ByteBuffer head = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN);
        if (frame.length < 4 || head.getInt() != frame.length - 4) {
            ex.sendResponseHeaders(400, -1);
            ex.close();
            return;
        }
        Document request;
        try {
            request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(Arrays.copyOfRange(frame, 4, frame.length)));
        } catch (Exception e) {
            ex.sendResponseHeaders(400, -1);
            ex.close();
            return;
        }
        String answer;
        if ("1001".equals(ex.getRequestHeaders().getFirst("FunctionCode"))) {
            remember(ex.getRequestHeaders().getFirst("Udid"), request);
            answer = login(request);
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] xml = answer.getBytes(StandardCharsets.UTF_8);
        byte[] body = ByteBuffer.allocate(4 + xml.length).order(ByteOrder.LITTLE_ENDIAN).putInt(xml.length).put(xml).array();
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private void remember(String udid, Document request) {
        Map<String, String> device = new HashMap<>();
        Node info = request.getElementsByTagName("MobileIDInfo").item(0);
        for (Node n = info == null ? null : info.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                device.put(n.getNodeName(), n.getTextContent());
            }
        }
        if (udid != null) {
            devices.put(udid, device);
        }
    }

    private String login(Document request) {
        String user = text(request, "UserName");
        String password = text(request, "UserPassword");
        int status;
        int tries = MAX_TRIES - failures.getOrDefault(user, 0);
        if (!passwords.containsKey(user)) {
            status = 3;
        } else if (tries <= 0) {
            status = 2;
        } else if (passwords.get(user).equals(password)) {
            status = 0;
            failures.remove(user);
            tries = MAX_TRIES;
        } else {
            failures.merge(user, 1, Integer::sum);
            tries--;
            status = tries <= 0 ? 2 : 1;
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Response><EMMLoginResult>"
                + "<LoginStatus>" + status + "</LoginStatus>"
                + "<PwdRetryTimes>" + Math.max(tries, 0) + "</PwdRetryTimes>"
                + "<LockDuration>" + (status == 2 ? LOCK_SECONDS : 0) + "</LockDuration>"
                + "<ForceModifyPwd>" + (status == 0 && mustChange.getOrDefault(user, false) ? 1 : 0) + "</ForceModifyPwd>"
                + "</EMMLoginResult></Response>";
    }

    private static String text(Document doc, String tag) {
        Node node = doc.getElementsByTagName(tag).item(0);
        return node == null ? null : node.getTextContent();
    }
}
