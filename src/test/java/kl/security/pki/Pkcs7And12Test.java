/*
 * Exercises this library's PKCS#10, PKCS#7 and PKCS#12 types against Bouncy Castle and the JDK, in
 * both directions. Objects built here (a certification request, SignedData from the signing
 * utilities, a whole PFX) are checked by BC or by a JDK KeyStore. Objects made by BC or the JDK
 * (SignedData, DigestedData, EnvelopedData, PFX files, PBES2-encrypted keys) are decoded here, and
 * their fields are used to recompute MACs or decrypt with JCA ciphers. Fixtures come from Certs,
 * and klCert turns its JDK certificates into this library's Certificate. Wrong passwords and
 * unknown content types are checked to fail.
 */
package kl.security.pki;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Collection;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.junit.Test;

import kl.security.Certs;
import kl.security.asn1.Null;
import kl.security.asn1.OctetString;
import kl.security.pki.cms.IV;
import kl.security.pki.pkcs10.CertificationRequest;
import kl.security.pki.pkcs12.AuthenticatedSafe;
import kl.security.pki.pkcs12.EncryptedDataContentInfo;
import kl.security.pki.pkcs12.MacData;
import kl.security.pki.pkcs12.PFX;
import kl.security.pki.pkcs12.SafeBag;
import kl.security.pki.pkcs12.SafeContents;
import kl.security.pki.pkcs5.PBES2Params;
import kl.security.pki.pkcs7.ContentInfo;
import kl.security.pki.pkcs7.Data;
import kl.security.pki.pkcs7.EnvelopedData;
import kl.security.pki.pkcs7.RecipientInfo;
import kl.security.pki.pkcs8.EncryptedPrivateKeyInfo;
import kl.security.pki.pkcs9.AttributeTypeAndValue;
import kl.security.pki.pkcs9.ExtensionRequest;
import kl.security.pki.pkcs9.ExtensionRequestSet;
import kl.security.pki.x509.AlgorithmIdentifier;
import kl.security.pki.x509.Certificate;
import kl.security.pki.x509.Extension;
import kl.security.util.P7SGenerator;
import kl.security.util.PKCS7Utils;

/** Jobs 5-9: PKCS#10, PKCS#7 SignedData / EnvelopedData / EncryptedData, PKCS#12, PBES2. */
public class Pkcs7And12Test {

    /**
     * Moves a JDK certificate into this library's type by decoding its DER encoding.
     */
    static Certificate klCert(X509Certificate x) throws Exception {
        Certificate c = new Certificate();
        c.decode(x.getEncoded());
        return c;
    }

