// Stand-in for the account server (a sign-in service that can't be had here): a plain HTTP server
// on 127.0.0.1 answering the account bundle's paths with {"success","content","errorCode","errorMsg"}.
// It keeps accounts, session tokens, sent SMS codes (the phone's inbox: smsTo) and QR login codes in
// memory. Wrong passwords count down from 5 tries (PASSWORD_ERROR), then the account is locked
// (ACCOUNT_LOCKED). Start it with get(); its address is url().
package standin.account;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountStandInServer {
    private static final Gson GSON = new Gson();
    private static final int TRIES = 5;
    private static AccountStandInServer instance;

    private static final class Acc {
        String id, account, password, name, mobile, realmId, avatar;
        boolean admin;
        int failures;
    }

    private final HttpServer server;
    private final Map<String, Acc> accounts = new ConcurrentHashMap<>();
    private final Map<String, Acc> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> qrCodes = new ConcurrentHashMap<>();
    /** When set, the main SMS channel fails and only the backup one sends. */
    public volatile boolean smsChannelDown;

    public static synchronized AccountStandInServer get() throws IOException {
        if (instance == null) {
            instance = new AccountStandInServer();
        }
        return instance;
    }

    private AccountStandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void addAccount(String id, String account, String password, String name, String mobile, String realmId, boolean admin) {
        Acc a = new Acc();
        a.id = id;
        a.account = account;
        a.password = password;
        a.name = name;
        a.mobile = mobile;
        a.realmId = realmId;
        a.admin = admin;
        accounts.put(account, a);
    }

    public void addQrCode(String code, String clientName) {
        qrCodes.put(code, clientName);
    }

    /** The last code sent to this mobile, or null. */
    public String smsTo(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Ends every session (as a sign-out elsewhere would). */
    public void expireSessions() {
        tokens.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = params(exchange);
        Acc me = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        Object content;
        try {
            content = answer(exchange.getRequestURI().getPath(), p, me);
        } catch (Refusal r) {
            reply(exchange, false, null, r.code, r.getMessage());
            return;
        }
        reply(exchange, true, content, null, null);
    }

    private static final class Refusal extends Exception {
        final String code;

        Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private Object answer(String path, Map<String, String> p, Acc me) throws Refusal {
        switch (path) {
            case "/account/login": return login(p);
            case "/sms/send":
                if (smsChannelDown) {
                    throw new Refusal("SMS_CHANNEL_ERROR", "sms channel unavailable");
                }
                return sms(p);
            case "/sms/backup/send": return sms(p);
            case "/sms/verify": return p.get("code") != null && p.get("code").equals(smsCodes.get(p.get("mobile")));
            case "/qrlogin/info":
                if (!qrCodes.containsKey(String.valueOf(p.get("code")))) {
                    throw new Refusal("QRCODE_EXPIRED", "qrcode expired");
                }
                return map("code", p.get("code"), "clientName", qrCodes.get(p.get("code")), "status", "WAIT");
            case "/account/loginStatus": return map("login", me != null, "forceChangePassword", false);
            case "/account/avatarConfig": return map("allowUpload", true, "avatars", Arrays.asList("avatar/1.png", "avatar/2.png"));
            default:
        }
        if (me == null) {
            throw new Refusal("NOT_LOGIN", "not signed in");
        }
        switch (path) {
            case "/account/password/verify": return verify(me, p);
            case "/account/password/change": return change(me, p);
            case "/account/detail": {
                Acc who = me;
                if (p.get("userId") != null) {
                    who = null;
                    for (Acc a : accounts.values()) {
                        who = a.id.equals(p.get("userId")) ? a : who;
                    }
                    if (who == null) {
                        throw new Refusal("ACCOUNT_NOT_EXIST", "no such account");
                    }
                }
                return map("account", account(who), "organizationNameLine", who.realmId, "admin", who.admin);
            }
            case "/account/admins": {
                List<Object> admins = new ArrayList<>();
                for (Acc a : accounts.values()) {
                    if (a.admin && a.realmId.equals(me.realmId)) {
                        admins.add(map("accountId", a.id, "name", a.name, "mobile", a.mobile));
                    }
                }
                return admins;
            }
            case "/account/info/keys": return Arrays.asList("name", "mobile", "avatar");
            case "/account/info/update":
                if (p.get("name") != null) me.name = p.get("name");
                if (p.get("avatar") != null) me.avatar = p.get("avatar");
                return map("accountId", me.id, "name", me.name, "mobile", me.mobile, "avatar", me.avatar);
            case "/account/info/updateFor": {
                Acc a = accounts.get(String.valueOf(p.get("account")));
                if (!me.admin || a == null) {
                    return false;
                }
                if (p.get("name") != null) a.name = p.get("name");
                return true;
            }
            case "/account/verifyAction": return p.get("ticket") != null && p.get("ticket").startsWith(me.id + ":");
            case "/account/password/verifyByCode": return map("success", true, "ticket", me.id + ":" + p.get("codeType"));
            default:
                throw new Refusal("404", "no such path " + path);
        }
    }

    private Object login(Map<String, String> p) throws Refusal {
        Acc a;
        if ("token".equals(p.get("loginType"))) {
            a = tokens.get(String.valueOf(p.get("token")));
            if (a == null) {
                throw new Refusal("TOKEN_INVALID", "session expired");
            }
        } else {
            a = accounts.get(String.valueOf(p.get("account")));
            if (a == null) {
                throw new Refusal("ACCOUNT_NOT_EXIST", "no such account");
            }
            if (a.failures >= TRIES) {
                throw new Refusal("ACCOUNT_LOCKED", "account locked");
            }
            if (!a.password.equals(p.get("password"))) {
                a.failures++;
                throw new Refusal(a.failures >= TRIES ? "ACCOUNT_LOCKED" : "PASSWORD_ERROR",
                        "wrong password, " + (TRIES - a.failures) + " tries left");
            }
            a.failures = 0;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, a);
        return map("token", token, "account", account(a));
    }

    private Object sms(Map<String, String> p) throws Refusal {
        String mobile = p.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Refusal("MOBILE_INVALID", "invalid mobile");
        }
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        smsCodes.put(mobile, code);
        return map("ticket", UUID.randomUUID().toString(), "resendAfter", 60);
    }

    private Object verify(Acc me, Map<String, String> p) throws Refusal {
        String sent = p.get("password");
        String type = p.get("encryptType");
        boolean ok = sent != null && sent.equals(digest(me.password, type));
        if (!ok) {
            me.failures++;
        }
        return map("success", ok, "ticket", ok ? me.id + ":" + p.get("sence") : null, "retryTimes", TRIES - me.failures);
    }

    private static String digest(String password, String type) {
        if (type == null || "NONE".equals(type)) {
            return password;
        }
        byte[] data = password.getBytes(StandardCharsets.UTF_8);
        byte[] out;
        if ("SM3".equals(type)) {
            org.bouncycastle.crypto.digests.SM3Digest sm3 = new org.bouncycastle.crypto.digests.SM3Digest();
            sm3.update(data, 0, data.length);
            out = new byte[32];
            sm3.doFinal(out, 0);
        } else {
            try {
                out = java.security.MessageDigest.getInstance(type).digest(data);
            } catch (java.security.NoSuchAlgorithmException e) {
                return null;
            }
        }
        return org.bouncycastle.util.encoders.Hex.toHexString(out);
    }

    private Object change(Acc me, Map<String, String> p) throws Refusal {
        String type = String.valueOf(p.get("type"));
        if ("RESET_BY_SMS".equals(type)) {
            if (p.get("code") == null || !p.get("code").equals(smsCodes.get(me.mobile))) {
                throw new Refusal("SMS_CODE_ERROR", "wrong sms code");
            }
        } else if (!me.password.equals(p.get("oldPwd"))) {
            throw new Refusal("PASSWORD_ERROR", "wrong old password");
        }
        me.password = p.get("newPwd");
        return true;
    }

    private static Map<String, Object> account(Acc a) {
        return map("accountId", a.id, "account", a.account, "name", a.name, "mobile", a.mobile, "realmId", a.realmId);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (text.startsWith("{")) {
            JsonObject json = GSON.fromJson(text, JsonObject.class);
            json.entrySet().forEach(e -> p.put(e.getKey(), e.getValue().getAsString()));
        } else {
            query = query == null ? text : query + "&" + text;
        }
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return p;
    }

    private static void reply(HttpExchange exchange, boolean success, Object content, String code, String msg) throws IOException {
        Map<String, Object> answer = map("success", success, "content", content, "errorCode", code, "errorMsg", msg);
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
