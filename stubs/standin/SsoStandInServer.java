// Stand-in for the IAM single sign-on server (a sign-in service that can't be had here): a plain
// HTTP server on 127.0.0.1 answering the paths of com.zentafen.kiamsso_sdk.apibase.SSOGA with the
// codes the client reads, and the SSL gateway's policy at gw/policy and android/client.properties
// (gatewayPolicy) (20000 success, 30105/30106 login, 30700/30702/30703 PIN, 30601 password,
// 30603 SMS code). It keeps users, tickets and PINs in memory; PINs are kept as the ciphertext the
// client sends and compared as such. Start it with get(); its address is url().
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.encoders.Hex;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SsoStandInServer {
    private static SsoStandInServer instance;

    private final HttpServer server;
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> pins = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> actived = new ConcurrentHashMap<>();
    private final Map<String, String> tgts = new ConcurrentHashMap<>();
    private final Map<String, String[]> sts = new ConcurrentHashMap<>();
    private final Map<String, String> sysInfo = new ConcurrentHashMap<>();
    /** The text served at gw/policy (the gateway's SSL policy). */
    public volatile String gatewayPolicy = "";
    private final AtomicInteger serial = new AtomicInteger();

    public static synchronized SsoStandInServer get() throws IOException {
        if (instance == null) {
            instance = new SsoStandInServer();
        }
        return instance;
    }

    private SsoStandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL, ending with "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void addUser(String name, String password) {
        passwords.put(name, password);
        actived.put(name, false);
    }

    /** The SMS code last sent to the user, as the user would read it on the phone. */
    public String smsCodeOf(String name) {
        return smsCodes.get(name);
    }

    public void putSysInfo(String name, String url) {
        sysInfo.put(name, url);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> p = form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            p.putAll(form(text));
        }
        String method = ex.getRequestMethod();
        String user = p.get("username") != null ? p.get("username") : p.get("userId");
        Object reply;
        int status = 200;
        if (path.equals("v1/tickets") && method.equals("POST")) {
            reply = login(user, p.get("password"), false);
            status = 201;
        } else if (path.equals("v1/mfa/tickets")) {
            reply = login(user, p.get("password"), true);
        } else if (path.equals("v1/mfa/tickets/code")) {
            boolean ok = code(user).equals(p.get("code"));
            reply = result(ok ? 20000 : 30104, ok ? newTicket("TGT", user) : null);
        } else if (path.startsWith("v1/tickets/") && path.endsWith("/session")) {
            String owner = tgts.get(path.split("/")[2]);
            JsonObject data = new JsonObject();
            JsonArray auth = new JsonArray();
            auth.add("password");
            data.add("authSuccess", auth);
            JsonObject info = new JsonObject();
            info.addProperty("USER_ID", owner);
            data.add("userInfo", info);
            reply = owner == null ? result(30102, null) : result(20000, data);
        } else if (path.startsWith("v1/tickets/") && path.endsWith("/all")) {
            String owner = tgts.remove(path.split("/")[2]);
            tgts.values().removeIf(u -> u.equals(owner));
            reply = result(owner == null ? 30102 : 20000, null);
        } else if (path.startsWith("v1/tickets/") && method.equals("DELETE")) {
            String tgt = path.substring("v1/tickets/".length());
            reply = tgts.remove(tgt) != null ? "TGT " + tgt + " deleted" : "TGT not found";
        } else if (path.startsWith("v1/tickets/")) {
            String owner = tgts.get(path.substring("v1/tickets/".length()));
            JsonObject o = new JsonObject();
            o.addProperty("code", owner == null ? 30102 : 20000);
            if (owner != null) {
                String st = "ST-" + serial.incrementAndGet() + "-" + owner;
                sts.put(st, new String[]{owner, p.get("service")});
                o.addProperty("st", st);
            }
            reply = o;
        } else if (path.equals("serviceValidate")) {
            String[] st = sts.remove(String.valueOf(p.get("ticket")));
            JsonObject o = new JsonObject();
            boolean ok = st != null && st[1].equals(p.get("service"));
            o.addProperty("code", ok ? 20000 : 30101);
            if (ok) {
                o.addProperty("user", st[0]);
            }
            reply = o;
        } else if (path.startsWith("v1/st/")) {
            reply = result(sts.remove(path.substring("v1/st/".length())) != null ? 20000 : 30101, null);
        } else if (path.equals("pin") && method.equals("POST") && p.containsKey("oldPinCode")) {
            reply = result(checkPin(user, p.get("oldPinCode"), () -> pins.put(user, p.get("newPinCode"))), null);
        } else if (path.equals("pin")) {
            boolean known = passwords.containsKey(user);
            if (known) {
                pins.put(user, p.get("pinCode"));
            }
            reply = result(known ? 20000 : 30700, null);
        } else if (path.equals("pin/validate")) {
            reply = result(checkPin(user, p.get("pinCode"), () -> null), null);
        } else if (path.equals("pin/exists")) {
            reply = result(passwords.containsKey(user) ? 20000 : 30700, String.valueOf(pins.containsKey(user)));
        } else if (path.equals("user/password")) {
            String stored = passwords.get(user);
            boolean ok = stored != null && digest(stored).equals(p.get("oldPassword"));
            reply = result(ok ? 20000 : 30601, null);
            if (ok) {
                passwords.put(user, "digest:" + p.get("newPassword"));
            }
        } else if (path.equals("user/password/reset")) {
            boolean ok = code(user).equals(p.get("mobileCode"));
            if (ok) {
                passwords.put(user, "digest:" + p.get("password"));
            }
            reply = result(ok ? 20000 : 30603, null);
        } else if (path.equals("user/mobileCode") || path.equals("user/mobileCode/login")) {
            boolean known = passwords.containsKey(user);
            if (known) {
                smsCodes.put(user, String.format("%06d", serial.incrementAndGet() * 7919 % 1000000));
            }
            reply = result(known ? 20000 : 30105, null);
        } else if (path.equals("user/mobileCode/validate")) {
            reply = result(code(user).equals(p.get("mobileCode")) ? 20000 : 30603, "SMS-TOKEN-" + user);
        } else if (path.equals("user/active")) {
            boolean ok = code(user).equals(p.get("mobileCode"));
            Boolean was = actived.get(user);
            if (ok && was != null) {
                actived.put(user, true);
            }
            reply = result(was == null ? 30500 : !ok ? 30603 : was ? 30504 : 20000, null);
        } else if (path.equals("user/actived")) {
            Boolean was = actived.get(user);
            reply = result(was == null ? 30500 : 20000, was != null && was);
        } else if (path.startsWith("status")) {
            JsonArray table = new JsonArray();
            int[] codes = {20000, 30106, 30700, 30702, 30703};
            String[] texts = {"成功", "密码错误", "用户不存在", "PIN码错误", "用户未设置PIN码"};
            for (int i = 0; i < codes.length; i++) {
                JsonObject row = new JsonObject();
                row.addProperty("code", codes[i]);
                row.addProperty("message", texts[i]);
                table.add(row);
            }
            reply = result(20000, table);
        } else if (path.equals("sysinfo")) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> e : sysInfo.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("name", e.getKey());
                row.addProperty("url", e.getValue());
                list.add(row);
            }
            reply = result(20000, list);
        } else if (path.startsWith("face") || path.equals("mfa/auth")) {
            reply = result(passwords.containsKey(user) || user == null ? 20000 : 30105, "");
        } else if (path.equals("oauth2/authorize")) {
            reply = result(20000, "AUTH-" + serial.incrementAndGet() + "-" + p.get("client_id"));
        } else if (path.equals("oauth2/app")) {
            reply = result(20000, "{\"client_id\":\"" + p.get("client_id") + "\"}");
        } else if (path.startsWith("qrcode/")) {
            JsonObject o = new JsonObject();
            o.addProperty("code", 20000);
            o.addProperty("message", "");
            o.addProperty("data", path.endsWith("login") ? text : p.get("code"));
            reply = o;
        } else if (path.equals("gw/policy") || path.equals("android/client.properties")) {
            reply = gatewayPolicy;
        } else {
            status = 404;
            reply = "no such path: " + path;
        }
        byte[] out = (reply instanceof String ? (String) reply : new Gson().toJson((JsonElement) reply))
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply instanceof String ? "text/plain; charset=UTF-8" : "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject login(String user, String password, boolean digested) {
        String stored = passwords.get(user);
        if (stored == null) {
            return result(30105, null);
        }
        String expected = stored.startsWith("digest:") ? stored.substring(7) : digested ? digest(stored) : stored;
        if (!expected.equals(password)) {
            return result(30106, null);
        }
        JsonObject o = result(20000, null);
        o.addProperty("tgt", newTicket("TGT", user));
        return o;
    }

    private int checkPin(String user, String pin, java.util.function.Supplier<Object> onMatch) {
        if (!passwords.containsKey(user)) {
            return 30700;
        }
        String stored = pins.get(user);
        if (stored == null) {
            return 30703;
        }
        if (!stored.equals(pin)) {
            return 30702;
        }
        onMatch.get();
        return 20000;
    }

    private String newTicket(String kind, String user) {
        String ticket = kind + "-" + serial.incrementAndGet() + "-" + Integer.toHexString(user.hashCode());
        tgts.put(ticket, user);
        return ticket;
    }

    private String code(String user) {
        String code = user == null ? null : smsCodes.get(user);
        return code == null ? "\u0000" : code;
    }

    private static JsonObject result(int code, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", code == 20000 ? "" : "error " + code);
        if (data instanceof JsonElement) {
            o.add("data", (JsonElement) data);
        } else if (data instanceof Boolean) {
            o.addProperty("data", (Boolean) data);
        } else if (data != null) {
            o.addProperty("data", data.toString());
        }
        return o;
    }

    /** The password digest the client sends: SHA-1, then SM3, in hex. */
    private static String digest(String password) {
        try {
            byte[] sha = MessageDigest.getInstance("SHA").digest(password.getBytes(StandardCharsets.UTF_8));
            SM3Digest sm3 = new SM3Digest();
            sm3.update(sha, 0, sha.length);
            byte[] out = new byte[32];
            sm3.doFinal(out, 0);
            return Hex.toHexString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> map = new ConcurrentHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return map;
    }
}