    // job 5: a request built as the enroll code builds it, read and checked by BC
    @Test
    public void buildsCertificationRequest() throws Exception {
        KeyPair kp = Certs.rsa();
        CertificationRequest cr = new CertificationRequest();
        // The request's default attributes and subject are emptied first, so that only what is
        // added below is encoded.
        cr.getAttributes().clearComponents();
        cr.getSubject().clearComponents();
        // The assertion at the end expects BC to print C first, so the RDNs are encoded in the
        // reverse of the string's order.
        cr.getSubject().addRDNs("CN=user,O=Koal,C=CN");
        cr.getSubjectPublicKeyInfo().setPublicKeyValue(kp.getPublic());
        AttributeTypeAndValue atv = new AttributeTypeAndValue("extensionRequest");
        atv.getAttributeType().copy(kl.security.pki.pkcs9.Identifiers.extensionRequest);
        ExtensionRequestSet set = new ExtensionRequestSet("set");
        Extension ext = new Extension("symm");
        ext.getExtnID().setValue("1.2.156.10197.1.100");
        ext.setExtValue("1.2.156.10197.1.104".getBytes());
        ((ExtensionRequest) set.getComponent(0)).addComponent(ext);
        atv.getAttributeValue().setActual(set);
        cr.getAttributes().addComponent(atv);
        // The signature covers the encoded CertificationRequestInfo. The subject, key and
        // attributes must all be in place first, because any later change would invalidate it.
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(kp.getPrivate());
        s.update(cr.getCertificationRequestInfo().encode());
        cr.getSignature().setValue(s.sign());
        AlgorithmIdentifier alg = new AlgorithmIdentifier("sigAlg");
        // The sha256WithRSAEncryption OID with NULL parameters, matching the "SHA256withRSA"
        // signature made above.
        alg.getAlgorithm().setValue("1.2.840.113549.1.1.11");
        alg.getParameters().setActual(new Null("null"));
        cr.getSignatureAlgorithm().copy(alg);

        // BC parses the encoding, then checks the signature, the subject order and the requested
        // extension.
        PKCS10CertificationRequest bc = new PKCS10CertificationRequest(cr.encode());
        assertTrue(bc.isSignatureValid(new JcaContentVerifierProviderBuilder().build(kp.getPublic())));
        assertEquals("C=CN,O=Koal,CN=user", bc.getSubject().toString());
        assertNotNull(bc.getRequestedExtensions().getExtension(new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.156.10197.1.100")));
    }

    // job 6: detached SignedData made from a PFX and by P7SGenerator, checked by BC
    @Test
    public void signedDataVerifiesWithBouncyCastle() throws Exception {
        KeyPair kp = Certs.rsa();
        X509Certificate x = Certs.cert(kp, "CN=Signer,C=CN", "SHA256withRSA");
        File pfx = Certs.pfx(kp, x, "123456", true);
        byte[] content = "content to sign".getBytes();
        // signed attributes without a content type: the signature is checked over them directly
        CMSSignedData sd = new CMSSignedData(new CMSProcessableByteArray(content), PKCS7Utils.signP7Detach(content, pfx.getPath(), "123456"));
        SignerInformation si = sd.getSignerInfos().getSigners().iterator().next();
        // The messageDigest attribute must be the SHA-1 digest of the content.
        assertArrayEquals(java.security.MessageDigest.getInstance("SHA-1").digest(content), 
                org.bouncycastle.asn1.ASN1OctetString.getInstance(si.getSignedAttributes().get(PKCSObjectIdentifiers.pkcs_9_at_messageDigest).getAttrValues().getObjectAt(0)).getOctets());
        Signature s = Signature.getInstance("SHA1withRSA");
        s.initVerify(x.getPublicKey());
        // getEncodedSignedAttributes returns the attributes encoded as a SET, which is the form
        // the signature covers.
        s.update(si.getEncodedSignedAttributes());
        assertTrue(s.verify(si.getSignature()));
        assertTrue(verifies(new P7SGenerator().generatePkcs7(klCert(x), kp.getPrivate(), content), content));
        // The same signature over different content must not verify. verifies turns the resulting
        // digest failure into false.
        assertFalse(verifies(new P7SGenerator().generatePkcs7(klCert(x), kp.getPrivate(), content), "other".getBytes()));
        String smime = new P7SGenerator().generateP7sStr(klCert(x), kp.getPrivate(), content);
        // The S/MIME output is a multipart/signed message that carries the content as clear text.
        assertTrue(smime.contains("multipart/signed") && smime.contains("content to sign"));
    }

    /**
     * Verifies the first signer against the certificate the SignedData carries for that signer's
     * ID. A missing certificate makes next() throw. BC reports a digest mismatch as a
     * CMSException, which is caught and returned as false.
     */
    static boolean verifies(byte[] p7, byte[] content) throws Exception {
        CMSSignedData sd = new CMSSignedData(new CMSProcessableByteArray(content), p7);
        SignerInformation si = sd.getSignerInfos().getSigners().iterator().next();
        Collection<X509CertificateHolder> certs = sd.getCertificates().getMatches(si.getSID());
        try {
            return si.verify(new JcaSimpleSignerInfoVerifierBuilder().build(certs.iterator().next()));
        } catch (org.bouncycastle.cms.CMSException e) {
            return false;
        }
    }

    // job 6: SignedData made by BC decoded here, also under the GM/T 0010 content type
    @Test
    public void decodesSignedDataAndGmContentTypes() throws Exception {
        KeyPair kp = Certs.rsa();
        X509Certificate x = Certs.cert(kp, "CN=Signer", "SHA256withRSA");
        ContentInfo ci = new ContentInfo();
        // Made by this library's generator and then decoded here. The assertion expects exactly
        // one SignerInfo.
        ci.decode(new P7SGenerator(true, true).generatePkcs7(klCert(x), kp.getPrivate(), "abc".getBytes()));
        kl.security.pki.pkcs7.SignedData sd = (kl.security.pki.pkcs7.SignedData) ci.getContent().getActual();
        assertEquals(1, sd.getSignerInfos().getComponentCount());
        ContentInfo gmCi = new ContentInfo();
        // The same SignedData is re-wrapped under the GM/T signedData content type. Decoding it
        // must still yield a SignedData.
        gmCi.getContentType().copy(kl.security.gb.Identifiers.id_cn_gmj_std_base_security_msg_signedData);
        gmCi.getContent().setActual(sd);
        ContentInfo back = new ContentInfo();
        back.decode(gmCi.encode());
        assertTrue(back.getContent().getActual() instanceof kl.security.pki.pkcs7.SignedData);
        // digested data, as BC writes it, decodes into its fields
        byte[] sha1 = java.security.MessageDigest.getInstance("SHA-1").digest("abc".getBytes());
        ContentInfo digested = new ContentInfo();
        digested.decode(new org.bouncycastle.asn1.cms.ContentInfo(org.bouncycastle.asn1.cms.CMSObjectIdentifiers.digestedData,
                new org.bouncycastle.asn1.cms.DigestedData(new org.bouncycastle.asn1.x509.AlgorithmIdentifier(
                        org.bouncycastle.asn1.oiw.OIWObjectIdentifiers.idSHA1, org.bouncycastle.asn1.DERNull.INSTANCE),
                        new org.bouncycastle.asn1.cms.ContentInfo(org.bouncycastle.asn1.cms.CMSObjectIdentifiers.data,
                                new org.bouncycastle.asn1.DEROctetString("abc".getBytes())), sha1)).getEncoded());
        // The digest field decodes to exactly the SHA-1 value BC was given.
        assertArrayEquals(sha1, (byte[]) ((kl.security.pki.pkcs7.DigestedData) digested.getContent().getActual()).getDigest().getValue());
        try {
            ContentInfo unknown = new ContentInfo();
            // An unknown content type with some octet-string content, which decoding has to
            // reject.
            unknown.getContentType().setValue("1.2.3.4");
            unknown.getContent().setActual(new OctetString());
            unknown.getContent().setValue(new byte[1]);
            new ContentInfo().decode(unknown.encode());
            fail("an unknown content type must be refused");
        } catch (kl.security.asn1.DecodeException expected) {
        }
    }

    // job 7: EnvelopedData made by BC (RSA, 3DES-CBC) opened with the parts decoded here
    @Test
    public void opensEnvelopedDataOfBouncyCastle() throws Exception {
        KeyPair kp = Certs.rsa();
        X509Certificate x = Certs.cert(kp, "CN=Recipient", "SHA256withRSA");
        CMSEnvelopedDataGenerator g = new CMSEnvelopedDataGenerator();
        g.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(x));
        byte[] env = g.generate(new CMSProcessableByteArray("secret".getBytes()),
                new JceCMSContentEncryptorBuilder(CMSAlgorithm.DES_EDE3_CBC).build()).getEncoded();
        ContentInfo ci = new ContentInfo();
        ci.decode(env);
        EnvelopedData ed = (EnvelopedData) ci.getContent().getActual();
        RecipientInfo ri = (RecipientInfo) ed.getRecipientInfos().getSetofRecipientInfos().getComponent(0);
        // The recipient is identified by issuer and serial number, so the serial must equal the
        // certificate's own.
        assertEquals(x.getSerialNumber(), ri.getIssuerAndSerialNumber().getSerialNumber().getValue());
        // BC wraps the content key with RSA PKCS#1 v1.5, so this cipher recovers the raw 3DES key.
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, kp.getPrivate());
        byte[] key = rsa.doFinal((byte[]) ri.getEncryptedKey().getValue());
        // For 3DES-CBC, the algorithm parameters decode as an IV object holding the IV octets.
        IV iv = (IV) ed.getEncryptedContentInfo().getContentEncryptionAlgorithm().getParameters().getActual();
        Cipher des = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        // PKCS5Padding undoes the block padding CMS applies to the content.
        des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"), new IvParameterSpec((byte[]) iv.getValue()));
        assertEquals("secret", new String(des.doFinal((byte[]) ed.getEncryptedContentInfo().getEncryptedContent().getValue())));
    }

