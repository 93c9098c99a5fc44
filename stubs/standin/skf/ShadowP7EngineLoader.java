/* Robolectric shadow for the P7 engine's native methods (kl.certdevice.loader.P7EngineLoader,
 * libSKFEngine): PKCS#7 signatures and digital envelopes made in Java with the keys of the soft SKF
 * device (SoftSkf). Signatures are built with the PKI library (PKCS7Utils.createSignerInfo/createP7S:
 * SHA-256 with RSA, SM3 with SM2), flag 0 keeps the data in the SignedData, flag 1 leaves it out
 * (detached). Envelopes are PKCS#7 EnvelopedData for each recipient certificate (RSA PKCS#1 or SM2
 * key transport) with the content cipher chosen by SymnCipher's id. Input and output are PEM. */
package standin.skf;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kl.certdevice.loader.P7EngineLoader;
import kl.certdevice.util.CertFormat;
import kl.certdevice.util.PKCS7Utils;
import kl.security.asn1.OctetString;
import kl.security.pki.pkcs7.ContentInfo;
import kl.security.pki.pkcs7.SignedData;
import kl.security.pki.pkcs7.SignerInfo;
import kl.security.pki.x501.Attribute;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.cms.EncryptedContentInfo;
import org.bouncycastle.asn1.cms.EnvelopedData;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.KeyTransRecipientInfo;
import org.bouncycastle.asn1.cms.RecipientIdentifier;
import org.bouncycastle.asn1.cms.RecipientInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.skf.SoftSkf.App;
import standin.skf.SoftSkf.ConRef;
import standin.skf.SoftSkf.Container;

import static standin.skf.SoftSkf.*;

@Implements(P7EngineLoader.class)
public class ShadowP7EngineLoader {
    static final ASN1ObjectIdentifier DATA = new ASN1ObjectIdentifier("1.2.840.113549.1.7.1"),
            ENVELOPED = new ASN1ObjectIdentifier("1.2.840.113549.1.7.3"),
            RSA = new ASN1ObjectIdentifier("1.2.840.113549.1.1.1"),
            SM2_ENC = new ASN1ObjectIdentifier("1.2.156.10197.1.301.3");
    /** SymnCipher ids 1..5: AES-128/192/256-CBC, DES-EDE3-CBC, SM4-CBC. */
    static final String[] CIPHERS = {null, "AES", "AES", "AES", "DESede", "SM4"};
    static final int[] KEY_BYTES = {0, 16, 24, 32, 24, 16};
    static final ASN1ObjectIdentifier[] CIPHER_OIDS = {null, new ASN1ObjectIdentifier("2.16.840.1.101.3.4.1.2"),
            new ASN1ObjectIdentifier("2.16.840.1.101.3.4.1.22"), new ASN1ObjectIdentifier("2.16.840.1.101.3.4.1.42"),
            new ASN1ObjectIdentifier("1.2.840.113549.3.7"), new ASN1ObjectIdentifier("1.2.156.10197.1.104.2")};

    private String error = "";
    private ConRef logged;

    private <T> T fail(String why) {
        error = why;
        return null;
    }

    @Implementation
    protected boolean LoadEngine(String enginePath) {
        error = "";
        return true;
    }

    @Implementation
    protected byte[] GetErrorStr() {
        return error.getBytes(StandardCharsets.UTF_8);
    }

    @Implementation
    protected boolean LoadProvider(String providerDllPath) {
        error = "";
        return true;
    }

    @Implementation
    protected void UnInitProvider(String providerDllPath) {
        logged = null;
    }

    /** Logs on to "device/application/container" with the user PIN (a wrong PIN costs a retry). */
    @Implementation
    protected boolean LogonContainer(String containerName, String pin) {
        synchronized (ShadowJNISKFProviderLoader.class) {
            String[] p = containerName == null ? new String[0] : containerName.split("/");
            App app = p.length == 3 && DEVICE.equals(p[0]) ? store().apps.get(p[1]) : null;
            if (app == null || !app.containers.containsKey(p[2])) return fail("container not found: " + containerName) != null;
            int rv = checkPin(app, 1, pin, new int[1]);
            if (rv != OK) {
                LOGGED_IN.remove(p[1]);
                return fail(String.format("PIN refused: 0x%08X", rv)) != null;
            }
            LOGGED_IN.add(p[1]);
            logged = new ConRef(p[1], p[2]);
            error = "";
            return true;
        }
    }

    private Container loggedContainer() {
        Container c = logged == null || !loggedIn(logged) ? null : con(logged);
        if (c == null) error = "no container logged on";
        return c;
    }

