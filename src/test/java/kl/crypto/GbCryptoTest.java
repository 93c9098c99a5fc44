/*
 * Checks the library's GB algorithms against independent implementations. SM2 signatures and
 * ciphertexts cross in both directions between the library and BouncyCastle on curve sm2p256v1.
 * SM3 and SM4 outputs are compared with fixed vectors, and EC keys move between the library,
 * BouncyCastle and the JDK through X.509 and PKCS#8 encodings. ECDSA, ECIES and WAPI are run round
 * trip, and key-pair checks are run for RSA and SM2. SM2 and DOMAIN, together with bcPublic, let
 * library keys feed BouncyCastle's low-level engines.
 */
package kl.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine.Mode;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

import kl.crypto.ec.ECEISGenerate;
import kl.crypto.ec.ECEngine;
import kl.crypto.gb.SM2Engine;
import kl.crypto.gb.WapiEngine;
import kl.crypto.gb.sm3.Sm3Digest;
import kl.crypto.gb.sm3.Sm3DigestHS;
import kl.crypto.gb.sm4.Sm4;
import kl.crypto.utils.KeyPairCheckUtil;
import kl.security.ec.KoalEcPrivateKey;
import kl.security.ec.KoalEcPublicKey;
import kl.security.ec.util.ECKeyCreator;
import kl.security.util.SM2CipherStruct;

/** Jobs 10-15: SM2, SM3, SM4, EC keys, ECDSA/ECIES/WAPI, key-pair checks. */
public class GbCryptoTest {
    static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");
    /**
     * BouncyCastle's key parameter classes need domain parameters built from the curve, the base
     * point G and the order N.
     */
    static final ECDomainParameters DOMAIN = new ECDomainParameters(SM2.getCurve(), SM2.getG(), SM2.getN());

    static ECPublicKeyParameters bcPublic(KoalEcPublicKey k) {
        // Rebuilds the library key's affine point on BouncyCastle's curve object.
        return new ECPublicKeyParameters(SM2.getCurve().createPoint(k.getW().getAffineX(), k.getW().getAffineY()), DOMAIN);
    }

    // job 10: SM2 signatures (SM3, ID 1234567812345678) read by the other side
    @Test
    public void sm2SignaturesInteroperateWithBouncyCastle() throws Exception {
        SM2Engine engine = new SM2Engine();
        KeyPair kp = engine.genKeyPair();
        byte[] data = "message digest".getBytes();
        byte[] sig = engine.sign(kp.getPrivate(), data);

        SM2Signer bc = new SM2Signer();
        // The verifying side is set up without an explicit ID, so BouncyCastle's default user ID
        // applies. The signing side below passes the ID explicitly.
        bc.init(false, bcPublic((KoalEcPublicKey) kp.getPublic()));
        bc.update(data, 0, data.length);
        assertTrue(bc.verifySignature(sig));

        bc.init(true, new ParametersWithID(new ECPrivateKeyParameters(((KoalEcPrivateKey) kp.getPrivate()).getS(), DOMAIN),
                "1234567812345678".getBytes()));
        bc.update(data, 0, data.length);
        byte[] bcSig = bc.generateSignature();
        assertTrue(engine.verify(kp.getPublic(), data, bcSig));
        // A wrong message or a different key must give false rather than an exception.
        assertFalse(engine.verify(kp.getPublic(), "other".getBytes(), bcSig));
        assertFalse(engine.verify(engine.genKeyPair().getPublic(), data, sig));
    }

    // job 11: ciphertexts C1||C2||C3 read by the other side; a changed C3 is refused
    @Test
    public void sm2CiphertextsInteroperateWithBouncyCastle() throws Exception {
        SM2Engine engine = new SM2Engine();
        KeyPair kp = engine.genKeyPair();
        byte[] plain = "encryption standard".getBytes();
        byte[] c = engine.pubEnc(kp.getPublic(), plain);
        // 65 is C1 as an uncompressed point (1 + 32 + 32), C2 is as long as the plaintext, and C3
        // is a 32-byte SM3 hash. Here that is 65 + 19 + 32 = 116 bytes.
        assertEquals(65 + plain.length + 32, c.length);

        // Mode.C1C2C3 makes BouncyCastle read and write the same component order as the library
        // engine.
        org.bouncycastle.crypto.engines.SM2Engine bc = new org.bouncycastle.crypto.engines.SM2Engine(Mode.C1C2C3);
        bc.init(false, new ECPrivateKeyParameters(((KoalEcPrivateKey) kp.getPrivate()).getS(), DOMAIN));
        assertArrayEquals(plain, bc.processBlock(c, 0, c.length));

        bc.init(true, new ParametersWithRandom(bcPublic((KoalEcPublicKey) kp.getPublic())));
        byte[] bcCipher = bc.processBlock(plain, 0, plain.length);
        assertArrayEquals(plain, engine.priDec(kp.getPrivate(), bcCipher));

        // Flipping the last bit changes C3, the final 32 bytes, so decryption must throw.
        bcCipher[bcCipher.length - 1] ^= 1;
        try {
            engine.priDec(kp.getPrivate(), bcCipher);
            fail("a changed C3 must be refused");
        } catch (Exception expected) {
        }
    }

