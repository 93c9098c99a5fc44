// Stand-in for the Pillar crypto engine (libnative-lib, the natives of
// com.melnorix.pillar.business.PillarNative) as a Robolectric shadow doing the crypto in Java:
// - keys: one P-256 key pair per key type and a 256-bit local key, made at init or read back from
//   the host's file store through PillarNative's readInfoFromFileSystem/writeInfoToFileSystem
//   callbacks; init records itself in the black box and reports cipher state 1 (ready) through
//   cipherStateNotify; enterEmergency destroys the keys and reports 2, logout reports 0;
// - signatures: SHA256withECDSA (data, stream id + type, application requests);
// - cipher headers: "PH", version 1, type, 8-byte key id (of the local key), 2-byte length, the
//   payload (the given head, or 16 random bytes), then 16 bytes of SHA-256 over all before them:
//   cipherHeadCheck checks form and digest, cipherHeaderMatch also the key id;
// - buffers and uplink messages: AES-GCM under a key derived from the local key and key type
//   (IV first); an uplink message is a header, the readers' ids and the sealed text, with a
//   signature appended when asked;
// - certificates: a self-signed X.509 certificate of the key pair (type 1 cipher, 2 signature).
// checkStatus node types: 0 the engine, 1 a key header made with this device's key, 2 any whole
// key header.
// Codes: -780 empty input, -781 bad signature, -782 bad header, -783 other key, -784 not started,
// -785 decryption failed, -786 bad certificate.
package standin.pillar;

import com.melnorix.pillar.Response;
import com.melnorix.pillar.business.PillarNative;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Most key-using calls answer -784 until init has set localKey, and they do so again after
 * enterEmergency clears it; getVersion, logout, cipherHeadCheck, cipherHeaderMatch and
 * extractPkFromCert never check it. Key pairs are cached per type in KEYS and filled lazily by
 * keyPair: it reads the stored "private.public" Base64 pair from the host's store, or it generates
 * a pair and writes it back. init and enterEmergency clear that cache, and logout leaves it. Host
 * callbacks are reached through reflection on PillarNative's private static methods, and any
 * reflection failure surfaces as IllegalStateException. STREAMS records, for each stream id, the
 * key id of the header last given to thirdAppSegmentEncrypt. A decrypt on a stream with no
 * recorded id passes.
 */
@Implements(PillarNative.class)
public class ShadowPillarNative {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<Integer, KeyPair> KEYS = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> STREAMS = new ConcurrentHashMap<>();
    private static volatile byte[] localKey;

    // ---- the engine's calls back into Java (PillarNative's private statics) ----

