/* Stand-in for the SKF cert devices (TF/SIM/USB keys and the file store) that the native SKF
 * libraries drive: one soft device in Java. It has applications with admin and user PINs and retry
 * counts, containers with RSA or SM2 sign and encryption key pairs and imported certificates,
 * session keys, digests and MACs, and keeps its store in the file skf@Root.db of the folder set by
 * SKF_FILE_CONFIG (or the app's data folder). ShadowJNISKFProviderLoader hands the natives on here. */
package standin.skf;

import com.google.gson.Gson;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.math.ec.ECPoint;

/**
 * Keeps one soft device's state in a Store that store() loads from JSON with Gson, and loads again
 * whenever the SKF_FILE_CONFIG folder changes. save() rewrites the whole file. Open objects exist
 * only as numbered handles in HANDLES, which reset() clears together with the PIN logins.
 */
public class SoftSkf {
    public static final int OK = 0, FAIL = 0x0A000001, NOTSUPPORT = 0x0A000003, INVALIDHANDLE = 0x0A000005,
            INVALIDPARAM = 0x0A000006, KEYNOTFOUND = 0x0A00001B, CERTNOTFOUND = 0x0A00001C, PIN_INCORRECT = 0x0A000024,
            PIN_LOCKED = 0x0A000025, APP_EXISTS = 0x0A00002C, NOT_LOGGED_IN = 0x0A00002D, APP_NOT_EXISTS = 0x0A00002E,
            FILE_EXISTS = 0x0A00002F, FILE_NOT_EXIST = 0x0A000031, DEVICE_REMOVED = 0x0A000023;
    public static final String DEVICE = "dev1";
    static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");
    static final BouncyCastleProvider BC = new BouncyCastleProvider();
    static final SecureRandom RANDOM = new SecureRandom();

    /** Environment set through kl.cds.tools.test.Testing.SetEnv. */
    public static final Map<String, String> ENV = new HashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(0x1000);
    /** Open handles: provider, device, application, container, key, digest and MAC objects. */
    static final Map<Long, Object> HANDLES = new HashMap<>();

    // ---- the store ----
    static class Store {
        byte[] devAuthKey = "1234567812345678".getBytes(StandardCharsets.US_ASCII);
        /**
         * A new store gets a random serial, so whenever the file is missing, empty or unreadable
         * the device reports a different serial number, unlike a hardware key whose serial stays
         * fixed.
         */
        String serial = "SOFTSKF" + Long.toHexString(RANDOM.nextLong() & 0xffffffffL).toUpperCase();
        Map<String, App> apps = new LinkedHashMap<>();
    }

    static class App {
        String adminPin, userPin;
        int adminMax, adminLeft, userMax, userLeft;
        Map<String, Container> containers = new LinkedHashMap<>();
    }

    static class Container {
        int type; // 0 empty, 1 RSA, 2 ECC
        /**
         * Keys are kept as encoded bytes (PKCS#8 for private keys and X.509 for public keys, as
         * privateKey and publicKey parse them) and written into the JSON store file with the rest,
         * whereas a hardware SKF device keeps its private keys inside and does not give them out.
         */
        byte[] signPri, signPub, encPri, encPub, signCert, encCert;
    }

    /** Open objects behind handles. */
    static class DevRef {
        byte[] lastRandom;
    }

    /** Applications whose user PIN was verified in this process (a wrong PIN logs out). */
    static final java.util.Set<String> LOGGED_IN = new java.util.HashSet<>();

    static class AppRef {
        final String name;

        AppRef(String name) {
            this.name = name;
        }
    }

    static class ConRef {
        final String app, name;

        ConRef(String app, String name) {
            this.app = app;
            this.name = name;
        }
    }

    private static Store store;
    private static File storeFile;