    /** PKCS#7 SignedData of the data with the logged-on container's sign key and certificate; flags 1 = detached. */
    @Implementation
    protected byte[] Sign(byte[] data, int flags) {
        synchronized (ShadowJNISKFProviderLoader.class) {
            Container c = loggedContainer();
            if (c == null) return null;
            if (c.signPri == null || c.signCert == null) return fail("no sign key or certificate");
            try {
                boolean rsa = c.type == 1;
                String alg = rsa ? "SHA256WITHRSA" : "SM3WITHSM2";
                kl.security.pki.x509.Certificate cert = new kl.security.pki.x509.Certificate();
                cert.decode(c.signCert);
                byte[] digest = MessageDigest.getInstance(rsa ? "SHA-256" : "SM3", BC).digest(data);
                SignerInfo signerInfo = PKCS7Utils.createSignerInfo(cert, digest, alg);
                Signature s = Signature.getInstance(rsa ? "SHA256withRSA" : "SM3withSM2", BC);
                s.initSign(privateKey(c.signPri, c.type));
                s.update(signerInfo.getTobeSignedAuthenticatedAttributesEncoded());
                byte[] p7 = PKCS7Utils.createP7S(cert, flags == 1 ? null : data, signerInfo, s.sign());
                error = "";
                return pem(p7);
            } catch (Exception e) {
                return fail("sign failed: " + e);
            }
        }
    }

    /** Verifies a PEM SignedData (first argument) against its own content or the given data; flags 1 = detached. */
    @Implementation
    protected boolean Verify(String p7Pem, String certFileName, byte[] data, int flags) {
        try {
            ContentInfo ci = new ContentInfo();
            ci.decode(der(p7Pem));
            SignedData sd = (SignedData) ci.getContent().getActual();
            OctetString embedded = (OctetString) sd.getContentInfo().getContent().getActual();
            byte[] content = embedded == null ? null : (byte[]) embedded.getValue();
            if (content == null || (flags == 1 && data != null && data.length > 0)) {
                if (content != null && !Arrays.equals(content, data)) return fail("content differs from the data") != null;
                content = data;
            }
            if (content == null) return fail("detached signature without data") != null;
            X509Certificate cert = x509(sd.getCertificates().getExtendedCertificateOrCertificate(0).getActualCertificate().encode());
            boolean rsa = cert.getPublicKey() instanceof RSAPublicKey;
            SignerInfo si = sd.getSignerInfo(0);
            byte[] digest = null;
            for (int i = 0; i < si.getAuthenticatedAttributes().getComponentCount(); i++) {
                Attribute a = (Attribute) si.getAuthenticatedAttributes().getComponent(i);
                if (a.getType().equals(kl.security.pki.pkcs9.Identifiers.messageDigest)) {
                    digest = (byte[]) ((OctetString) a.getAttributeValue(0)).getValue();
                }
            }
            if (!Arrays.equals(digest, MessageDigest.getInstance(rsa ? "SHA-256" : "SM3", BC).digest(content))) {
                return fail("message digest differs") != null;
            }
            Signature s = Signature.getInstance(rsa ? "SHA256withRSA" : "SM3withSM2", BC);
            s.initVerify(cert.getPublicKey());
            s.update(si.getTobeSignedAuthenticatedAttributesEncoded());
            boolean ok = s.verify((byte[]) si.getEncryptedDigest().getValue());
            error = ok ? "" : "signature invalid";
            return ok;
        } catch (Exception e) {
            return fail("verify failed: " + e) != null;
        }
    }

    /** PKCS#7 EnvelopedData of the data for each PEM certificate of the list (separated by "|"). */
    @Implementation
    protected byte[] Encrypt(byte[] data, String certPems, int cipherAlgor) {
        if (cipherAlgor < 1 || cipherAlgor >= CIPHERS.length) return fail("unknown cipher " + cipherAlgor);
        try {
            byte[] key = new byte[KEY_BYTES[cipherAlgor]], iv = new byte[cipherAlgor == 4 ? 8 : 16];
            RANDOM.nextBytes(key);
            RANDOM.nextBytes(iv);
            ASN1EncodableVector recipients = new ASN1EncodableVector();
            for (String certPem : certPems.split("\\|")) {
                X509Certificate cert = x509(der(certPem));
                Certificate c = Certificate.getInstance(cert.getEncoded());
                PublicKey pub = cert.getPublicKey();
                byte[] wrapped;
                ASN1ObjectIdentifier alg;
                if (pub instanceof RSAPublicKey) {
                    Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding", BC);
                    rsa.init(Cipher.ENCRYPT_MODE, pub);
                    wrapped = rsa.doFinal(key);
                    alg = RSA;
                } else {
                    SM2Engine sm2 = new SM2Engine(SM2Engine.Mode.C1C3C2);
                    sm2.init(true, new ParametersWithRandom(new ECPublicKeyParameters(((BCECPublicKey) pub).getQ(),
                            ShadowJNISKFProviderLoader.DOMAIN), RANDOM));
                    wrapped = sm2.processBlock(key, 0, key.length);
                    alg = SM2_ENC;
                }
                recipients.add(new RecipientInfo(new KeyTransRecipientInfo(new RecipientIdentifier(
                        new IssuerAndSerialNumber(c.getIssuer(), c.getSerialNumber().getValue())),
                        new AlgorithmIdentifier(alg, DERNull.INSTANCE), new DEROctetString(wrapped))));
            }
            byte[] encrypted = cipher(cipherAlgor, key, iv, Cipher.ENCRYPT_MODE).doFinal(data);
            EnvelopedData env = new EnvelopedData(null, new DERSet(recipients), new EncryptedContentInfo(DATA,
                    new AlgorithmIdentifier(CIPHER_OIDS[cipherAlgor], new DEROctetString(iv)), new DEROctetString(encrypted)),
                    (ASN1Set) null);
            error = "";
            return pem(new org.bouncycastle.asn1.cms.ContentInfo(ENVELOPED, env).getEncoded("DER"));
        } catch (Exception e) {
            return fail("encrypt failed: " + e);
        }
    }