    private static Object callback(String name, Class<?>[] types, Object... args) {
        try {
            Method m = PillarNative.class.getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readFs(String key) {
        return (String) callback("readInfoFromFileSystem", new Class<?>[]{String.class}, key);
    }

    private static void writeFs(String key, String value) {
        callback("writeInfoToFileSystem", new Class<?>[]{String.class, String.class}, key, value);
    }

    private static void notifyState(int state) {
        callback("cipherStateNotify", new Class<?>[]{int.class}, state);
    }

    // ---- keys ----

    @Implementation
    protected static int init() {
        String stored = readFs("pillar.localkey");
        if (stored == null || stored.isEmpty()) {
            byte[] key = new byte[32];
            RANDOM.nextBytes(key);
            writeFs("pillar.localkey", Base64.getEncoder().encodeToString(key));
            stored = readFs("pillar.localkey");
        }
        localKey = Base64.getDecoder().decode(stored);
        KEYS.clear();
        callback("writeInfoToBlackBox", new Class<?>[]{String.class, String.class}, "pillar.init",
                String.valueOf(System.currentTimeMillis()));
        notifyState(1);
        return 0;
    }

    private static KeyPair keyPair(int type) {
        return KEYS.computeIfAbsent(type, t -> {
            try {
                String stored = readFs("pillar.key." + t);
                KeyFactory ec = KeyFactory.getInstance("EC");
                if (stored != null && stored.contains(".")) {
                    String[] parts = stored.split("\\.");
                    return new KeyPair(ec.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(parts[1]))),
                            ec.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(parts[0]))));
                }
                KeyPairGenerator gen = KeyPairGenerator.getInstance("EC");
                gen.initialize(new ECGenParameterSpec("secp256r1"), RANDOM);
                KeyPair pair = gen.generateKeyPair();
                writeFs("pillar.key." + t, Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()) + "."
                        + Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Implementation
    protected static int enterEmergency(int mode) {
        localKey = null;
        KEYS.clear();
        writeFs("pillar.localkey", "");
        notifyState(2);
        return 0;
    }

    @Implementation
    protected static int logout() {
        notifyState(0);
        return 0;
    }

    @Implementation
    protected static int checkStatus(int nodeType, byte[] appId, byte[] k1, byte[] k2, byte[] k3) {
        if (localKey == null) {
            return -784;
        }
        if (nodeType == 0) {
            return 0;
        }
        if (!whole(k1)) {
            return -782;
        }
        try {
            return nodeType == 2 || Arrays.equals(keyId(), Arrays.copyOfRange(k1, 4, 12)) ? 0 : -783;
        } catch (Exception e) {
            return -782;
        }
    }

    @Implementation
    protected static String getVersion() {
        return "pillar-standin-1";
    }

    // ---- signatures ----

    private static byte[] sign(int type, byte[] data) throws Exception {
        Signature s = Signature.getInstance("SHA256withECDSA");
        s.initSign(keyPair(type).getPrivate(), RANDOM);
        s.update(data);
        return s.sign();
    }

    private static Response verify(int type, byte[] data, byte[] sig) {
        try {
            Signature s = Signature.getInstance("SHA256withECDSA");
            s.initVerify(keyPair(type).getPublic());
            s.update(data);
            return new Response(s.verify(sig) ? 0 : -781, new byte[0]);
        } catch (Exception e) {
            return new Response(-781, new byte[0]);
        }
    }

    @Implementation
    protected static Response signatureSign(int type, byte[] data) {
        if (localKey == null) {
            return new Response(-784, new byte[0]);
        }
        try {
            return new Response(0, sign(type, data));
        } catch (Exception e) {
            return new Response(-781, new byte[0]);
        }
    }

    @Implementation
    protected static Response signatureVerify(int type, byte[] data, byte[] sig) {
        return localKey == null ? new Response(-784, new byte[0]) : verify(type, data, sig);
    }

    private static byte[] stream(String streamId, int segmentType) {
        return (streamId + ":" + segmentType).getBytes(StandardCharsets.UTF_8);
    }

    @Implementation
    protected static Response signatureSegmentSign(int type, String streamId, int segmentType) {
        return signatureSign(type, stream(streamId, segmentType));
    }

    @Implementation
    protected static Response signatureSegmentVerify(int type, String streamId, int segmentType, byte[] sig) {
        return signatureVerify(type, stream(streamId, segmentType), sig);
    }

    @Implementation
    protected static Response convertApplicationSign(byte[] request) {
        return signatureSign(0, request);
    }

    // ---- cipher headers ----

    private static byte[] keyId() throws Exception {
        return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(localKey), 8);
    }

    private static byte[] header(int type, byte[] payload) throws Exception {
        ByteBuffer b = ByteBuffer.allocate(14 + payload.length + 16);
        b.put((byte) 'P').put((byte) 'H').put((byte) 1).put((byte) type).put(keyId()).putShort((short) payload.length).put(payload);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(Arrays.copyOf(b.array(), 14 + payload.length));
        return b.put(digest, 0, 16).array();
    }

    private static boolean whole(byte[] h) {
        try {
            if (h == null || h.length < 30 || h[0] != 'P' || h[1] != 'H' || h[2] != 1) {
                return false;
            }
            int length = ByteBuffer.wrap(h, 12, 2).getShort() & 0xffff;
            if (h.length != 30 + length) {
                return false;
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(Arrays.copyOf(h, 14 + length));
            return Arrays.equals(Arrays.copyOf(digest, 16), Arrays.copyOfRange(h, 14 + length, h.length));
        } catch (Exception e) {
            return false;
        }
    }

    @Implementation
    protected static Response generateCipherHeader(int type, byte[] head) {
        if (localKey == null) {
            return new Response(-784, new byte[0]);
        }
        try {
            byte[] payload = head;
            if (payload == null) {
                payload = new byte[16];
                RANDOM.nextBytes(payload);
            }
            return new Response(0, header(type, payload));
        } catch (Exception e) {
            return new Response(-782, new byte[0]);
        }
    }

    @Implementation
    protected static int cipherHeadCheck(byte[] head) {
        return whole(head) ? 0 : -782;
    }

    @Implementation
    protected static int cipherHeaderMatch(byte[] owner, byte[] target) {
        if (!whole(owner) || !whole(target)) {
            return -782;
        }
        return Arrays.equals(Arrays.copyOfRange(owner, 4, 12), Arrays.copyOfRange(target, 4, 12)) ? 0 : -783;
    }

    @Implementation
    protected static Response updateCipherHeader(int type, byte[] head, byte[] key, byte[] newKey) {
        if (!whole(head)) {
            return new Response(-782, new byte[0]);
        }
        int length = ByteBuffer.wrap(head, 12, 2).getShort() & 0xffff;
        return generateCipherHeader(type, Arrays.copyOfRange(head, 14, 14 + length));
    }

    @Implementation
    protected static int thirdAppSegmentEncrypt(int type, byte[] header, String streamId, int seq, String target, int code) {
        if (localKey == null) {
            return -784;
        }
        if (!whole(header)) {
            return -782;
        }
        STREAMS.put(streamId, Arrays.copyOfRange(header, 4, 12));
        return 0;
    }

    @Implementation
    protected static int thirdAppSegmentDecrypt(int type, byte[] header, String streamId, int seq, String target, int code) {
        if (localKey == null) {
            return -784;
        }
        if (!whole(header)) {
            return -782;
        }
        byte[] id = STREAMS.get(streamId);
        return id == null || Arrays.equals(id, Arrays.copyOfRange(header, 4, 12)) ? 0 : -783;
    }

    // ---- buffers and messages ----

    private static SecretKeySpec key(int type) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.update(localKey);
        sha.update((byte) type);
        return new SecretKeySpec(sha.digest(), "AES");
    }

    private static byte[] seal(int type, byte[] aad, byte[] data) throws Exception {
        byte[] iv = new byte[12];
        RANDOM.nextBytes(iv);
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, key(type), new GCMParameterSpec(128, iv));
        c.updateAAD(aad);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(iv);
        out.write(c.doFinal(data));
        return out.toByteArray();
    }

