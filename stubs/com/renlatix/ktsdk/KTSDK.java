// Stand-in for the KTSDK native device/cert library (libKTSDK): opens the SKF container whose
// provider, application and container SMF hands over (KTSDK_Device_SetSMFEnv), logs in, reads and
// signs with its key through the cert device (kl.certdevice ProviderLoader), and parses
// certificates with BouncyCastle. Dates come back as "yyyy-MM-dd HH:mm:ss".
package com.renlatix.ktsdk;

import android.util.Base64;

import kl.certdevice.bean.DeviceInfo;
import kl.certdevice.constant.PINType;
import kl.certdevice.exception.DeviceException;
import kl.certdevice.exception.WrongPINException;
import kl.certdevice.loader.ProviderLoader;
import kl.security.pki.x509.Certificate;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.interfaces.ECPublicKey;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;

public class KTSDK {
    private static final byte[] SM2_USER_ID = "1234567812345678".getBytes();
    private static final byte[] SHA256_DIGEST_INFO = {0x30, 0x31, 0x30, 0x0d, 0x06, 0x09, 0x60, (byte) 0x86, 0x48,
            0x01, 0x65, 0x03, 0x04, 0x02, 0x01, 0x05, 0x00, 0x04, 0x20};

    private static long provHandle;
    private static long appHandle;
    private static String conName;
    private static long conHandle;
    private static X509Certificate parsed;
    private static String error = "";

    private static int fail(String message) {
        error = message;
        return -1;
    }

    private static int fail(DeviceException e) {
        error = e.getMessage() == null ? String.valueOf(e) : e.getMessage();
        return -1;
    }

    public static int KTSDK_Initialize() {
        return 0;
    }

    public static int KTCore_Initialize() {
        return 0;
    }

    public static int KTSDK_LDAP_Initialize() {
        return 0;
    }

    public static int KTSDK_Device_Initialize(String libPath, String packageName) {
        return 0;
    }

    public static String KTSDK_GetErrorString() {
        return error;
    }

    public static synchronized int KTSDK_Device_SetSMFEnv(long provider, long application, String container) {
        if (provider == 0 || application == 0 || container == null) {
            return fail("SMF句柄无效");
        }
        provHandle = provider;
        appHandle = application;
        conName = container;
        return 0;
    }

    /** Opens the SMF container (device type 601: the SMF soft device). */
    public static synchronized int KTSDK_Device_Open2(int deviceType) {
        if (deviceType != 601 || provHandle == 0) {
            return fail("设备类型不支持或未设置SMF环境");
        }
        try {
            conHandle = ProviderLoader.openContainer(provHandle, appHandle, conName);
            return 0;
        } catch (DeviceException e) {
            return fail(e);
        }
    }

    public static synchronized int KTSDK_Device_Close() {
        if (conHandle != 0) {
            try {
                ProviderLoader.closeContainer(provHandle, conHandle);
            } catch (DeviceException e) {
                return fail(e);
            } finally {
                conHandle = 0;
            }
        }
        return 0;
    }

    public static synchronized int KTSDK_Device_Login(String password, boolean user) {
        try {
            ProviderLoader.verifyPIN(provHandle, appHandle, user ? PINType.USER : PINType.ADMIN, password);
            return 0;
        } catch (WrongPINException e) {
            return fail("口令错误");
        } catch (DeviceException e) {
            return fail(e);
        }
    }

    public static synchronized int KTSDK_Device_GetRemainRetryCount(boolean user) {
        try {
            return ProviderLoader.getPINInfo(provHandle, appHandle, user ? PINType.USER : PINType.ADMIN)
                    .getRemainingRetryCount();
        } catch (DeviceException e) {
            fail(e);
            return -1;
        }
    }

    /** The serial number of the device that holds the container. */
    public static synchronized String KTSDK_Device_GetDevSN() {
        try {
            for (String name : ProviderLoader.enumDevice(provHandle)) {
                long dev = ProviderLoader.connect(provHandle, name);
                try {
                    DeviceInfo info = ProviderLoader.getDeviceInfo(provHandle, dev);
                    if (info != null && info.getSerialNumber() != null) {
                        return info.getSerialNumberToString();
                    }
                } finally {
                    ProviderLoader.disConnect(provHandle, dev);
                }
            }
            fail("未找到设备");
        } catch (DeviceException e) {
            fail(e);
        }
        return null;
    }

    /** Number of certificates in the container (the signing one). */
    public static synchronized int KTSDK_Device_GetCertNo() {
        return KTSDK_Device_ReadCert() == null ? 0 : 1;
    }

    public static int KTSDK_Device_SetCurrentCert(int index) {
        return index == 1 ? 0 : fail("证书序号无效");
    }

    public static synchronized byte[] KTSDK_Device_ReadCert() {
        try {
            Certificate cert = ProviderLoader.exportCertificate(provHandle, conHandle, true);
            if (cert == null) {
                fail("证书不存在");
                return null;
            }
            return cert.getEncoded();
        } catch (DeviceException e) {
            fail(e);
            return null;
        }
    }

    /** SM2 signature (DER r,s) over SM3(Z || data), Z from the certificate's key and the default id. */
    public static synchronized byte[] KTSDK_Device_SM2Sign(byte[] data, byte[] cert) {
        try {
            X509Certificate x509 = parse(cert);
            SM3Digest sm3 = new SM3Digest();
            byte[] z = sm2Z((ECPublicKey) x509.getPublicKey());
            sm3.update(z, 0, z.length);
            sm3.update(data, 0, data.length);
            byte[] e = new byte[32];
            sm3.doFinal(e, 0);
            return ProviderLoader.nakedSignEcc(provHandle, conHandle, e).encode();
        } catch (DeviceException e) {
            fail(e);
        } catch (Exception e) {
            fail("SM2签名失败:" + e.getMessage());
        }
        return null;
    }

