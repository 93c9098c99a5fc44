/* Robolectric shadow for the SKF loader's native methods (kl.certdevice.loader.JNISKFProviderLoader,
 * libSKFEngine and a vendor SKF library): each call is done in Java on the soft SKF device (SoftSkf). */
package standin.skf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Enumeration;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kl.certdevice.bean.BlockCipherParam;
import kl.certdevice.bean.DeviceInfo;
import kl.certdevice.bean.ECCCipherBlob;
import kl.certdevice.bean.ECCPublicKeyBlob;
import kl.certdevice.bean.ECCSignatureBlob;
import kl.certdevice.bean.RSAPublicKeyBlob;
import kl.certdevice.loader.JNISKFProviderLoader;
import kl.common.jni.utils.ReturnBoolean;
import kl.common.jni.utils.ReturnBytes;
import kl.common.jni.utils.ReturnInt;
import kl.common.jni.utils.ReturnLong;

import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.math.ec.ECPoint;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.skf.SoftSkf.App;
import standin.skf.SoftSkf.AppRef;
import standin.skf.SoftSkf.ConRef;
import standin.skf.SoftSkf.Container;
import standin.skf.SoftSkf.DevRef;

import static standin.skf.SoftSkf.*;

@Implements(JNISKFProviderLoader.class)
public class ShadowJNISKFProviderLoader {
    static final ECDomainParameters DOMAIN = new ECDomainParameters(SM2.getCurve(), SM2.getG(), SM2.getN(), SM2.getH());

    static class Provider {
        final String path;

        Provider(String path) {
            this.path = path;
        }
    }

    static class KeyRef {
        final int alg;
        final byte[] key;
        Cipher cipher;
        byte[] iv;
        ByteArrayOutputStream mac;

        KeyRef(int alg, byte[] key) {
            this.alg = alg;
            this.key = key;
        }
    }

    static class DigestRef {
        final MessageDigest md;

        DigestRef(MessageDigest md) {
            this.md = md;
        }
    }

    // ---- provider and device ----
    @Implementation
    protected static synchronized int loadProvider(String path, ReturnLong handle) {
        handle.setValue(put(new Provider(path)));
        return OK;
    }

    @Implementation
    protected static synchronized int unloadProvider(long h) {
        return HANDLES.remove(h) == null ? INVALIDHANDLE : OK;
    }

    /**
     * The present flag is ignored here and the one soft device is listed either way, where the SKF
     * standard lists only present devices when it is true and all supported ones when it is false.
     */
    @Implementation
    protected static synchronized int SKF_EnumDev(long h, boolean present, ReturnBytes names) {
        names.setValue(pack(Arrays.asList(DEVICE)));
        return OK;
    }

    @Implementation
    protected static synchronized int SKF_ConnectDev(long h, String name, ReturnLong dev) {
        if (!DEVICE.equals(name)) return DEVICE_REMOVED;
        store();
        dev.setValue(put(new DevRef()));
        return OK;
    }

    @Implementation
    protected static synchronized int SKF_DisConnectDev(long h, long dev) {
        return HANDLES.remove(dev) == null ? INVALIDHANDLE : OK;
    }

    @Implementation
    protected static synchronized int SKF_GetDevState(long h, String name, ReturnLong state) {
        state.setValue(DEVICE.equals(name) ? 1 : 0);
        return OK;
    }

    /**
     * Every field but the serial number is a fixed value here, so the reported total and free
     * space never change as applications, keys and certificates are stored, unlike a real device.
     */
    @Implementation
    protected static synchronized int SKF_GetDevInfo(long h, long dev, DeviceInfo info) {
        if (get(dev, DevRef.class) == null) return INVALIDHANDLE;
        info.setMajorVersion((byte) 1);
        info.setMinorVersion((byte) 0);
        info.setManufacturer(Arrays.copyOf("Soft SKF".getBytes(), 64));
        info.setIssuer(Arrays.copyOf("Soft SKF".getBytes(), 64));
        info.setLabel(Arrays.copyOf(DEVICE.getBytes(), 32));
        info.setSerialNumber(Arrays.copyOf(store().serial.getBytes(), 32));
        info.setAlgSymCap(0x401 | 0x402 | 0x4001 | 0x4002);
        info.setAlgAsymCap(0x10000 | 0x20100 | 0x20400);
        info.setAlgHashCap(1 | 2 | 4);
        info.setDevAuthAlgId(0x401);
        info.setTotalSpace(1 << 20);
        info.setFreeSpace(1 << 19);
        return OK;
    }