    // job 7: EncryptedData (PKCS#12 PBE) round trip; a wrong password fails
    @Test
    public void encryptedDataRoundTrip() throws Exception {
        EncryptedDataContentInfo e = new EncryptedDataContentInfo();
        e.setData("plain".getBytes(), "pw".toCharArray());
        EncryptedDataContentInfo d = new EncryptedDataContentInfo();
        d.decode(e.encode());
        assertEquals("plain", new String(d.getData("pw".toCharArray())));
        try {
            // A wrong password may either fail to decode or decrypt to different bytes. The test
            // accepts either outcome.
            assertFalse(java.util.Arrays.equals("plain".getBytes(), d.getData("wrong".toCharArray())));
        } catch (kl.security.asn1.DecodeException expected) {
        }
    }

    // job 8: a BC PFX read (cert, key, MAC), and a PFX built here read by the JDK
    @Test
    public void readsAndWritesPfx() throws Exception {
        KeyPair kp = Certs.rsa();
        X509Certificate x = Certs.cert(kp, "CN=Holder", "SHA256withRSA");
        File f = Certs.pfx(kp, x, "pass", true);
        // The certificate and the private key are read back from the BC-made file by path and
        // password.
        assertArrayEquals(x.getEncoded(), PKCS7Utils.getCertificate(f.getPath(), "pass".toCharArray()).encode());
        assertEquals(kp.getPrivate(), PKCS7Utils.getPrivateKey(f.getPath(), "pass".toCharArray()));
        PFX pfx = PKCS7Utils.getPFX(f.getPath());
        MacData mac = pfx.getMacData();
        // The MAC is recomputed from the stored salt and iteration count over the same authSafe.
        // With the right password it must equal the stored MAC, and with a wrong one it must
        // differ.
        MacData again = new MacData((byte[]) mac.getMacSalt().getValue(), mac.getIterations().getIntValue(), pfx.getAuthSafe(), "pass".toCharArray());
        assertArrayEquals((byte[]) mac.getMac().getDigest().getValue(), (byte[]) again.getMac().getDigest().getValue());
        MacData wrong = new MacData((byte[]) mac.getMacSalt().getValue(), mac.getIterations().getIntValue(), pfx.getAuthSafe(), "nope".toCharArray());
        assertFalse(java.util.Arrays.equals((byte[]) mac.getMac().getDigest().getValue(), (byte[]) wrong.getMac().getDigest().getValue()));

        byte[] salt = "saltsalt".getBytes();
        ContentInfo keyInfo = new ContentInfo("keys");
        // The key bag and the encrypted certificate share the friendly name "mine". The JDK uses
        // that name as the alias the assertions look up.
        keyInfo.wrapPrivateKey(salt, 1000, kp.getPrivate(), klCert(x), "pw".toCharArray(), "mine");
        EncryptedDataContentInfo certInfo = new EncryptedDataContentInfo();
        certInfo.setCert(klCert(x), "pw".toCharArray(), 1000, salt, "mine");
        AuthenticatedSafe safe = new AuthenticatedSafe("safe");
        safe.addComponent(keyInfo);
        safe.addComponent(certInfo.getContentInfo());
        PFX out = new PFX("pfx");
        // PKCS#12 requires version 3.
        out.getVersion().setValue(java.math.BigInteger.valueOf(3));
        out.getAuthSafe().getContentType().copy(kl.security.pki.pkcs7.Identifiers.data);
        Data data = new Data("data");
        // The encoded AuthenticatedSafe travels as the octets of a Data content.
        data.setValue(safe.encode());
        out.getAuthSafe().getContent().setActual(data);
        // The MAC is computed only after the authSafe content is set, because it covers that
        // content. Computing it earlier would make the JDK's MAC check fail on load.
        out.getMacData().copy(new MacData(salt, 1000, out.getAuthSafe(), "pw".toCharArray()));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new ByteArrayInputStream(out.encode()), "pw".toCharArray());
        assertEquals(kp.getPrivate(), ks.getKey("mine", "pw".toCharArray()));
        assertEquals(x, ks.getCertificate("mine"));
    }

    // job 9: the JDK's PFX keeps its key under PBES2 (PBKDF2 with HMAC-SHA256, AES-256-CBC); a PKCS#8 key with the default PRF
    @Test
    public void decryptsPbes2Key() throws Exception {
        KeyPair kp = Certs.rsa();
        // bc is false, so the JDK writes this file.
        File f = Certs.pfx(kp, Certs.cert(kp, "CN=P", "SHA256withRSA"), "secret", false);
        PFX pfx = new PFX();
        pfx.decode(Files.readAllBytes(f.toPath()));
        // Finds the pkcs8ShroudedKeyBag inside the decoded authenticated safe.
        SafeBag bag = pfx.getAuthenticatedSafe().getSafeBagInData(kl.security.pki.pkcs12.Identifiers.pkcs8ShroudedKeyBag);
        EncryptedPrivateKeyInfo epki = (EncryptedPrivateKeyInfo) bag.getBagValue().getActual();
        assertEquals(kl.security.pki.pkcs5.Identifiers.pbes2, epki.getEncryptionAlgorithm().getAlgorithm());
        PBES2Params p = (PBES2Params) epki.getEncryptionAlgorithm().getParameters().getActual();
        // enc derives the key from the password bytes and the decoded parameters, then decrypts.
        // The output is the PKCS#8 DER, so it must equal the key's getEncoded().
        byte[] pkcs8 = p.enc("secret".getBytes(), (byte[]) epki.getEncryptedData().getValue(), Cipher.DECRYPT_MODE);
        assertArrayEquals(kp.getPrivate().getEncoded(), pkcs8);
        try {
            // With a wrong password, decryption may fail on padding or produce different bytes.
            // Either outcome passes.
            assertFalse(java.util.Arrays.equals(pkcs8, p.enc("wrong".getBytes(), (byte[]) epki.getEncryptedData().getValue(), Cipher.DECRYPT_MODE)));
        } catch (javax.crypto.BadPaddingException expected) {
        }

        // Bouncy Castle's default PBKDF2 leaves out prf, its default HMAC-SHA1
        EncryptedPrivateKeyInfo bc = new EncryptedPrivateKeyInfo();
        bc.decode(new org.bouncycastle.pkcs.jcajce.JcaPKCS8EncryptedPrivateKeyInfoBuilder(kp.getPrivate()).build(
                new org.bouncycastle.pkcs.jcajce.JcePKCSPBEOutputEncryptorBuilder(org.bouncycastle.asn1.nist.NISTObjectIdentifiers.id_aes256_CBC)
                        .setProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider()).build("secret".toCharArray())).getEncoded());
        PBES2Params sha1 = (PBES2Params) bc.getEncryptionAlgorithm().getParameters().getActual();
        // Decrypting to the same PKCS#8 bytes shows that the parameters decoded correctly even
        // without the prf field.
        assertArrayEquals(kp.getPrivate().getEncoded(), sha1.enc("secret".getBytes(), (byte[]) bc.getEncryptedData().getValue(), Cipher.DECRYPT_MODE));
    }

    // a detached signature names its signer by issuer and serial number, so its SignerInfo is version 1
    @Test
    public void detachedSignerInfoIsVersion1() throws Exception {
        KeyPair kp = Certs.rsa();
        File pfx = Certs.pfx(kp, Certs.cert(kp, "CN=Signer", "SHA256withRSA"), "123456", true);
        byte[] content = "content".getBytes();
        // Two signing paths are checked: this package's PKCS7Utils and the certdevice PKCS7Utils
        // with the encrypt-digest-data flag.
        for (byte[] p7 : new byte[][]{PKCS7Utils.signP7Detach(content, pfx.getPath(), "123456"),
                kl.certdevice.util.PKCS7Utils.p7Sign(content, PKCS7Utils.getPFX(pfx.getPath()), "123456",
                        kl.certdevice.util.PKCS7Utils.PKCS7_ENCRYPT_DIGEST_DATA)})
            assertEquals(1, new CMSSignedData(new CMSProcessableByteArray(content), p7).getSignerInfos().getSigners().iterator().next().getVersion());
    }
}