    private static byte[] open(int type, byte[] aad, byte[] sealed) throws Exception {
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(Cipher.DECRYPT_MODE, key(type), new GCMParameterSpec(128, sealed, 0, 12));
        c.updateAAD(aad);
        return c.doFinal(sealed, 12, sealed.length - 12);
    }

    @Implementation
    protected static Response thirdAppEncryptBuffer(int keyType, byte[] authData, byte[] data) {
        if (localKey == null) {
            return new Response(-784, new byte[0]);
        }
        try {
            return new Response(0, seal(keyType, authData, data));
        } catch (Exception e) {
            return new Response(-785, new byte[0]);
        }
    }

    @Implementation
    protected static Response thirdAppDecryptBuffer(int keyType, byte[] authData, byte[] data) {
        if (localKey == null) {
            return new Response(-784, new byte[0]);
        }
        try {
            return new Response(0, open(keyType, authData, data));
        } catch (Exception e) {
            return new Response(-785, new byte[0]);
        }
    }

    private static byte[] readers(String nickname, long[] peerIds) {
        StringBuilder sb = new StringBuilder(nickname == null ? "" : nickname);
        for (long id : peerIds) {
            sb.append(',').append(id);
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static Response uplink(String nickname, boolean signed, long[] peerIds, byte[] text) throws Exception {
        byte[] aad = readers(nickname, peerIds);
        byte[] head = header(4, aad);
        byte[] body = seal(4, head, text);
        ByteBuffer msg = ByteBuffer.allocate(4 + head.length + 4 + body.length);
        msg.putShort((short) head.length).put(head).putInt(body.length).put(body).put((byte) (signed ? 1 : 0)).put((byte) 0);
        byte[] out = msg.array();
        if (signed) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            all.write(out);
            all.write(sign(0, out));
            out = all.toByteArray();
        }
        return new Response(0, out);
    }

    @Implementation
    protected static Response createKeyUplinkMsg(String nickname, boolean isAutoGm, long[] peerIds, String target) {
        if (localKey == null) {
            return new Response(-784, new byte[0]);
        }
        if (target == null || target.isEmpty()) {
            return new Response(-780, new byte[0]);
        }
        try {
            return uplink(nickname, isAutoGm, peerIds, target.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new Response(-785, new byte[0]);
        }
    }

    /** Re-addresses a message this engine made to other readers (the text stays). */
    @Implementation
    protected static Response updateKeyUplinkMsg(byte[] message, boolean isAutoGm, long[] peerIds, String nickname) {
        if (localKey == null) {
            return new Response(-784, new byte[0]);
        }
        try {
            ByteBuffer msg = ByteBuffer.wrap(message);
            byte[] head = new byte[msg.getShort()];
            msg.get(head);
            if (cipherHeaderMatch(head, header(4, new byte[0])) != 0) {
                return new Response(-783, new byte[0]);
            }
            byte[] body = new byte[msg.getInt()];
            msg.get(body);
            return uplink(nickname, isAutoGm, peerIds, open(4, head, body));
        } catch (Exception e) {
            return new Response(-785, new byte[0]);
        }
    }

    // ---- certificates ----

    @Implementation
    protected static Response getCertification(int type, String keyUid, String keyParameter, String option, String extraData) {
        if (localKey == null) {
            return new Response(-784, new byte[0]);
        }
        try {
            KeyPair pair = keyPair(type == 1 ? 1 : 2);
            X500Name name = new X500Name("CN=pillar " + (type == 1 ? "cipher" : "signature"));
            Date now = new Date();
            AlgorithmIdentifier alg = new AlgorithmIdentifier(X9ObjectIdentifiers.ecdsa_with_SHA256);
            V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
            tbs.setSerialNumber(new ASN1Integer(now.getTime()));
            tbs.setSignature(alg);
            tbs.setIssuer(name);
            tbs.setSubject(name);
            tbs.setStartDate(new Time(now));
            tbs.setEndDate(new Time(new Date(now.getTime() + 365L * 86400000L)));
            tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(pair.getPublic().getEncoded()));
            TBSCertificate body = tbs.generateTBSCertificate();
            ASN1EncodableVector cert = new ASN1EncodableVector();
            cert.add(body);
            cert.add(alg);
            cert.add(new DERBitString(sign(type == 1 ? 1 : 2, body.getEncoded(ASN1Encoding.DER))));
            return new Response(0, new DERSequence(cert).getEncoded(ASN1Encoding.DER));
        } catch (Exception e) {
            return new Response(-786, new byte[0]);
        }
    }

    @Implementation
    protected static Response extractPkFromCert(byte[] crt) {
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(crt));
            return new Response(0, cert.getPublicKey().getEncoded());
        } catch (Exception e) {
            return new Response(-786, new byte[0]);
        }
    }
}