    // SM2CipherStruct gives the same C1||C2||C3, x and y kept at 32 bytes even with leading zeros
    @Test
    public void sm2CipherStructPadsCoordinates() throws Exception {
        SM2CipherStruct s = new SM2CipherStruct();
        // x = 0xff has one significant byte and is left-padded to 32 bytes, so 0xff sits at
        // raw[32], after the 1-byte prefix and 31 zeros. y = 2^255 sets its top bit, so raw[33],
        // y's first byte, is 0x80.
        s.getX().setValue(new BigInteger("00ff", 16));
        s.getY().setValue(BigInteger.ONE.shiftLeft(255));
        s.getHash().setValue(new byte[32]);
        s.getCipher().setValue(new byte[]{1, 2, 3});
        byte[] raw = s.toByteArray();
        assertEquals(1 + 64 + 3 + 32, raw.length);
        assertEquals((byte) 0xff, raw[32]);
        assertEquals((byte) 0x80, raw[33]);
    }

    // job 12: SM3 and SM4 against the standards' vectors
    @Test
    public void sm3AndSm4MatchStandardVectors() {
        String abc = "66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0";
        Sm3Digest d = new Sm3Digest();
        d.update("abc".getBytes());
        assertEquals(abc, Hex.toHexString(d.doFinal()));
        Sm3DigestHS hs = new Sm3DigestHS();
        hs.init();
        // The input is "abcd" repeated 16 times, 64 bytes. This digest class is initialised with
        // init before update.
        hs.update(new String(new char[16]).replace("\0", "abcd").getBytes());
        assertEquals("debe9ff92275b8a138604889c18e5a4d6fdb70e5387e5765293dcba39c0c5732", Hex.toHexString(hs.dofinal()));

        byte[] key = Hex.decode("0123456789abcdeffedcba9876543210");
        // The key doubles as a one-block plaintext.
        byte[] c = new Sm4().sm4Ecb(key, key, true);
        assertEquals("681edf34d206965e86b3e94f536e4246", Hex.toHexString(c));
        assertArrayEquals(key, new Sm4().sm4Ecb(key, c, false));
        byte[] iv = new byte[16];
        // Two equal blocks under a zero IV: the first CBC block equals the ECB block, so the first
        // 16 bytes of cbc must equal c.
        byte[] two = Hex.decode("0123456789abcdeffedcba98765432100123456789abcdeffedcba9876543210");
        byte[] cbc = new Sm4().sm4Cbc(key, two, iv, true);
        assertArrayEquals(c, java.util.Arrays.copyOf(cbc, 16));
        assertArrayEquals(two, new Sm4().sm4Cbc(key, cbc, iv, false));
    }

