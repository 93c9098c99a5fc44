/*
 * Checks the SCEP message builder against Bouncy Castle. First it builds a CertRep-style message,
 * and Bouncy Castle must verify it, open it and decrypt it. Second, it converts a raw SM2 cipher
 * blob into the structured ASN.1 form. RsaScep supplies the cryptographic hooks the builder calls,
 * so the encryption, signing and digests are done with plain JCA RSA, 3DES and SHA-1. The message
 * is built in a fixed order: the envelope, then a signer info over the envelope's encoding, then
 * the outer signed message that carries both.
 */
package kl.security.pki.scep;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.junit.Test;

import kl.security.Certs;
import kl.security.asn1.ObjectIdentifier;
import kl.security.pki.pem2.CertificateRevocationList;
import kl.security.pki.pkcs7.ContentInfo;
import kl.security.pki.pkcs7.SignerInfo;
import kl.security.pki.x509.Certificate;
import kl.security.util.SM2CipherStruct;
import kl.security.util.ScepMsgGenerator;

/** Job 18: a SCEP CertRep built here, opened and checked by BC; the SM2 key blob form. */
public class ScepMessagesTest {

    /** RSA key transport, 3DES-CBC content, SHA1withRSA signatures with the CA's key. */
    static class RsaScep extends ScepMsgGenerator {
        /**
         * Private key used by every signData call; the blob test builds the class with null here.
         */
        final PrivateKey caKey;

        RsaScep(boolean sm2, PrivateKey caKey) {
            super(sm2);
            this.caKey = caKey;
        }

        /**
         * The case is chosen by alg. With rsaEncryption, key is an X.509 SubjectPublicKeyInfo
         * encoding, the bytes are RSA-encrypted with PKCS#1 v1.5 padding, and iv is unused. With
         * any other identifier, the bytes are encrypted as 3DES-CBC with PKCS5 padding under key
         * and iv, so iv must be 8 bytes, one DES block.
         */
        public byte[] encryptData(byte[] bytes, byte[] key, byte[] iv, ObjectIdentifier alg) throws Exception {
            if (alg.equals(kl.security.pki.pkcs1.Identifiers.rsaEncryption)) {
                PublicKey pub = java.security.KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
                Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsa.init(Cipher.ENCRYPT_MODE, pub);
                return rsa.doFinal(bytes);
            }
            Cipher des = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"), new IvParameterSpec(iv));
            return des.doFinal(bytes);
        }

        /**
         * Ignores the public key and both identifiers and always signs SHA1withRSA with caKey.
         * This agrees with the id_SHA1 and rsaEncryption the test passes to genSignerInfo.
         */
        public byte[] signData(byte[] bytes, PublicKey cert, ObjectIdentifier d, ObjectIdentifier e) throws Exception {
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initSign(caKey);
            s.update(bytes);
            return s.sign();
        }

        /**
         * Always SHA-1 whatever alg names; this matches only because the test asks for id_SHA1.
         */
        public byte[] digestData(byte[] bytes, ObjectIdentifier alg) throws Exception {
            return MessageDigest.getInstance("SHA-1").digest(bytes);
        }

        /**
         * No CRLs are put into the message.
         */
        public List<CertificateRevocationList> getCRLs() {
            return Collections.emptyList();
        }

        /**
         * Gives the test a way to call parseEncryptedData2SM2CipherData, whose output
         * SM2CipherStruct.decode must accept.
         */
        byte[] toSm2CipherStruct(byte[] blob) throws Exception {
            return parseEncryptedData2SM2CipherData(blob);
        }
    }

