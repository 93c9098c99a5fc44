/*
 * Tests the device layer's Java helpers for PFX, PKCS#7, PEM, algorithm names, byte conversion and
 * AES. The pfx helper builds a PKCS#12 file with BouncyCastle's key store from an RSA pair and a
 * CdsStandInServer certificate. It sets only the key usage, so a signing PFX and an encryption PFX
 * differ in that alone. The main test runs those files through the helpers and compares the AES
 * helpers with the JCE. A second test checks the plain-text PKCS#7 signing path, and the last one
 * builds an SM2 public key blob byte by byte and reads it as a GB key.
 */
package kl.certdevice.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kl.certdevice.constant.SymmAlgorithm;
import kl.certdevice.util.Sym.AESCipher;
import kl.certdevice.util.Sym.SymUtil;
import kl.security.pki.pkcs12.PFX;
import kl.security.pki.x509.Certificate;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cds.CdsStandInServer;

/** The device layer's pure-Java PKI helpers on a PFX and certificates of the stand-in CA. */
@RunWith(RobolectricTestRunner.class)
public class PkiHelpersTest {

    /**
     * Gets a certificate with serial 10, subject CN=holder and the given key-usage bits for kp's
     * public key. It stores the certificate with the private key under alias "k", protected by
     * "123456". Every test opens the result with that same password.
     */
    private static byte[] pfx(CdsStandInServer ca, KeyPair kp, int usage) throws Exception {
        byte[] der = ca.sign(BigInteger.TEN, new X500Name("CN=holder"), SubjectPublicKeyInfo.getInstance(kp.getPublic().getEncoded()), false, usage);
        KeyStore ks = KeyStore.getInstance("PKCS12", new org.bouncycastle.jce.provider.BouncyCastleProvider());
        // load(null, null) initialises an empty key store, which setKeyEntry needs before it can
        // add an entry.
        ks.load(null, null);
        ks.setKeyEntry("k", kp.getPrivate(), "123456".toCharArray(), new java.security.cert.Certificate[]{
                CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der))});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ks.store(out, "123456".toCharArray());
        return out.toByteArray();
    }

    @Test
    public void pfxP7FormatsAlgorithmsBytesAndAes() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        KeyPair kp = g.generateKeyPair();
        byte[] signPfx, encPfx;
        try (CdsStandInServer ca = new CdsStandInServer()) {
            signPfx = pfx(ca, kp, KeyUsage.digitalSignature);
            encPfx = pfx(ca, kp, KeyUsage.keyEncipherment);
        }
        // Both files hold the same key pair and differ only in key usage. So the isSignCert result
        // follows the digitalSignature bit, and getCertType reports "RSA" for the key.
        assertTrue(PFXUtils.isSignCert(signPfx, "123456"));
        assertFalse(PFXUtils.isSignCert(encPfx, "123456"));
        assertEquals("RSA", PFXUtils.getCertType(signPfx, "123456"));

        PFX pfx = new PFX();
        pfx.decode(signPfx);
        byte[] data = "signed text".getBytes();
        // The two flags give what the test calls attached and detached signed data. Both verify
        // with the raw public key and the original data. With a changed text, verify is expected
        // to throw rather than return false.
        byte[] attached = PKCS7Utils.p7Sign(data, pfx, "123456", PKCS7Utils.PKCS7_CERT_INFO);
        byte[] detached = PKCS7Utils.p7Sign(data, pfx, "123456", PKCS7Utils.PKCS7_ENCRYPT_DIGEST_DATA);
        assertTrue(PKCS7Utils.verify(attached, kp.getPublic(), data));
        assertTrue(PKCS7Utils.verify(detached, kp.getPublic(), data));
        try {
            PKCS7Utils.verify(detached, kp.getPublic(), "other text".getBytes());
            fail("changed text verified");
        } catch (Exception expected) {
        }
        String b64 = Base64.getEncoder().encodeToString(attached);
        // parserP7SignData takes Base64 signed data and returns Base64 of either the signed
        // content or the signer certificate, chosen by the flag. The MIME decoder is used because
        // it tolerates line breaks.
        assertArrayEquals(data, Base64.getMimeDecoder().decode(PKCS7Utils.parserP7SignData(b64, PKCS7Utils.PKCS7_PLAIN_TEXT)));
        Certificate cert = PFXUtils.getPFXCert(signPfx, "123456");
        assertArrayEquals(cert.getEncoded(), Base64.getMimeDecoder().decode(PKCS7Utils.parserP7SignData(b64, PKCS7Utils.PKCS7_CERT_INFO)));

        String certB64 = Base64.getEncoder().encodeToString(cert.getEncoded());
        // Two Base64 certificates joined by '|' come back as two PEM blocks, still separated by
        // '|'. Each block starts with PEM_HEAD and ends with PEM_TAIL.
        String[] pems = CertFormat.Base64ToPem(certB64 + "|" + certB64).split("\\|");
        assertEquals(2, pems.length);
        assertTrue(pems[1].startsWith(CertFormat.PEM_HEAD) && pems[1].endsWith(CertFormat.PEM_TAIL));
        // P7PemFormat followed by PemToBase64 must give back the original Base64 text unchanged.
        assertEquals(b64, new String(CertFormat.PemToBase64(CertFormat.P7PemFormat(b64.getBytes()).getBytes())));

        // Lookups by name accept lower, mixed and upper case. The lookup by OID trims surrounding
        // spaces, and the EC public-key OID maps to "SM2ECC".
        assertEquals("1.2.156.10197.1.501", SignAlgorithmUtil.getOIDByName("sm3withsm2").toString());
        assertEquals("SHA256", SignAlgorithmUtil.getDigestAlgorithm("Sha256WithRSA"));
        assertEquals("RSA", SignAlgorithmUtil.getEncryptAlgorithm("SHA1WITHRSA"));
        assertEquals("SM2ECC", SignAlgorithmUtil.getAlgorithmByOID(" 1.2.840.10045.2.1 "));
        assertEquals(kl.security.pki.pkcs1.Identifiers.rsaEncryption, AsymmAlgorithmUtil.getAsymEncryptionOIdByName("rsa"));
        assertEquals(kl.security.gb.Identifiers.id_cn_gmj_algo_sm2_enc, AsymmAlgorithmUtil.getAsymEncryptionOIdByName("sm2"));
        // An unsupported name, MD5WITHRSA or DSA, must raise IllegalArgumentException rather than
        // return a value.
        for (Runnable bad : new Runnable[]{() -> SignAlgorithmUtil.getDigestAlgorithm("MD5WITHRSA"),
                () -> AsymmAlgorithmUtil.getAsymEncryptionOIdByName("DSA")}) {
            try {
                bad.run();
                fail("unsupported algorithm accepted");
            } catch (IllegalArgumentException expected) {
            }
        }

        // Big-endian conversion: 0x01020304 gives {1,2,3,4}. byteArrayToInt reads four bytes from
        // offset 1, here FF FF FF FE, which gives -2 as a signed int.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, IntByteArrayTrans.intToByteArray(0x01020304));
        assertEquals(-2, IntByteArrayTrans.byteArrayToInt(new byte[]{9, -1, -1, -1, -2}, 1));
        assertEquals(Arrays.asList("a", "b"), Arrays.asList((Object[]) IntByteArrayTrans.toObject(IntByteArrayTrans.toByteArray(new String[]{"a", "b"}))));
        // Splits a NUL-separated list that ends with a double NUL. An input made only of the
        // terminators gives an empty array.
        assertArrayEquals(new String[]{"dev1", "dev2"}, JDeviceUtil.unwrapSpecificToArray("dev1\0dev2\0\0".getBytes()));
        assertEquals(0, JDeviceUtil.unwrapSpecificToArray("\0\0".getBytes()).length);

        // 21 bytes is not a multiple of 16, so PKCS5 padding brings the JCE ciphertext, used as
        // the reference, to 32 bytes.
        byte[] key = "0123456789abcdef".getBytes(), iv = "fedcba9876543210".getBytes(), plain = "twenty-one bytes text".getBytes();
        Cipher jce = Cipher.getInstance("AES/CBC/PKCS5Padding");
        jce.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] expected = jce.doFinal(plain);
        assertArrayEquals(expected, SymUtil.AESEncrypt(SymmAlgorithm.SGD_AES_CBC, key, plain, iv, 1, Cipher.ENCRYPT_MODE));
        AESCipher aes = new AESCipher();
        assertNotEquals(aes.init(SymmAlgorithm.SGD_AES_CBC, 1, key, iv, Cipher.DECRYPT_MODE), new AESCipher().init(
                SymmAlgorithm.SGD_AES_ECB, 1, key, null, Cipher.ENCRYPT_MODE));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The ciphertext goes in as 20 bytes and then 12, so the split does not fall on a 16-byte
        // block edge. Null parts are skipped, and the output of DoFinal completes the 21-byte
        // text.
        for (byte[] part : new byte[][]{aes.Update(Arrays.copyOf(expected, 20)), aes.Update(Arrays.copyOfRange(expected, 20, expected.length)), aes.DoFinal()}) {
            if (part != null) out.write(part);
        }
        assertEquals("twenty-one bytes text", out.toString());
    }

    /** p7Sign's plain-text option gives signed data that the byte-array verify accepts. */
    @Test
    public void p7PlainTextSignatureVerifies() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        KeyPair kp = g.generateKeyPair();
        PFX pfx = new PFX();
        try (CdsStandInServer ca = new CdsStandInServer()) {
            pfx.decode(pfx(ca, kp, KeyUsage.digitalSignature));
        }
        byte[] data = "signed text".getBytes();
        // The plain-text flag's output and the CERT_INFO flag's output both pass the verify
        // overload that takes the key, then the data, then the signed bytes.
        byte[] p7 = PKCS7Utils.p7Sign(data, pfx, "123456", PKCS7Utils.PKCS7_PLAIN_TEXT);
        assertNotNull(p7);
        assertTrue(PKCS7Utils.verify(kp.getPublic(), data, p7));
        assertTrue(PKCS7Utils.verify(kp.getPublic(), data, PKCS7Utils.p7Sign(data, pfx, "123456", PKCS7Utils.PKCS7_CERT_INFO)));
    }

    /** A device's SM2 public key blob (64-byte fields, value at the end) read as a GB key. */
    @Test
    public void gbPublicKeyFromDeviceBlob() throws Exception {
        // A fresh library SM2 pair supplies a point to place in the blob.
        kl.security.ec.KoalEcPublicKey pub = (kl.security.ec.KoalEcPublicKey) new kl.crypto.gb.SM2Engine().genKeyPair().getPublic();
        byte[] point = pub.getEncoded(); // ends with 04 || X || Y, 32 bytes each
        // 132 bytes is a 4-byte bit length plus two 64-byte fields. The length 256 is written
        // little-endian through reverseBytes. Each 32-byte coordinate fills the second half of its
        // field, after 32 zero bytes.
        java.nio.ByteBuffer blob = java.nio.ByteBuffer.allocate(132);
        blob.putInt(Integer.reverseBytes(256)).put(new byte[32]).put(point, point.length - 64, 32).put(new byte[32]).put(point, point.length - 32, 32);
        kl.security.ec.GbEcPublicKey gb = kl.certdevice.bean.ECCPublicKeyBlob.valueOf(blob.array()).toGbEcPublicKey();
        // Reading the GB key back through its own encoding must give the original point.
        assertEquals(pub.getW(), kl.security.ec.KoalEcPublicKey.createInstance(gb.getEncoded()).getW());
    }
}