    static synchronized Store store() {
        File f = file();
        if (store == null || !f.equals(storeFile)) {
            storeFile = f;
            store = null;
            try {
                if (f.isFile() && f.length() > 0) {
                    store = new Gson().fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Store.class);
                }
            } catch (Exception e) {
                store = null;
            }
            if (store == null || store.apps == null) {
                store = new Store();
                save();
            }
        }
        return store;
    }

    static synchronized void save() {
        try {
            storeFile.getParentFile().mkdirs();
            Files.write(storeFile.toPath(), new Gson().toJson(store).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("soft SKF store not writable: " + storeFile, e);
        }
    }

    private static File file() {
        String dir = ENV.get("SKF_FILE_CONFIG");
        if (dir == null) {
            try {
                dir = ((android.app.Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null)).getApplicationInfo().dataDir + "/assets";
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return new File(dir, "skf@Root.db");
    }

    /** Forgets the open handles and the cached store (a new process). */
    public static synchronized void reset() {
        HANDLES.clear();
        LOGGED_IN.clear();
        store = null;
        storeFile = null;
    }

    static long put(Object o) {
        long h = NEXT.incrementAndGet();
        HANDLES.put(h, o);
        return h;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(long h, Class<T> type) {
        Object o = HANDLES.get(h);
        return type.isInstance(o) ? (T) o : null;
    }

    static App app(AppRef ref) {
        return ref == null ? null : store().apps.get(ref.name);
    }

    static Container con(ConRef ref) {
        App app = ref == null ? null : store().apps.get(ref.app);
        return app == null ? null : app.containers.get(ref.name);
    }

    static boolean loggedIn(ConRef ref) {
        return ref != null && LOGGED_IN.contains(ref.app);
    }

    // ---- packed names ----
    static byte[] pack(Iterable<String> names) {
        StringBuilder sb = new StringBuilder();
        for (String n : names) {
            sb.append(n).append('\0');
        }
        return sb.append('\0').toString().getBytes(StandardCharsets.UTF_8);
    }

    // ---- keys ----
    public static KeyPair genSm2() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("EC", BC);
        g.initialize(new ECGenParameterSpec("sm2p256v1"), RANDOM);
        return g.generateKeyPair();
    }

    public static KeyPair genRsa(int bits) throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", BC);
        g.initialize(bits, RANDOM);
        return g.generateKeyPair();
    }

    static PrivateKey privateKey(byte[] pkcs8, int type) throws Exception {
        return KeyFactory.getInstance(type == 1 ? "RSA" : "EC", BC).generatePrivate(new PKCS8EncodedKeySpec(pkcs8));
    }

    static PublicKey publicKey(byte[] x509, int type) throws Exception {
        return KeyFactory.getInstance(type == 1 ? "RSA" : "EC", BC).generatePublic(new X509EncodedKeySpec(x509));
    }

    static BigInteger d(byte[] pkcs8) throws Exception {
        return ((BCECPrivateKey) privateKey(pkcs8, 2)).getD();
    }

    static ECPoint q(byte[] x509) throws Exception {
        return ((BCECPublicKey) publicKey(x509, 2)).getQ().normalize();
    }

    /** SM2 public key from 64-byte right-aligned coordinates. */
    static ECPoint point(byte[] x, byte[] y) {
        return SM2.getCurve().createPoint(new BigInteger(1, x), new BigInteger(1, y)).normalize();
    }

    static PublicKey sm2PublicKey(ECPoint p) throws Exception {
        org.bouncycastle.jce.spec.ECParameterSpec spec = new org.bouncycastle.jce.spec.ECParameterSpec(
                SM2.getCurve(), SM2.getG(), SM2.getN(), SM2.getH());
        return KeyFactory.getInstance("EC", BC).generatePublic(new org.bouncycastle.jce.spec.ECPublicKeySpec(p, spec));
    }

    static PrivateKey sm2PrivateKey(BigInteger d) throws Exception {
        org.bouncycastle.jce.spec.ECParameterSpec spec = new org.bouncycastle.jce.spec.ECParameterSpec(
                SM2.getCurve(), SM2.getG(), SM2.getN(), SM2.getH());
        return KeyFactory.getInstance("EC", BC).generatePrivate(new org.bouncycastle.jce.spec.ECPrivateKeySpec(d, spec));
    }

    /** Right-aligns an unsigned number in len bytes. */
    public static byte[] fixed(BigInteger v, int len) {
        byte[] b = v.toByteArray(), out = new byte[len];
        int n = Math.min(b.length, len);
        System.arraycopy(b, b.length - n, out, len - n, n);
        return out;
    }

    /** SM2 Z value of a user ID and public key (GB/T 32918). */
    static byte[] z(byte[] id, ECPoint p) {
        SM3Digest d = new SM3Digest();
        int bits = id.length * 8;
        d.update((byte) (bits >> 8));
        d.update((byte) bits);
        d.update(id, 0, id.length);
        for (BigInteger v : new BigInteger[]{SM2.getCurve().getA().toBigInteger(), SM2.getCurve().getB().toBigInteger(),
                SM2.getG().getAffineXCoord().toBigInteger(), SM2.getG().getAffineYCoord().toBigInteger(),
                p.getAffineXCoord().toBigInteger(), p.getAffineYCoord().toBigInteger()}) {
            byte[] b = fixed(v, 32);
            d.update(b, 0, 32);
        }
        byte[] out = new byte[32];
        d.doFinal(out, 0);
        return out;
    }

    /** SM2 signature (r, s) of a digest e with private key d. */
    static BigInteger[] sm2Sign(BigInteger d, byte[] e) {
        BigInteger n = SM2.getN(), ev = new BigInteger(1, e);
        while (true) {
            BigInteger k = new BigInteger(n.bitLength(), RANDOM).mod(n);
            if (k.signum() == 0) continue;
            BigInteger x1 = SM2.getG().multiply(k).normalize().getAffineXCoord().toBigInteger();
            BigInteger r = ev.add(x1).mod(n);
            if (r.signum() == 0 || r.add(k).equals(n)) continue;
            BigInteger s = BigInteger.ONE.add(d).modInverse(n).multiply(k.subtract(r.multiply(d))).mod(n);
            if (s.signum() != 0) return new BigInteger[]{r, s};
        }
    }

    // ---- PIN ----
    /** Checks a PIN of type 0 (admin) or 1 (user); returns OK, PIN_INCORRECT or PIN_LOCKED and the retries left. */
    static int checkPin(App app, int type, String pin, int[] left) {
        boolean admin = type == 0;
        int remaining = admin ? app.adminLeft : app.userLeft;
        if (remaining <= 0) {
            left[0] = 0;
            return PIN_LOCKED;
        }
        if ((admin ? app.adminPin : app.userPin).equals(pin)) {
            if (admin) app.adminLeft = app.adminMax; else app.userLeft = app.userMax;
            left[0] = admin ? app.adminLeft : app.userLeft;
            save();
            return OK;
        }
        remaining--;
        if (admin) app.adminLeft = remaining; else app.userLeft = remaining;
        save();
        left[0] = remaining;
        return remaining == 0 ? PIN_LOCKED : PIN_INCORRECT;
    }
}