    /**
     * The device handle is not checked here, so random bytes come back even for an unknown handle.
     * They are kept for SKF_DevAuth only when the handle is valid.
     */
    @Implementation
    protected static synchronized int SKF_GenRandom(long h, long dev, int len, ReturnBytes random) {
        byte[] r = new byte[len];
        RANDOM.nextBytes(r);
        DevRef d = get(dev, DevRef.class);
        if (d != null) d.lastRandom = r;
        random.setValue(r);
        return OK;
    }

    /** Device authentication: the last random, padded with zeros to 16 bytes, SM4-ECB under the device key. */
    @Implementation
    protected static synchronized int SKF_DevAuth(long h, long dev, byte[] authData) {
        DevRef d = get(dev, DevRef.class);
        if (d == null || d.lastRandom == null) return INVALIDPARAM;
        try {
            Cipher c = Cipher.getInstance("SM4/ECB/NoPadding", BC);
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(store().devAuthKey, "SM4"));
            byte[] expected = c.doFinal(Arrays.copyOf(d.lastRandom, 16));
            d.lastRandom = null;
            return Arrays.equals(expected, authData) ? OK : 0x0A000006;
        } catch (Exception e) {
            return FAIL;
        }
    }

    // ---- applications and PINs ----
    @Implementation
    protected static synchronized int SKF_EnumApplication(long h, long dev, ReturnBytes names) {
        names.setValue(pack(store().apps.keySet()));
        return OK;
    }

    @Implementation
    protected static synchronized int SKF_CreateApplication(long h, long dev, String name, String adminPin, int adminRetry,
                                                            String userPin, int userRetry, int fileRights, ReturnLong app) {
        if (store().apps.containsKey(name)) return APP_EXISTS;
        App a = new App();
        a.adminPin = adminPin;
        a.userPin = userPin;
        a.adminMax = a.adminLeft = adminRetry;
        a.userMax = a.userLeft = userRetry;
        store().apps.put(name, a);
        save();
        app.setValue(put(new AppRef(name)));
        return OK;
    }

    @Implementation
    protected static synchronized int SKF_OpenApplication(long h, long dev, String name, ReturnLong app) {
        if (!store().apps.containsKey(name)) return APP_NOT_EXISTS;
        app.setValue(put(new AppRef(name)));
        return OK;
    }

    @Implementation
    protected static synchronized int SKF_CloseApplication(long h, long app) {
        return HANDLES.remove(app) == null ? INVALIDHANDLE : OK;
    }

    @Implementation
    protected static synchronized int SKF_DeleteApplication(long h, long dev, String name) {
        if (store().apps.remove(name) == null) return APP_NOT_EXISTS;
        LOGGED_IN.remove(name);
        save();
        return OK;
    }

    @Implementation
    protected static synchronized int SKF_VerifyPIN(long h, long app, int type, String pin, ReturnInt retry) {
        AppRef ref = get(app, AppRef.class);
        App a = app(ref);
        if (a == null) return INVALIDHANDLE;
        int[] left = new int[1];
        int rv = checkPin(a, type, pin, left);
        retry.setValue(left[0]);
        if (type == 1) {
            if (rv == OK) LOGGED_IN.add(ref.name); else LOGGED_IN.remove(ref.name);
        }
        return rv;
    }

    @Implementation
    protected static synchronized int SKF_ChangePIN(long h, long app, int type, String oldPin, String newPin, ReturnInt retry) {
        App a = app(get(app, AppRef.class));
        if (a == null) return INVALIDHANDLE;
        int[] left = new int[1];
        int rv = checkPin(a, type, oldPin, left);
        retry.setValue(left[0]);
        if (rv == OK) {
            if (type == 0) a.adminPin = newPin; else a.userPin = newPin;
            save();
        }
        return rv;
    }

    @Implementation
    protected static synchronized int SKF_UnblockPIN(long h, long app, String adminPin, String newUserPin, ReturnInt retry) {
        App a = app(get(app, AppRef.class));
        if (a == null) return INVALIDHANDLE;
        int[] left = new int[1];
        int rv = checkPin(a, 0, adminPin, left);
        retry.setValue(left[0]);
        if (rv == OK) {
            a.userPin = newUserPin;
            a.userLeft = a.userMax;
            save();
        }
        return rv;
    }

    /**
     * isDefault is always false here, whatever PIN is set, where the SKF standard reports whether
     * the PIN is still the default one.
     */
    @Implementation
    protected static synchronized int SKF_GetPINInfo(long h, long app, int type, ReturnInt max, ReturnInt remain,
                                                     ReturnBoolean isDefault) {
        App a = app(get(app, AppRef.class));
        if (a == null) return INVALIDHANDLE;
        max.setValue(type == 0 ? a.adminMax : a.userMax);
        remain.setValue(type == 0 ? a.adminLeft : a.userLeft);
        isDefault.setValue(false);
        return OK;
    }

    // ---- containers ----
    @Implementation
    protected static synchronized int SKF_EnumContainer(long h, long app, ReturnBytes names) {
        App a = app(get(app, AppRef.class));
        if (a == null) return INVALIDHANDLE;
        names.setValue(pack(a.containers.keySet()));
        return OK;
    }

    @Implementation
    protected static synchronized int SKF_CreateContainer(long h, long app, String name, ReturnLong con) {
        AppRef ref = get(app, AppRef.class);
        App a = app(ref);
        if (a == null) return INVALIDHANDLE;
        if (!LOGGED_IN.contains(ref.name)) return NOT_LOGGED_IN;
        if (a.containers.containsKey(name)) return FILE_EXISTS;
        a.containers.put(name, new Container());
        save();
        con.setValue(put(new ConRef(ref.name, name)));
        return OK;
    }

    @Implementation
    protected static synchronized int SKF_OpenContainer(long h, long app, String name, ReturnLong con) {
        AppRef ref = get(app, AppRef.class);
        App a = app(ref);
        if (a == null) return INVALIDHANDLE;
        if (!a.containers.containsKey(name)) return FILE_NOT_EXIST;
        con.setValue(put(new ConRef(ref.name, name)));
        return OK;
    }

    @Implementation
    protected static synchronized int SKF_CloseContainer(long h, long con) {
        return HANDLES.remove(con) == null ? INVALIDHANDLE : OK;
    }

    @Implementation
    protected static synchronized int SKF_DeleteContainer(long h, long app, String name) {
        AppRef ref = get(app, AppRef.class);
        App a = app(ref);
        if (a == null) return INVALIDHANDLE;
        if (!LOGGED_IN.contains(ref.name)) return NOT_LOGGED_IN;
        if (a.containers.remove(name) == null) return FILE_NOT_EXIST;
        save();
        return OK;
    }

    @Implementation
    protected static synchronized int SKF_GetContainerType(long h, long con, ReturnInt type) {
        Container c = con(get(con, ConRef.class));
        if (c == null) return INVALIDHANDLE;
        type.setValue(c.type);
        return OK;
    }

    // ---- key pairs ----
    @Implementation
    protected static synchronized int SKF_GenRSAKeyPair(long h, long con, int bits, RSAPublicKeyBlob blob) {
        ConRef ref = get(con, ConRef.class);
        Container c = con(ref);
        if (c == null) return INVALIDHANDLE;
        if (!loggedIn(ref)) return NOT_LOGGED_IN;
        try {
            KeyPair kp = genRsa(bits);
            c.type = 1;
            c.signPri = kp.getPrivate().getEncoded();
            c.signPub = kp.getPublic().getEncoded();
            c.signCert = null;
            save();
            RSAPublicKey pub = (RSAPublicKey) kp.getPublic();
            blob.setAlgId(0x10000);
            blob.setBitLen(bits);
            blob.setModulus(fixed(pub.getModulus(), 256));
            blob.setPublicExponent(fixed(pub.getPublicExponent(), 4));
            return OK;
        } catch (Exception e) {
            return FAIL;
        }
    }

    /**
     * The algo argument is ignored here: every call makes an SM2 pair and reports 256 bits.
     */
    @Implementation
    protected static synchronized int SKF_GenECCKeyPair(long h, long con, int algo, ECCPublicKeyBlob blob) {
        ConRef ref = get(con, ConRef.class);
        Container c = con(ref);
        if (c == null) return INVALIDHANDLE;
        if (!loggedIn(ref)) return NOT_LOGGED_IN;
        try {
            KeyPair kp = genSm2();
            c.type = 2;
            c.signPri = kp.getPrivate().getEncoded();
            c.signPub = kp.getPublic().getEncoded();
            c.signCert = null;
            save();
            ECPoint q = q(c.signPub);
            blob.setBitLen(256);
            blob.setxCoordinate(fixed(q.getAffineXCoord().toBigInteger(), 64));
            blob.setyCoordinate(fixed(q.getAffineYCoord().toBigInteger(), 64));
            return OK;
        } catch (Exception e) {
            return FAIL;
        }
    }

    /** The public key as an SKF blob: RSA algId, bits, modulus, exponent; ECC bits, X, Y (little-endian ints). */
    @Implementation
    protected static synchronized int SKF_ExportPublicKey(long h, long con, boolean sign, ReturnBytes blob) {
        Container c = con(get(con, ConRef.class));
        if (c == null) return INVALIDHANDLE;
        byte[] pub = sign ? c.signPub : c.encPub;
        if (pub == null) return KEYNOTFOUND;
        try {
            ByteBuffer b = ByteBuffer.allocate(c.type == 1 ? 8 + 256 + 4 : 4 + 128).order(ByteOrder.LITTLE_ENDIAN);
            if (c.type == 1) {
                RSAPublicKey k = (RSAPublicKey) publicKey(pub, 1);
                b.putInt(0x10000).putInt(k.getModulus().bitLength()).put(fixed(k.getModulus(), 256))
                        .put(fixed(k.getPublicExponent(), 4));
            } else {
                ECPoint q = q(pub);
                b.putInt(256).put(fixed(q.getAffineXCoord().toBigInteger(), 64)).put(fixed(q.getAffineYCoord().toBigInteger(), 64));
            }
            blob.setValue(b.array());
            return OK;
        } catch (Exception e) {
            return FAIL;
        }
    }

    /** Imports an RSA encryption key pair: the session key under the sign key (PKCS#1), the PKCS#8 key under the session key. */
    @Implementation
    protected static synchronized int SKF_ImportRSAKeyPair(long h, long con, int symAlgId, byte[] wrappedKey, byte[] encrypted) {
        ConRef ref = get(con, ConRef.class);
        Container c = con(ref);
        if (c == null) return INVALIDHANDLE;
        if (!loggedIn(ref)) return NOT_LOGGED_IN;
        if (c.type != 1 || c.signPri == null) return KEYNOTFOUND;
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding", BC);
            rsa.init(Cipher.DECRYPT_MODE, privateKey(c.signPri, 1));
            byte[] session = rsa.doFinal(wrappedKey);
            byte[] pkcs8 = symmetric(symAlgId, session, null, Cipher.DECRYPT_MODE, true).doFinal(encrypted);
            java.security.interfaces.RSAPrivateCrtKey pri = (java.security.interfaces.RSAPrivateCrtKey) privateKey(pkcs8, 1);
            c.encPri = pkcs8;
            c.encPub = java.security.KeyFactory.getInstance("RSA", BC).generatePublic(
                    new java.security.spec.RSAPublicKeySpec(pri.getModulus(), pri.getPublicExponent())).getEncoded();
            save();
            return OK;
        } catch (Exception e) {
            return INVALIDPARAM;
        }
    }

    /** Imports an SM2 encryption key pair: session key in an SM2 cipher blob under the sign key, private key SM4-ECB under it. */
    @Implementation
    protected static synchronized int SKF_ImportECCKeyPair(long h, long con, int version, int symAlgId, int bits,
                                                           byte[] encryptedPri, ECCPublicKeyBlob pub, ECCCipherBlob sessionKey) {
        ConRef ref = get(con, ConRef.class);
        Container c = con(ref);
        if (c == null) return INVALIDHANDLE;
        if (!loggedIn(ref)) return NOT_LOGGED_IN;
        if (c.type != 2 || c.signPri == null) return KEYNOTFOUND;
        try {
            byte[] session = sm2Decrypt(d(c.signPri), sessionKey);
            byte[] pri = symmetric(symAlgId, Arrays.copyOf(session, 16), null, Cipher.DECRYPT_MODE, false).doFinal(encryptedPri);
            BigInteger d = new BigInteger(1, pri);
            c.encPri = sm2PrivateKey(d).getEncoded();
            c.encPub = sm2PublicKey(point(pub.getxCoordinate(), pub.getyCoordinate())).getEncoded();
            save();
            return OK;
        } catch (Exception e) {
            return INVALIDPARAM;
        }
    }

    @Implementation
    protected static synchronized int SKF_ImportPFX(long h, long con, byte[] pfx, boolean sign, byte[] password) {
        ConRef ref = get(con, ConRef.class);
        Container c = con(ref);
        if (c == null) return INVALIDHANDLE;
        if (!loggedIn(ref)) return NOT_LOGGED_IN;
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12", BC);
            char[] pwd = new String(password).toCharArray();
            ks.load(new ByteArrayInputStream(pfx), pwd);
            for (Enumeration<String> e = ks.aliases(); e.hasMoreElements(); ) {
                String alias = e.nextElement();
                if (!ks.isKeyEntry(alias)) continue;
                PrivateKey key = (PrivateKey) ks.getKey(alias, pwd);
                Certificate cert = ks.getCertificate(alias);
                c.type = "RSA".equals(key.getAlgorithm()) ? 1 : 2;
                if (sign) {
                    c.signPri = key.getEncoded();
                    c.signPub = cert.getPublicKey().getEncoded();
                    c.signCert = cert.getEncoded();
                } else {
                    c.encPri = key.getEncoded();
                    c.encPub = cert.getPublicKey().getEncoded();
                    c.encCert = cert.getEncoded();
                }
                save();
                return OK;
            }
            return KEYNOTFOUND;
        } catch (Exception e) {
            return 0x0A000036;
        }
    }

    /** Exports the sign key and certificate as a PKCS#12 protected by the given password. */
    @Implementation
    protected static synchronized int SKF_ExportEncPFX(long h, long con, byte[] password, ReturnBytes pfx) {
        ConRef ref = get(con, ConRef.class);
        Container c = con(ref);
        if (c == null) return INVALIDHANDLE;
        if (!loggedIn(ref)) return NOT_LOGGED_IN;
        if (c.signPri == null || c.signCert == null) return CERTNOTFOUND;
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12", BC);
            ks.load(null, null);
            Certificate cert = java.security.cert.CertificateFactory.getInstance("X.509", BC)
                    .generateCertificate(new ByteArrayInputStream(c.signCert));
            char[] pwd = new String(password).toCharArray();
            ks.setKeyEntry("sign", privateKey(c.signPri, c.type), pwd, new Certificate[]{cert});
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ks.store(out, pwd);
            pfx.setValue(out.toByteArray());
            return OK;
        } catch (Exception e) {
            return FAIL;
        }
    }

    // ---- certificates ----
    @Implementation
    protected static synchronized int SKF_ImportCertificate(long h, long con, boolean sign, byte[] cert) {
        Container c = con(get(con, ConRef.class));
        if (c == null) return INVALIDHANDLE;
        if (cert == null || cert.length == 0) return INVALIDPARAM;
        if (sign) c.signCert = cert; else c.encCert = cert;
        save();
        return OK;
    }

    @Implementation
    protected static synchronized int SKF_ExportCertificate(long h, long con, boolean sign, ReturnBytes cert) {
        Container c = con(get(con, ConRef.class));
        if (c == null) return INVALIDHANDLE;
        byte[] der = sign ? c.signCert : c.encCert;
        if (der == null) return CERTNOTFOUND;
        cert.setValue(der);
        return OK;
    }

    // ---- signatures ----
    @Implementation
    protected static synchronized int SKF_RSASignData(long h, long con, byte[] data, ReturnBytes signature) {
        ConRef ref = get(con, ConRef.class);
        Container c = con(ref);
        if (c == null) return INVALIDHANDLE;
        if (!loggedIn(ref)) return NOT_LOGGED_IN;
        if (c.type != 1 || c.signPri == null) return KEYNOTFOUND;
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding", BC);
            rsa.init(Cipher.ENCRYPT_MODE, privateKey(c.signPri, 1));
            signature.setValue(rsa.doFinal(data));
            return OK;
        } catch (Exception e) {
            return FAIL;
        }
    }

    @Implementation
    protected static synchronized int SKF_ECCSignData(long h, long con, byte[] digest, ECCSignatureBlob signature) {
        ConRef ref = get(con, ConRef.class);
        Container c = con(ref);
        if (c == null) return INVALIDHANDLE;
        if (!loggedIn(ref)) return NOT_LOGGED_IN;
        if (c.type != 2 || c.signPri == null) return KEYNOTFOUND;
        try {
            BigInteger[] rs = sm2Sign(d(c.signPri), digest);
            signature.setR(fixed(rs[0], 64));
            signature.setS(fixed(rs[1], 64));
            return OK;
        } catch (Exception e) {
            return FAIL;
        }
    }

    // ---- SM2 encryption ----
    @Implementation
    protected static synchronized int SKF_ExtECCEncrypt(long h, long dev, byte[] plain, ECCPublicKeyBlob pub, ECCCipherBlob out) {
        try {
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(true, new ParametersWithRandom(new ECPublicKeyParameters(point(pub.getxCoordinate(),
                    pub.getyCoordinate()), DOMAIN), RANDOM));
            byte[] c = engine.processBlock(plain, 0, plain.length);
            out.setxCoordinate(fixed(new BigInteger(1, Arrays.copyOfRange(c, 1, 33)), 64));
            out.setyCoordinate(fixed(new BigInteger(1, Arrays.copyOfRange(c, 33, 65)), 64));
            out.setHash(Arrays.copyOfRange(c, 65, 97));
            out.setCipher(Arrays.copyOfRange(c, 97, c.length));
            out.setCipherLen(c.length - 97);
            return OK;
        } catch (Exception e) {
            return FAIL;
        }
    }

    /** Decrypts with the container's encryption key (its sign key when it has none). */
    @Implementation
    protected static synchronized int SKF_ExtECCDecrypt(long h, long con, ECCCipherBlob cipher, ReturnBytes plain) {
        ConRef ref = get(con, ConRef.class);
        Container c = con(ref);
        if (c == null) return INVALIDHANDLE;
        if (!loggedIn(ref)) return NOT_LOGGED_IN;
        byte[] pri = c.encPri != null ? c.encPri : c.signPri;
        if (c.type != 2 || pri == null) return KEYNOTFOUND;
        try {
            plain.setValue(sm2Decrypt(d(pri), cipher));
            return OK;
        } catch (Exception e) {
            return FAIL;
        }
    }

    static byte[] sm2Decrypt(BigInteger d, ECCCipherBlob blob) throws Exception {
        ByteArrayOutputStream c = new ByteArrayOutputStream();
        c.write(4);
        c.write(fixed(new BigInteger(1, blob.getxCoordinate()), 32));
        c.write(fixed(new BigInteger(1, blob.getyCoordinate()), 32));
        c.write(blob.getHash());
        c.write(blob.getCipher(), 0, blob.getCipherLen());
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(false, new ECPrivateKeyParameters(d, DOMAIN));
        byte[] in = c.toByteArray();
        return engine.processBlock(in, 0, in.length);
    }

    // ---- session keys and block ciphers ----
    static Cipher symmetric(int alg, byte[] key, byte[] iv, int mode, boolean padding) throws Exception {
        String name;
        boolean cbc = (alg & 0x2) != 0;
        if ((alg & 0xF000) == 0x4000) {
            name = "AES";
        } else if (alg == 0x801) {
            name = "DESede";
        } else {
            name = "SM4"; // SM4, and SM1/SSF33 which only hardware has: the soft device uses SM4 for them
        }
        Cipher c = Cipher.getInstance(name + (cbc ? "/CBC/" : "/ECB/") + (padding ? "PKCS7Padding" : "NoPadding"), BC);
        if (cbc) {
            c.init(mode, new SecretKeySpec(key, name), new IvParameterSpec(iv == null ? new byte[c.getBlockSize()] : iv));
        } else {
            c.init(mode, new SecretKeySpec(key, name));
        }
        return c;
    }

    @Implementation
    protected static synchronized int SKF_SetSymmKey(long h, long dev, int alg, byte[] key, ReturnLong handle) {
        handle.setValue(put(new KeyRef(alg, key.clone())));
        return OK;
    }

    /** A session key wrapped under the container's encryption key (RSA PKCS#1, or an SM2 cipher blob). */
    @Implementation
    protected static synchronized int SKF_ImportSessionKey(long h, long con, int alg, byte[] wrapped, ReturnLong handle) {
        ConRef ref = get(con, ConRef.class);
        Container c = con(ref);
        if (c == null) return INVALIDHANDLE;
        if (!loggedIn(ref)) return NOT_LOGGED_IN;
        byte[] pri = c.encPri != null ? c.encPri : c.signPri;
        if (pri == null) return KEYNOTFOUND;
        try {
            byte[] key;
            if (c.type == 1) {
                Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding", BC);
                rsa.init(Cipher.DECRYPT_MODE, privateKey(pri, 1));
                key = rsa.doFinal(wrapped);
            } else {
                key = sm2Decrypt(d(pri), ECCCipherBlob.valueOf(wrapped));
            }
            handle.setValue(put(new KeyRef(alg, key)));
            return OK;
        } catch (Exception e) {
            return INVALIDPARAM;
        }
    }

    private static int init(long hKey, BlockCipherParam p, int mode) {
        KeyRef k = get(hKey, KeyRef.class);
        if (k == null) return INVALIDHANDLE;
        try {
            k.cipher = symmetric(k.alg, k.key, p.getIv() == null || p.getIvLen() == 0 ? null
                    : Arrays.copyOf(p.getIv(), p.getIvLen()), mode, p.getPaddingType() != 0);
            return OK;
        } catch (Exception e) {
            return INVALIDPARAM;
        }
    }

    private static int update(long hKey, byte[] data, ReturnBytes out) {
        KeyRef k = get(hKey, KeyRef.class);
        if (k == null || k.cipher == null) return INVALIDHANDLE;
        byte[] r = k.cipher.update(data);
        out.setValue(r == null ? new byte[0] : r);
        return OK;
    }

    private static int doFinal(long hKey, ReturnBytes out) {
        KeyRef k = get(hKey, KeyRef.class);
        if (k == null || k.cipher == null) return INVALIDHANDLE;
        try {
            out.setValue(k.cipher.doFinal());
            return OK;
        } catch (Exception e) {
            return 0x0A00001E;
        }
    }

    @Implementation
    protected static synchronized int SKF_EncryptInit(long h, long key, BlockCipherParam p) {
        return init(key, p, Cipher.ENCRYPT_MODE);
    }

    @Implementation
    protected static synchronized int SKF_EncryptUpdate(long h, long key, byte[] data, ReturnBytes out) {
        return update(key, data, out);
    }

    @Implementation
    protected static synchronized int SKF_EncryptFinal(long h, long key, ReturnBytes out) {
        return doFinal(key, out);
    }

    @Implementation
    protected static synchronized int SKF_DecryptInit(long h, long key, BlockCipherParam p) {
        return init(key, p, Cipher.DECRYPT_MODE);
    }

    @Implementation
    protected static synchronized int SKF_DecryptUpdate(long h, long key, byte[] data, ReturnBytes out) {
        return update(key, data, out);
    }

    @Implementation
    protected static synchronized int SKF_DecryptFinal(long h, long key, ReturnBytes out) {
        return doFinal(key, out);
    }

    // ---- digests and MACs ----
    /** SM3 (with the SM2 Z value first when a public key and ID are given), SHA-1 or SHA-256. */
    @Implementation
    protected static synchronized int SKF_DigestInit(long h, long dev, int alg, ECCPublicKeyBlob pub, byte[] id, ReturnLong handle) {
        try {
            MessageDigest md = MessageDigest.getInstance(alg == 1 ? "SM3" : alg == 2 ? "SHA-1" : "SHA-256", BC);
            if (alg == 1 && pub != null && id != null) {
                md.update(z(id, point(pub.getxCoordinate(), pub.getyCoordinate())));
            }
            handle.setValue(put(new DigestRef(md)));
            return OK;
        } catch (Exception e) {
            return NOTSUPPORT;
        }
    }

    @Implementation
    protected static synchronized int SKF_DigestUpdate(long h, long d, byte[] data) {
        DigestRef r = get(d, DigestRef.class);
        if (r == null) return INVALIDHANDLE;
        r.md.update(data);
        return OK;
    }

    @Implementation
    protected static synchronized int SKF_DigestFinal(long h, long d, ReturnBytes out) {
        DigestRef r = get(d, DigestRef.class);
        if (r == null) return INVALIDHANDLE;
        out.setValue(r.md.digest());
        return OK;
    }

    @Implementation
    protected static synchronized int SKF_Digest(long h, long d, byte[] data, ReturnBytes out) {
        DigestRef r = get(d, DigestRef.class);
        if (r == null) return INVALIDHANDLE;
        out.setValue(r.md.digest(data));
        return OK;
    }

    /** CBC-MAC with the key's block cipher: the last block of the CBC encryption of the zero-padded data. */
    @Implementation
    protected static synchronized int SKF_MacInit(long h, long key, BlockCipherParam p, ReturnLong mac) {
        KeyRef k = get(key, KeyRef.class);
        if (k == null) return INVALIDHANDLE;
        KeyRef m = new KeyRef(k.alg | 0x2, k.key);
        m.iv = p.getIv() == null || p.getIvLen() == 0 ? null : Arrays.copyOf(p.getIv(), p.getIvLen());
        m.mac = new ByteArrayOutputStream();
        mac.setValue(put(m));
        return OK;
    }

    @Implementation
    protected static synchronized int SKF_MacUpdate(long h, long mac, byte[] data) {
        KeyRef m = get(mac, KeyRef.class);
        if (m == null || m.mac == null) return INVALIDHANDLE;
        m.mac.write(data, 0, data.length);
        return OK;
    }

    @Implementation
    protected static synchronized int SKF_MacFinal(long h, long mac, ReturnBytes out) {
        KeyRef m = get(mac, KeyRef.class);
        if (m == null || m.mac == null) return INVALIDHANDLE;
        try {
            Cipher c = symmetric(m.alg, m.key, m.iv, Cipher.ENCRYPT_MODE, false);
            byte[] data = m.mac.toByteArray();
            int bs = c.getBlockSize();
            byte[] enc = c.doFinal(Arrays.copyOf(data, Math.max(bs, (data.length + bs - 1) / bs * bs)));
            out.setValue(Arrays.copyOfRange(enc, enc.length - bs, enc.length));
            return OK;
        } catch (Exception e) {
            return FAIL;
        }
    }

    @Implementation
    protected static synchronized int SKF_CloseHandle(long h, long handle) {
        return HANDLES.remove(handle) == null ? INVALIDHANDLE : OK;
    }
}