    @Test
    public void certRepOpensAndVerifiesWithBouncyCastle() throws Exception {
        KeyPair ca = Certs.rsa(), user = Certs.rsa();
        X509Certificate caX = Certs.cert(ca, "CN=SCEP CA", "SHA256withRSA");
        X509Certificate userX = Certs.cert(user, "CN=Requester", "SHA256withRSA");
        Certificate caCert = new Certificate(), userCert = new Certificate();
        caCert.decode(caX.getEncoded());
        userCert.decode(userX.getEncoded());
        RsaScep scep = new RsaScep(false, ca.getPrivate());
        // A 24-byte 3DES content key and an 8-byte IV, exactly one DES block.
        byte[] contentKey = "0123456789abcdef01234567".getBytes(), iv = "initvect".getBytes();

        // The envelope is encrypted for the requester's certificate, so only the user's private
        // key opens it. The singleton list is what later appears as the certificate inside the
        // decrypted content.
        ContentInfo envelop = scep.genPkcsPKIEnvelop("tx-1", "19", "0", null, new byte[16], new byte[16],
                contentKey, iv, userCert, Collections.singletonList(userCert), null,
                kl.security.pki.pkcs1.Identifiers.rsaEncryption, kl.security.pki.cms.Identifiers.des_ede3_cbc);
        // The signer info covers the envelope's encoding and names the CA certificate, matching
        // the caKey that signData uses.
        SignerInfo signer = scep.genSignerInfo(envelop.encode(), "tx-1", "3", "0", null, new byte[16], new byte[16],
                caCert, kl.security.pki.pkcs1.Identifiers.id_SHA1, kl.security.pki.pkcs1.Identifiers.rsaEncryption);
        byte[] message = scep.genSCEPpkiMessage(kl.security.pki.pkcs1.Identifiers.id_SHA1, caCert, envelop, signer);

        // Bouncy Castle parses the outer message, and its first signer must verify against the CA
        // certificate. The signed attribute with that identifier must hold the transaction id
        // given to genSignerInfo.
        CMSSignedData sd = new CMSSignedData(message);
        SignerInformation si = sd.getSignerInfos().getSigners().iterator().next();
        assertTrue(si.verify(new JcaSimpleSignerInfoVerifierBuilder().build(caX)));
        assertEquals("tx-1", si.getSignedAttributes().get(new org.bouncycastle.asn1.ASN1ObjectIdentifier("2.16.840.1.113733.1.9.7"))
                .getAttrValues().getObjectAt(0).toString());

        // The signed content is the enveloped data. Decrypting its first recipient with the user's
        // key yields a certs-only SignedData whose certificate has the requester's serial number.
        CMSEnvelopedData env = new CMSEnvelopedData((byte[]) sd.getSignedContent().getContent());
        RecipientInformation ri = env.getRecipientInfos().getRecipients().iterator().next();
        byte[] inner = ri.getContent(new JceKeyTransEnvelopedRecipient(user.getPrivate()));
        CMSSignedData degenerate = new CMSSignedData(inner);
        assertEquals(userX.getSerialNumber(), degenerate.getCertificates().getMatches(null).iterator().next().getSerialNumber());
    }

    // an SKF cipher blob (x, y, hash, little-endian length, cipher) keeps all of its cipher text
    @Test
    public void sm2BlobKeepsItsCipherLength() throws Exception {
        // Layout traced by the asserts: x in bytes 0-63, y in 64-127, hash in 128-159, a four-byte
        // little-endian cipher length at 160-163, and cipher text from 164. Setting only the last
        // byte of each 64-byte coordinate makes x = 1 and y = 2 as big-endian integers.
        byte[] blob = new byte[64 + 64 + 32 + 4 + 20];
        blob[63] = 1;
        blob[127] = 2;
        blob[128 + 31] = 3;
        // Only the low byte of the little-endian length is set, so the length reads as 20, exactly
        // the number of cipher bytes that follow.
        blob[160] = 20;
        for (int i = 0; i < 20; i++)
            blob[164 + i] = (byte) (i + 1);
        SM2CipherStruct s = new SM2CipherStruct();
        // The generator is built in SM2 mode with no CA key.
        s.decode(new RsaScep(true, null).toSm2CipherStruct(blob));
        assertEquals(BigInteger.ONE, s.getX().getValue());
        assertEquals(BigInteger.valueOf(2), s.getY().getValue());
        assertEquals(3, ((byte[]) s.getHash().getValue())[31]);
        byte[] cipher = (byte[]) s.getCipher().getValue();
        // All 20 cipher bytes, valued 1 to 20, must come through the conversion.
        assertEquals(20, cipher.length);
        assertArrayEquals(new byte[]{1, 2, 3}, java.util.Arrays.copyOf(cipher, 3));
    }
}