    /** Opens a PEM EnvelopedData with the logged-on container's key that belongs to the given PEM certificate. */
    @Implementation
    protected byte[] Decrypt(String envelopePem, String certPem) {
        synchronized (ShadowJNISKFProviderLoader.class) {
            Container c = loggedContainer();
            if (c == null) return null;
            try {
                byte[] certDer = der(certPem);
                byte[] pri = Arrays.equals(certDer, c.encCert) ? c.encPri : Arrays.equals(certDer, c.signCert) ? c.signPri : null;
                if (pri == null) return fail("no key for the certificate in the container");
                Certificate mine = Certificate.getInstance(certDer);
                EnvelopedData env = EnvelopedData.getInstance(
                        org.bouncycastle.asn1.cms.ContentInfo.getInstance(der(envelopePem)).getContent());
                byte[] key = null;
                for (int i = 0; i < env.getRecipientInfos().size() && key == null; i++) {
                    KeyTransRecipientInfo ri = KeyTransRecipientInfo.getInstance(
                            RecipientInfo.getInstance(env.getRecipientInfos().getObjectAt(i)).getInfo());
                    IssuerAndSerialNumber id = IssuerAndSerialNumber.getInstance(ri.getRecipientIdentifier().getId());
                    if (!id.getName().equals(mine.getIssuer()) || !id.getSerialNumber().equals(mine.getSerialNumber())) continue;
                    byte[] wrapped = ri.getEncryptedKey().getOctets();
                    if (c.type == 1) {
                        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding", BC);
                        rsa.init(Cipher.DECRYPT_MODE, privateKey(pri, 1));
                        key = rsa.doFinal(wrapped);
                    } else {
                        SM2Engine sm2 = new SM2Engine(SM2Engine.Mode.C1C3C2);
                        sm2.init(false, new ECPrivateKeyParameters(d(pri), ShadowJNISKFProviderLoader.DOMAIN));
                        key = sm2.processBlock(wrapped, 0, wrapped.length);
                    }
                }
                if (key == null) return fail("the envelope is not for this certificate");
                EncryptedContentInfo eci = env.getEncryptedContentInfo();
                int id = Arrays.asList(CIPHER_OIDS).indexOf(eci.getContentEncryptionAlgorithm().getAlgorithm());
                if (id < 1) return fail("unknown content cipher");
                byte[] iv = ASN1OctetString.getInstance(eci.getContentEncryptionAlgorithm().getParameters()).getOctets();
                byte[] plain = cipher(id, key, iv, Cipher.DECRYPT_MODE).doFinal(eci.getEncryptedContent().getOctets());
                error = "";
                return plain;
            } catch (Exception e) {
                return fail("decrypt failed: " + e);
            }
        }
    }

    private static Cipher cipher(int id, byte[] key, byte[] iv, int mode) throws Exception {
        Cipher c = Cipher.getInstance(CIPHERS[id] + "/CBC/PKCS5Padding", BC);
        c.init(mode, new SecretKeySpec(key, CIPHERS[id]), new IvParameterSpec(iv));
        return c;
    }

    private static X509Certificate x509(byte[] der) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509", BC).generateCertificate(new ByteArrayInputStream(der));
    }

    /** The DER inside a PEM text (any BEGIN/END label). */
    static byte[] der(String pem) {
        return Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z0-9 ]+-----", ""));
    }

    static byte[] pem(byte[] der) {
        return CertFormat.P7PemFormat(Base64.getEncoder().encode(der)).getBytes(StandardCharsets.US_ASCII);
    }
}
