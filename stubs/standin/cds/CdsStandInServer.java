/* Stand-in for the certificate service (CDS) that the cert-service client (kl.cds) and the SMF
 * facade talk to: a small HTTP server on 127.0.0.1 with a test CA. It registers terminals and cert
 * devices, hands out the offline init policy and the policies, answers secondary auth with a
 * captcha and a token, issues, updates, revokes and recovers certificates by really signing the
 * device's PKCS#10 requests (SM2 with SM3, or RSA with SHA-256), unlocks with the SO PIN, keeps
 * messages, feedback and uploaded logs, and serves the public INI texts (software package, CA
 * addresses) over HTTP and over TLS-PSK. For a dual-cert type it also issues an encryption
 * certificate for a key pair the CA makes and keeps (cert_enc), and sends that key pair enveloped to
 * the request's key (cert_enc_key: SM4 session key under the sign key, as the SKF import takes it);
 * update re-certifies the kept key, recover sends it again with its certificate. Every answer is computed from the request
 * and the server's own records. */
package standin.cds;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import standin.skf.SoftSkf;

public class CdsStandInServer implements AutoCloseable {
    static final BouncyCastleProvider BC = new BouncyCastleProvider();
    static final ASN1ObjectIdentifier SM3_SM2 = new ASN1ObjectIdentifier("1.2.156.10197.1.501");
    static final ASN1ObjectIdentifier SHA256_RSA = new ASN1ObjectIdentifier("1.2.840.113549.1.1.11");
    static final int ISSUED = 2000, TOBE_ISSUE = 1002, TOBE_UPDATE = 2002, TOBE_POSTPONE = 2004, TOBE_KEYUPDATE = 2015,
            TOBE_REVOKED = 2019, REVOKED = 2006,
            TOBE_UNLOCKED = 2023, UNREGISTERED = -2, REGISTERED = 2000;

    /** The policy the service hands out: cert device and cert type (set before a client initializes). */
    public String cspName = "KOAL File Store v1.0", appName = "SMF_APP", containerName = "SMF_CON";
    public String devicePin = "1234567812345678", soPin = "12345678";
    public String keyAlgo = "SM2";
    public int keyBits = 256;
    public boolean dualCert = false;

    /** Records: terminals by tid, certificates by serial (hex), feedback, uploaded logs, users. */
    public final Map<String, Integer> terminals = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, Cert> certs = Collections.synchronizedMap(new LinkedHashMap<>());
    public final List<Map<String, Object>> feedback = Collections.synchronizedList(new ArrayList<>());
    public final List<byte[]> logs = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, Map<String, Object>> users = Collections.synchronizedMap(new HashMap<>());
    /** The last state report (location, local time) of each terminal. */
    public final Map<String, Map<String, Object>> termReports = Collections.synchronizedMap(new HashMap<>());
    /** Captchas sent by SMS, by the phone number of the auth request. */
    public final Map<String, String> sms = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, String> captchas = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, Integer> pending = Collections.synchronizedMap(new HashMap<>());

    public static class Cert {
        public String uid, cid, serial;
        public byte[] der;
        public int status;
        byte[] envelope;
        /** Dual cert: the encryption certificate and the key pair the CA keeps for it. */
        public String encSerial;
        public byte[] encDer;
        KeyPair encKey;
    }

    /** The public service's TLS-PSK identity and key (the client's config holds the key encrypted). */
    public static final String PSK_IDENTITY = "ID-KL-CDS-TLS-PSK-V1";
    public String psk = "stand-in public service key";

    private final HttpServer server, publicServer;
    private final KeyPair caSm2, caRsa;
    private final X500Name caName = new X500Name("CN=Stand-in Test CA,O=Fujian CA stand-in,C=CN");
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    public CdsStandInServer() throws Exception {
        KeyPairGenerator sm2 = KeyPairGenerator.getInstance("EC", BC);
        sm2.initialize(new ECGenParameterSpec("sm2p256v1"), random);
        caSm2 = sm2.generateKeyPair();
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", BC);
        rsa.initialize(2048, random);
        caRsa = rsa.generateKeyPair();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", this::service);
        server.start();
        publicServer = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        publicServer.createContext("/", this::publicService);
        publicServer.start();
    }