    /** RSA PKCS#1 v1.5 signature over SHA-256(data). */
    public static synchronized byte[] KTSDK_Device_RSASign(byte[] data) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(data);
            byte[] info = new byte[SHA256_DIGEST_INFO.length + hash.length];
            System.arraycopy(SHA256_DIGEST_INFO, 0, info, 0, SHA256_DIGEST_INFO.length);
            System.arraycopy(hash, 0, info, SHA256_DIGEST_INFO.length, hash.length);
            return ProviderLoader.nakedSignRsa(provHandle, conHandle, info);
        } catch (DeviceException e) {
            fail(e);
        } catch (Exception e) {
            fail("RSA签名失败:" + e.getMessage());
        }
        return null;
    }

    public static String KTSDK_Base64Encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    // ---- the parsed certificate ----

    public static synchronized int KTSDK_ParseCert(byte[] cert) {
        try {
            parsed = parse(cert);
            return 0;
        } catch (Exception e) {
            parsed = null;
            return fail("证书解析失败");
        }
    }

    public static X509Certificate parse(byte[] cert) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509", new BouncyCastleProvider())
                .generateCertificate(new ByteArrayInputStream(cert));
    }

    private static X500Name subject() {
        return X500Name.getInstance(parsed.getSubjectX500Principal().getEncoded());
    }

    private static String attribute(ASN1ObjectIdentifier oid) {
        if (parsed == null) {
            fail("未解析证书");
            return null;
        }
        for (RDN rdn : subject().getRDNs(oid)) {
            return ((ASN1String) rdn.getFirst().getValue()).getString();
        }
        return null;
    }

    private static String date(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    public static synchronized String KTSDK_GetCertCN() {
        return attribute(BCStyle.CN);
    }

    public static synchronized String KTSDK_GetCertG() {
        return attribute(BCStyle.GIVENNAME);
    }

    /** The subject's RDNs one per line ("\r\n"), in encoded order. */
    public static synchronized String KTSDK_GetCertDN() {
        if (parsed == null) {
            fail("未解析证书");
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (RDN rdn : subject().getRDNs()) {
            AttributeTypeAndValue atv = rdn.getFirst();
            if (sb.length() > 0) sb.append("\r\n");
            String name = BCStyle.INSTANCE.oidToDisplayName(atv.getType());
            sb.append(name == null ? atv.getType().getId() : name).append('=')
                    .append(((ASN1String) atv.getValue()).getString());
        }
        return sb.toString();
    }

    public static synchronized String KTSDK_GetCertIssuerDN() {
        return parsed == null ? null : parsed.getIssuerX500Principal().getName();
    }

    public static synchronized String KTSDK_GetCertSN() {
        return parsed == null ? null : parsed.getSerialNumber().toString(16).toUpperCase();
    }

    public static synchronized String KTSDK_GetCertNotBefore() {
        return parsed == null ? null : date(parsed.getNotBefore());
    }

    public static synchronized String KTSDK_GetCertNotAfter() {
        return parsed == null ? null : date(parsed.getNotAfter());
    }

    public static synchronized boolean KTSDK_IsSM2Cert() {
        return parsed != null && "1.2.156.10197.1.501".equals(parsed.getSigAlgOID())
                || parsed != null && parsed.getPublicKey() instanceof ECPublicKey;
    }

    /** A subject attribute, else an extension (as text), by an OID written with spaces ("1 2 156 ..."). */
    public static synchronized String KTSDK_GetCertInfoByOid(String oid) {
        ASN1ObjectIdentifier id = new ASN1ObjectIdentifier(oid.trim().replace(' ', '.'));
        String value = attribute(id);
        if (value == null && parsed != null) {
            byte[] ext = parsed.getExtensionValue(id.getId());
            if (ext != null) {
                try {
                    ASN1Primitive inner = ASN1Primitive.fromByteArray(ASN1OctetString.getInstance(ext).getOctets());
                    value = inner instanceof ASN1String ? ((ASN1String) inner).getString()
                            : new String(ASN1OctetString.getInstance(inner).getOctets(), "UTF-8");
                } catch (Exception e) {
                    value = null;
                }
            }
        }
        return value;
    }

    /** SM2 Z value: SM3(ENTL || ID || a || b || xG || yG || xA || yA). */
    public static byte[] sm2Z(ECPublicKey key) {
        X9ECParameters p = GMNamedCurves.getByName("sm2p256v1");
        SM3Digest sm3 = new SM3Digest();
        int bits = SM2_USER_ID.length * 8;
        sm3.update((byte) (bits >> 8));
        sm3.update((byte) bits);
        sm3.update(SM2_USER_ID, 0, SM2_USER_ID.length);
        for (BigInteger v : new BigInteger[]{p.getCurve().getA().toBigInteger(), p.getCurve().getB().toBigInteger(),
                p.getG().getAffineXCoord().toBigInteger(), p.getG().getAffineYCoord().toBigInteger(),
                key.getQ().getAffineXCoord().toBigInteger(), key.getQ().getAffineYCoord().toBigInteger()}) {
            byte[] b = to32(v);
            sm3.update(b, 0, b.length);
        }
        byte[] z = new byte[32];
        sm3.doFinal(z, 0);
        return z;
    }

    private static byte[] to32(BigInteger v) {
        byte[] b = v.toByteArray();
        byte[] out = new byte[32];
        int n = Math.min(32, b.length);
        System.arraycopy(b, b.length - n, out, 32 - n, n);
        return out;
    }
}