    // job 13: keys of BC and the JDK read through ECKeyCreator; curves and encodings
    @Test
    public void ecKeysFromOtherProvidersAreRead() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("EC", new BouncyCastleProvider());
        g.initialize(new ECGenParameterSpec("sm2p256v1"));
        KeyPair bc = g.generateKeyPair();
        // BouncyCastle's X.509 and PKCS#8 encodings are read by ECKeyCreator. checkKeyPair then
        // confirms that the two halves it builds belong together.
        KoalEcPublicKey pub = (KoalEcPublicKey) ECKeyCreator.createECPublicKey(bc.getPublic().getEncoded());
        assertEquals(((java.security.interfaces.ECPublicKey) bc.getPublic()).getW(), pub.getW());
        KoalEcPrivateKey prv = (KoalEcPrivateKey) ECKeyCreator.createECPrivateKey(bc.getPrivate().getEncoded());
        assertTrue(KeyPairCheckUtil.checkKeyPair(new KeyPair(pub, prv)));
        KeyPair own = new SM2Engine().genKeyPair();
        // The reverse direction: the library's own encodings are parsed by BouncyCastle's
        // KeyFactory with the same scalar and point.
        KeyFactory bcEc = KeyFactory.getInstance("EC", new BouncyCastleProvider());
        assertEquals(((KoalEcPrivateKey) own.getPrivate()).getS(), ((java.security.interfaces.ECPrivateKey)
                bcEc.generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(own.getPrivate().getEncoded()))).getS());
        assertEquals(((KoalEcPublicKey) own.getPublic()).getW(), ((java.security.interfaces.ECPublicKey)
                bcEc.generatePublic(new X509EncodedKeySpec(own.getPublic().getEncoded()))).getW());

        KeyPairGenerator p256 = KeyPairGenerator.getInstance("EC");
        p256.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair jdk = p256.generateKeyPair();
        KoalEcPublicKey jpub = (KoalEcPublicKey) ECKeyCreator.createECPublicKey(jdk.getPublic().getEncoded());
        // The JDK parses the library's re-encoding of a P-256 key into a key equal to the
        // original, so the curve survives the round trip.
        PublicKey back = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(jpub.getEncoded()));
        assertEquals(jdk.getPublic(), back);
        // the same key with its curve written out as explicit parameters (BC, from a plain spec) is read as that curve
        PublicKey explicit = bcEc.generatePublic(new java.security.spec.ECPublicKeySpec(
                ((java.security.interfaces.ECPublicKey) jdk.getPublic()).getW(), ((java.security.interfaces.ECPublicKey) jdk.getPublic()).getParams()));
        KoalEcPublicKey epub = (KoalEcPublicKey) ECKeyCreator.createECPublicKey(explicit.getEncoded());
        // Read from the explicit form, the key encodes back to exactly the JDK's bytes.
        assertArrayEquals(jdk.getPublic().getEncoded(), epub.getEncoded());
    }

    // job 14: ECDSA checked by the JDK; ECIES (also past 127 bytes); WAPI
    @Test
    public void ecdsaEciesAndWapiRoundTrip() throws Exception {
        ECEngine ec = new ECEngine();
        KeyPair kp = ec.genKeyPair(256);
        byte[] data = "to be signed".getBytes();
        byte[] sig = ec.sign(kp.getPrivate(), data);
        // The JDK checks the signature as SHA1withECDSA, so this holds only if sign produces that
        // hash and signature format.
        Signature v = Signature.getInstance("SHA1withECDSA");
        v.initVerify(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(kp.getPublic().getEncoded())));
        v.update(data);
        assertTrue(v.verify(sig));
        assertTrue(ec.verify(kp.getPublic(), data, sig));

        // 150 zero bytes, decrypted back intact.
        byte[] longPlain = new byte[150];
        byte[] enc = ec.pubEnc(kp.getPublic(), longPlain);
        assertArrayEquals(longPlain, ec.priDec(kp.getPrivate(), enc));
        enc[5] ^= 1;
        // After one ciphertext byte is changed, generateDec returns null rather than throwing.
        assertNull(new ECEISGenerate().generateDec((java.security.interfaces.ECPrivateKey) kp.getPrivate(), enc));
        KeyPair own = ec.genKeyPair(256); // a caller's own ephemeral key
        // generateEnc takes the sender's own private key and the recipient's public key. priDec
        // with only kp's private key must still recover the data.
        enc = new ECEISGenerate().generateEnc((java.security.interfaces.ECPrivateKey) own.getPrivate(),
                (java.security.interfaces.ECPublicKey) kp.getPublic(), data);
        assertArrayEquals(data, ec.priDec(kp.getPrivate(), enc));

        WapiEngine wapi = new WapiEngine();
        KeyPair w = wapi.genKeyPair();
        // WAPI signing fails for a different message and round-trips through pubEnc and priDec.
        assertTrue(wapi.verify(w.getPublic(), data, wapi.sign(w.getPrivate(), data)));
        assertFalse(wapi.verify(w.getPublic(), "x".getBytes(), wapi.sign(w.getPrivate(), data)));
        assertArrayEquals(data, wapi.priDec(w.getPrivate(), wapi.pubEnc(w.getPublic(), data)));
    }

    // job 15: key-pair checks for RSA and SM2; a mismatched pair fails
    @Test
    public void keyPairCheck() throws Exception {
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
        rsa.initialize(1024);
        KeyPair r1 = rsa.generateKeyPair(), r2 = rsa.generateKeyPair();
        assertTrue(KeyPairCheckUtil.checkKeyPair(r1));
        assertTrue(KeyPairCheckUtil.checkEncDec(r1));
        // A pair made from the public half of one key and the private half of another must fail
        // the check, for RSA here and for SM2 below.
        assertFalse(KeyPairCheckUtil.checkKeyPair(new KeyPair(r1.getPublic(), r2.getPrivate())));

        KeyPair s1 = new SM2Engine().genKeyPair(), s2 = new SM2Engine().genKeyPair();
        assertTrue(KeyPairCheckUtil.checkKeyPair(s1));
        assertTrue(KeyPairCheckUtil.checkEncDec(s1));
        assertFalse(KeyPairCheckUtil.checkKeyPair(new KeyPair(s2.getPublic(), s1.getPrivate())));
    }
}