    /** Starts the service and points the app's service settings (the ports in its sdk.configuration.ini) at it. */
    public static CdsStandInServer startFor(android.content.Context app) throws Exception {
        CdsStandInServer s = new CdsStandInServer();
        kl.cds.api.client.logic.config.IApiClientCfg cfg = kl.cds.android.sdk.CdsSdkFactory.genSDKEx(app).getApiClientCfg();
        cfg.setServicePort(String.valueOf(s.server.getAddress().getPort()));
        cfg.setPublicServicePort(String.valueOf(s.publicPort()));
        return s;
    }

    /** The service address for SMF_Initialize / ApiClientCfg.serviceHost, e.g. http://127.0.0.1:PORT/. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int publicPort() {
        return publicServer.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
        publicServer.stop(0);
        try {
            if (echo != null) echo.close();
            if (pskServer != null) pskServer.close();
        } catch (IOException ignored) {
        }
    }

    // ---- transport ----
    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void service(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        try {
            if (path.equals("op/upload")) {
                logs.add(body);
                send(ex, 200, "application/json", json("rsp_op_upload", new HashMap<>()));
                return;
            }
            Map<String, Object> req = gson.fromJson(new String(body, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() {}.getType());
            if (path.equals("term/init_param")) {
                send(ex, 200, "text/plain", initParam(req).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> rsp = handle(path, req);
            send(ex, 200, "application/json", json("rsp_" + path.replace('/', '_'), rsp));
        } catch (ServiceError e) {
            Map<String, Object> err = new HashMap<>();
            err.put("result_code", e.code);
            err.put("result_msg", e.getMessage());
            send(ex, 200, "application/json", json("error_type", err));
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] json(String type, Map<String, Object> body) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("biz_type", Collections.singletonList(type));
        m.put("biz_body", body);
        return gson.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    static class ServiceError extends Exception {
        final long code;

        ServiceError(long code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    // ---- business ----
    @SuppressWarnings("unchecked")
    private Map<String, Object> handle(String path, Map<String, Object> req) throws Exception {
        String uid = (String) req.get("uid"), tid = (String) req.get("tid"), cid = (String) req.get("cid");
        List<String> types = (List<String>) req.get("biz_type");
        Map<String, Object> in = (Map<String, Object>) req.get("biz_body");
        Map<String, Object> out = new LinkedHashMap<>();
        switch (path) {
            case "auth/init": {
                String code = String.format("%04d", random.nextInt(10000));
                String id = Long.toHexString(random.nextLong());
                captchas.put(id, code);
                Object phone = in == null ? null : in.get("auth_request");
                if (phone instanceof String) {
                    captchas.put((String) phone, code);
                    sms.put((String) phone, code);
                }
                out.put("auth_response", id);
                out.put("captcha_code", Base64.getEncoder().encodeToString(code.getBytes(StandardCharsets.US_ASCII)));
                return out;
            }
            case "auth/final": {
                String code = captchas.remove(in.get("auth_request"));
                if (code == null || !code.equals(in.get("auth_captcha"))) throw new ServiceError(10401, "auth failed");
                out.put("uid", uid);
                out.put("auth_token", Long.toHexString(random.nextLong()));
                out.put("auth_token_validity", "3600");
                return out;
            }
            case "term/register":
                terminals.put(tid, REGISTERED);
                out.put("term_status", REGISTERED);
                return out;
            case "term/query_state":
                out.put("term_status", terminals.getOrDefault(tid, UNREGISTERED));
                return out;
            case "term/sync_state":
                if (terminals.get(tid) == null) throw new ServiceError(12001, "terminal not registered");
                termReports.put(tid, in);
                return out;
            case "term/key/register":
                out.put("cert_device_status", 2000);
                return out;
            case "policy/query_update":
                for (String t : types) out.put(t, "1");
                return out;
            case "policy/download":
                for (String t : types) out.put(t, policy(t));
                return out;
            case "cert/apply_issue":
                pending.put(uid, TOBE_ISSUE);
                out.put("cert_status", TOBE_ISSUE);
                return out;
            case "cert/issue": {
                if (pending.remove(uid) == null) throw new ServiceError(13051, "no issue application");
                return issued(out, issue(uid, (String) in.get("cert_request"), null), true);
            }
            case "cert/recover": {
                Cert old = certs.get(in.get("signCertSerial"));
                if (old == null || !old.uid.equals(uid) || (old.encSerial != null && !old.encSerial.equals(in.get("encCertSerial")))) {
                    throw new ServiceError(13060, "certificate to recover not found");
                }
                Cert c = issue(uid, (String) in.get("cert_request"), old);
                if (old.encDer != null) { // the kept key comes back with its certificate
                    c.encDer = old.encDer;
                    c.encSerial = old.encSerial;
                }
                old.status = REVOKED;
                return issued(out, c, true);
            }
            case "cert/query_state":
                out.put("cert_status", state(uid, cid, in));
                return out;
            case "cert/query_info": {
                Cert c = cert(uid, in);
                Certificate x = Certificate.getInstance(c.der);
                out.put("cert_sn", c.serial);
                out.put("cert_subject", x.getSubject().toString());
                out.put("cert_not_before", x.getStartDate().getDate().getTime());
                out.put("cert_not_after", x.getEndDate().getDate().getTime());
                out.put("cert_status", c.status);
                return out;
            }
            case "cert/apply_update": {
                // biz_type carries the update type: 301 postpone, 303 new key pair, else subject update
                int st = types.contains("301") ? TOBE_POSTPONE : types.contains("303") ? TOBE_KEYUPDATE : TOBE_UPDATE;
                cert(uid, in).status = st;
                out.put("cert_status", st);
                return out;
            }
            case "cert/update": {
                Cert old = cert(uid, in);
                if (old.status != TOBE_UPDATE && old.status != TOBE_POSTPONE && old.status != TOBE_KEYUPDATE) {
                    throw new ServiceError(13052, "no update application");
                }
                Cert c = issue(uid, (String) in.get("cert_request"), old);
                old.status = REVOKED;
                return issued(out, c, false);
            }
            case "cert/apply_revoke":
                cert(uid, in).status = TOBE_REVOKED;
                out.put("cert_status", TOBE_REVOKED);
                return out;
            case "cert/revoke": {
                Cert c = cert(uid, in);
                if (c.status != TOBE_REVOKED) throw new ServiceError(13053, "no revoke application");
                c.status = REVOKED;
                out.put("cert_status", REVOKED);
                return out;
            }
            case "cert/apply_unlock":
                cert(uid, in);
                pending.put(uid + "/unlock", TOBE_UNLOCKED);
                out.put("cert_status", TOBE_UNLOCKED);
                return out;
            case "cert/unlock":
                cert(uid, in);
                if (pending.remove(uid + "/unlock") == null) throw new ServiceError(13054, "no unlock application");
                out.put("sopin", Base64.getEncoder().encodeToString(soPin.getBytes(StandardCharsets.UTF_8)));
                return out;
            case "info/query":
                return info(uid, types.get(0), in);
            case "push/get":
                for (String t : types) out.put(t, push(uid, t));
                return out;
            case "op/feedback":
                Map<String, Object> f = new HashMap<>(in);
                f.put("biz_type", types.get(0));
                feedback.add(f);
                return out;
            default:
                throw new ServiceError(404, "unknown service " + path);
        }
    }

    private Map<String, Object> policy(String id) {
        Map<String, Object> p = new LinkedHashMap<>();
        switch (id) {
            case "103": {
                Map<String, Object> dev = new LinkedHashMap<>();
                dev.put("cert_device_csp_name", cspName);
                dev.put("cert_device_default_app_name", appName);
                p.put("cert_device", Collections.singletonList(dev));
                break;
            }
            case "104":
                p.put("sks_ip", "");
                p.put("sks_port", 0);
                p.put("sks_protocol", "http");
                break;
            case "200":
                p.put("cert_type", Collections.singletonList(certType()));
                break;
            case "201":
                p.put("cert_device_device_pin", b64(devicePin));
                p.put("cert_device_application_name", appName);
                p.put("cert_device_container_name", Collections.singletonList(containerName));
                p.put("cert_device_new_sopin", b64(soPin));
                break;
            default:
                break;
        }
        p.put("release_time", "2026-01-01 00:00:00");
        return p;
    }

    private Map<String, Object> certType() {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("cert_type_id", keyAlgo.equals("RSA") ? "userCertRsa" : "userCert1");
        t.put("cert_type_caption", keyAlgo + " user certificate");
        t.put("cert_type_key_asymm_algo", keyAlgo);
        t.put("cert_type_is_dual_cert", dualCert);
        t.put("cert_type_key_bit_length", keyBits);
        return t;
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** The offline init policy: Base64 of {initiallize_param:{cert_device, cert_type, protocol_type}, hash_algo, hash_value}. */
    @SuppressWarnings("unchecked")
    private String initParam(Map<String, Object> req) throws Exception {
        String tid = (String) req.get("tid");
        terminals.put(tid, REGISTERED);
        Map<String, Object> dev = new LinkedHashMap<>();
        dev.put("application_name", appName);
        dev.put("container_name", containerName);
        dev.put("cert_device_csp_name", cspName);
        dev.put("device_pin", b64(devicePin));
        dev.put("sopin", b64(soPin));
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("cert_device", dev);
        param.put("cert_type", certType());
        param.put("protocol_type", "http");
        String paramJson = gson.toJson(param);
        Map<String, Object> all = new LinkedHashMap<>();
        all.put("initiallize_param", param);
        all.put("hash_algo", "SM3");
        all.put("hash_value", new BigInteger(1, MessageDigest.getInstance("SM3", BC)
                .digest(paramJson.getBytes(StandardCharsets.UTF_8))).toString(16));
        return Base64.getEncoder().encodeToString(gson.toJson(all).getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> info(String uid, String type, Map<String, Object> in) throws ServiceError {
        Map<String, Object> out = new LinkedHashMap<>();
        switch (type) {
            case "org": {
                Map<String, Object> user = users.get(uid);
                out.put("org", user == null ? null : user.get("user_org_unit"));
                return out;
            }
            case "info_get_test_users": {
                List<Map<String, Object>> list = new ArrayList<>();
                @SuppressWarnings("unchecked")
                Map<String, Object> q = in == null ? null : (Map<String, Object>) in.get("query_param");
                int n = q == null || q.get("user_count") == null ? 1 : ((Number) q.get("user_count")).intValue();
                for (int i = 0; i < n; i++) {
                    Map<String, Object> u = new LinkedHashMap<>();
                    u.put("user_code", "test" + (i + 1));
                    u.put("user_phone", String.format("1380000%04d", i + 1));
                    list.add(u);
                }
                Map<String, Object> results = new LinkedHashMap<>();
                results.put("test_users", list);
                out.put("query_results", results);
                return out;
            }
            case "register_user": {
                @SuppressWarnings("unchecked")
                Map<String, Object> user = (Map<String, Object>) in.get("user_info");
                if (user == null || user.get("user_name") == null) throw new ServiceError(12003, "user name missing");
                String id = (String) (user.get("user_idno") != null ? user.get("user_idno") : user.get("user_name"));
                users.put(id, user);
                out.put("uid", id);
                return out;
            }
            case "upload_gwpolicy_ssl":
            case "upload_gwpolicy_vpn":
                out.put("result_code", in != null && in.get("policy_content") instanceof List ? 0 : 1);
                return out;
            default:
                throw new ServiceError(404, "unknown info type " + type);
        }
    }

    private Map<String, Object> push(String uid, String type) {
        Map<String, Object> m = new LinkedHashMap<>();
        String now = String.valueOf(System.currentTimeMillis());
        switch (type) {
            case "notice":
                m.put("notice_msg", feedback.isEmpty() ? "no notice" : feedback.size() + " operations recorded");
                break;
            case "policy":
                m.put("policy_updated", false);
                break;
            case "lock": {
                boolean locked = false;
                for (Cert c : certs.values()) locked |= uid != null && uid.equals(c.uid) && c.status == TOBE_UNLOCKED;
                m.put("cert_locked", locked);
                break;
            }
            default:
                break;
        }
        m.put("release_time", now);
        return m;
    }

    // ---- the CA ----
    private int state(String uid, String cid, Map<String, Object> in) {
        Object sn = in == null ? null : in.get("cert_sn");
        Cert latest = null;
        for (Cert c : certs.values()) {
            if (sn != null ? sn.equals(c.serial) : (uid != null && uid.equals(c.uid))) {
                latest = c;
            }
        }
        return latest == null ? UNREGISTERED : latest.status;
    }

    private Cert cert(String uid, Map<String, Object> in) throws ServiceError {
        Cert c = in == null ? null : certs.get(in.get("cert_sn"));
        if (c == null || !c.uid.equals(uid)) throw new ServiceError(13060, "certificate not found");
        return c;
    }

    /** The issue answer: the sign certificate and, for a dual cert, the encryption certificate (and its key pair). */
    private Map<String, Object> issued(Map<String, Object> out, Cert c, boolean withKey) {
        out.put("cert_status", ISSUED);
        out.put("cert_sign", Base64.getEncoder().encodeToString(c.der));
        if (c.encDer != null) {
            out.put("cert_enc", Base64.getEncoder().encodeToString(c.encDer));
            if (withKey) out.put("cert_enc_key", Base64.getEncoder().encodeToString(c.envelope));
        }
        return out;
    }

    /** Checks the request's signature and signs a certificate for its key with subject CN=uid. */
    public Cert issue(String uid, String b64Request) throws Exception {
        return issue(uid, b64Request, null);
    }

    /** As issue; for a dual-cert type also certifies an encryption key pair (the one of {@code old} when given). */
    synchronized Cert issue(String uid, String b64Request, Cert old) throws Exception {
        CertificationRequest csr = CertificationRequest.getInstance(Base64.getDecoder().decode(b64Request.trim()));
        SubjectPublicKeyInfo spki = csr.getCertificationRequestInfo().getSubjectPublicKeyInfo();
        boolean sm2 = !spki.getAlgorithm().getAlgorithm().getId().equals("1.2.840.113549.1.1.1");
        PublicKey pub = KeyFactory.getInstance(sm2 ? "EC" : "RSA", BC).generatePublic(new X509EncodedKeySpec(spki.getEncoded()));
        Signature check = Signature.getInstance(csr.getSignatureAlgorithm().getAlgorithm().getId(), BC);
        check.initVerify(pub);
        check.update(csr.getCertificationRequestInfo().getEncoded("DER"));
        if (!check.verify(csr.getSignature().getOctets())) throw new ServiceError(13055, "bad request signature");

        BigInteger serial = new BigInteger(63, random).add(BigInteger.ONE);
        Cert c = new Cert();
        c.uid = uid;
        c.serial = serial.toString(16);
        X500Name subject = new X500Name("CN=" + uid + ",O=Fujian CA stand-in,C=CN");
        c.der = sign(serial, subject, spki, sm2, KeyUsage.digitalSignature | KeyUsage.nonRepudiation);
        c.cid = new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(spki.getEncoded())).toString(16);
        c.status = ISSUED;
        if (dualCert) {
            c.encKey = old != null && old.encKey != null ? old.encKey : (sm2 ? SoftSkf.genSm2() : SoftSkf.genRsa(keyBits));
            BigInteger encSerial = new BigInteger(63, random).add(BigInteger.ONE);
            c.encSerial = encSerial.toString(16);
            c.encDer = sign(encSerial, subject, SubjectPublicKeyInfo.getInstance(c.encKey.getPublic().getEncoded()), sm2,
                    KeyUsage.keyEncipherment | KeyUsage.dataEncipherment);
            c.envelope = envelope(pub, c.encKey);
        }
        certs.put(c.serial, c);
        return c;
    }

    /**
     * The encryption key pair enveloped to the device's sign key: SEQUENCE { encrypted session key,
     * encrypted key pair, symmetric cipher OID (text) } with an SM4-ECB session key. SM2: the key pair
     * is an SKF ENVELOPEDKEYBLOB (little-endian ints, 64-byte private key, public key blob, SM2 cipher
     * blob of the session key); RSA: the session key under PKCS#1, the PKCS#8 key under SM4 (padded).
     */
    private byte[] envelope(PublicKey signKey, KeyPair enc) throws Exception {
        byte[] session = new byte[16];
        random.nextBytes(session);
        byte[] wrapped, keyPair;
        if (signKey instanceof java.security.interfaces.RSAPublicKey) {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding", BC);
            rsa.init(Cipher.ENCRYPT_MODE, signKey);
            wrapped = rsa.doFinal(session);
            Cipher sm4 = Cipher.getInstance("SM4/ECB/PKCS7Padding", BC);
            sm4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(session, "SM4"));
            keyPair = sm4.doFinal(enc.getPrivate().getEncoded());
        } else {
            org.bouncycastle.math.ec.ECPoint q = ((BCECPublicKey) signKey).getQ();
            org.bouncycastle.asn1.x9.X9ECParameters x9 = org.bouncycastle.asn1.gm.GMNamedCurves.getByName("sm2p256v1");
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(true, new ParametersWithRandom(new ECPublicKeyParameters(q,
                    new ECDomainParameters(x9.getCurve(), x9.getG(), x9.getN(), x9.getH())), random));
            byte[] c = engine.processBlock(session, 0, session.length);
            wrapped = ByteBuffer.allocate(164 + c.length - 97).order(ByteOrder.LITTLE_ENDIAN)
                    .put(new byte[32]).put(c, 1, 32).put(new byte[32]).put(c, 33, 32).put(c, 65, 32)
                    .putInt(c.length - 97).put(c, 97, c.length - 97).array();
            Cipher sm4 = Cipher.getInstance("SM4/ECB/NoPadding", BC);
            sm4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(session, "SM4"));
            byte[] pri = sm4.doFinal(SoftSkf.fixed(((BCECPrivateKey) enc.getPrivate()).getD(), 64));
            org.bouncycastle.math.ec.ECPoint p = ((BCECPublicKey) enc.getPublic()).getQ().normalize();
            keyPair = ByteBuffer.allocate(12 + 64 + 132 + wrapped.length).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(1).putInt(0x401).putInt(256).put(pri).putInt(256)
                    .put(SoftSkf.fixed(p.getAffineXCoord().toBigInteger(), 64)).put(SoftSkf.fixed(p.getAffineYCoord().toBigInteger(), 64))
                    .put(wrapped).array();
        }
        return new DERSequence(new ASN1Encodable[]{new DEROctetString(wrapped), new DEROctetString(keyPair),
                new DEROctetString("1.2.156.10197.1.104".getBytes(StandardCharsets.US_ASCII))}).getEncoded("DER");
    }

    /** A certificate of the CA for a subject and key, with the given key usage bits (0: none). */
    public byte[] sign(BigInteger serial, X500Name subject, SubjectPublicKeyInfo spki, boolean sm2, int keyUsage) throws Exception {
        AlgorithmIdentifier alg = sm2 ? new AlgorithmIdentifier(SM3_SM2) : new AlgorithmIdentifier(SHA256_RSA, DERNull.INSTANCE);
        V3TBSCertificateGenerator g = new V3TBSCertificateGenerator();
        g.setSerialNumber(new ASN1Integer(serial));
        g.setSignature(alg);
        g.setIssuer(caName);
        long now = System.currentTimeMillis();
        g.setStartDate(new Time(new Date(now - 60_000)));
        g.setEndDate(new Time(new Date(now + 365L * 24 * 3600 * 1000)));
        g.setSubject(subject);
        g.setSubjectPublicKeyInfo(spki);
        if (keyUsage != 0) {
            g.setExtensions(new Extensions(new Extension(Extension.keyUsage, true,
                    new DEROctetString(new KeyUsage(keyUsage)))));
        }
        TBSCertificate tbs = g.generateTBSCertificate();
        Signature s = Signature.getInstance(sm2 ? "SM3withSM2" : "SHA256withRSA", BC);
        s.initSign(sm2 ? caSm2.getPrivate() : caRsa.getPrivate());
        s.update(tbs.getEncoded("DER"));
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(tbs);
        v.add(alg);
        v.add(new DERBitString(s.sign()));
        return Certificate.getInstance(new DERSequence(v)).getEncoded("DER");
    }

    /** A TLS echo service on 127.0.0.1 (RSA key, certificate of this CA): returns its port. */
    public int startTlsEcho() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", BC);
        g.initialize(2048, random);
        KeyPair kp = g.generateKeyPair();
        byte[] der = sign(BigInteger.valueOf(random.nextInt(Integer.MAX_VALUE)), new X500Name("CN=127.0.0.1"),
                SubjectPublicKeyInfo.getInstance(kp.getPublic().getEncoded()), false, 0);
        java.security.KeyStore ks = java.security.KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setKeyEntry("tls", kp.getPrivate(), new char[0], new java.security.cert.Certificate[]{
                java.security.cert.CertificateFactory.getInstance("X.509").generateCertificate(new java.io.ByteArrayInputStream(der))});
        javax.net.ssl.KeyManagerFactory kmf = javax.net.ssl.KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, new char[0]);
        javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, random);
        javax.net.ssl.SSLServerSocket ss = (javax.net.ssl.SSLServerSocket) tls.getServerSocketFactory()
                .createServerSocket(0, 5, InetAddress.getLoopbackAddress());
        echo = ss;
        Thread t = new Thread(() -> {
            try (java.net.Socket sock = ss.accept()) {
                InputStream in = sock.getInputStream();
                OutputStream out = sock.getOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    out.flush();
                }
            } catch (IOException ignored) {
            }
        }, "tls-echo");
        t.setDaemon(true);
        t.start();
        return ss.getLocalPort();
    }

    private java.net.ServerSocket echo;

    /** The CA's public key for the algorithm of a certificate it issued. */
    public PublicKey caKey(boolean sm2) {
        return sm2 ? caSm2.getPublic() : caRsa.getPublic();
    }

    // ---- public service (GET, INI texts) ----
    private void publicService(HttpExchange ex) throws IOException {
        String text = publicText(ex.getRequestURI().getPath());
        if (text == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        send(ex, 200, "text/plain", text.getBytes(StandardCharsets.UTF_8));
    }

    private String publicText(String path) {
        path = path.replaceAll("^/+", "");
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        String text;
        if (path.equals("dist/query_update")) {
            text = "[CertHelperAndroid]\napp_name=CertHelper\nlast_version=2.0.0\nlast_upload_package=certhelper.apk\n"
                    + "md=" + Long.toHexString(certs.size()) + "\nip=127.0.0.1\nport=" + publicPort() + "\nprotocol=http\n"
                    + "descript=stand-in package\nforceUpdate=false\nlogo=logo.png\n\n"
                    + "[CertHelperAndroidSkin-blue]\napp_name=blue\nlast_version=1.0.0\nforceUpdate=true\n";
        } else if (path.equals("cainfo/get")) {
            text = "[CaInfo]\ncrldp=" + base + "/crl\nocsp=" + base + "/ocsp\nscep=" + base + "/scep\ncacerts=" + base + "/cacerts\n";
        } else {
            return null;
        }
        return text;
    }

    /** The public service over TLS-PSK (identity PSK_IDENTITY, key psk) on 127.0.0.1: returns its port. */
    public int startPublicPsk() throws IOException {
        java.net.ServerSocket ss = new java.net.ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        pskServer = ss;
        Thread t = new Thread(() -> {
            while (!ss.isClosed()) {
                try (java.net.Socket sock = ss.accept()) {
                    org.bouncycastle.tls.TlsServerProtocol tls = new org.bouncycastle.tls.TlsServerProtocol(
                            sock.getInputStream(), sock.getOutputStream());
                    tls.accept(new org.bouncycastle.tls.PSKTlsServer(new org.bouncycastle.tls.crypto.impl.bc.BcTlsCrypto(random),
                            new org.bouncycastle.tls.TlsPSKIdentityManager() {
                                @Override
                                public byte[] getHint() {
                                    return null;
                                }

                                @Override
                                public byte[] getPSK(byte[] identity) {
                                    return PSK_IDENTITY.equals(new String(identity, StandardCharsets.UTF_8))
                                            ? psk.getBytes(StandardCharsets.UTF_8) : null;
                                }
                            }));
                    InputStream in = tls.getInputStream();
                    String request = line(in);
                    while (!line(in).isEmpty()) {
                        // headers: the public service reads none
                    }
                    String text = publicText(request.split(" ")[1].replaceAll("\\?.*", ""));
                    byte[] body = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
                    OutputStream out = tls.getOutputStream();
                    out.write(((text == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK") + "\r\nContent-Type: text/plain\r\n"
                            + "Content-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    out.write(body);
                    out.flush();
                    tls.close();
                } catch (IOException ignored) {
                    // a refused handshake or a closed listener
                }
            }
        }, "cds-public-psk");
        t.setDaemon(true);
        t.start();
        return ss.getLocalPort();
    }

    private java.net.ServerSocket pskServer;

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) throw new IOException("closed");
            if (c != '\r') b.write(c);
        }
        return b.toString("UTF-8");
    }
}
