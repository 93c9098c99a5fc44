/*
 * Implements the IEngine key-pair, encryption and signing calls for SM2 by combining the curve
 * that CurvesUsed returns for the SM2 identifier, point multiplication in Sm2FpMultiplier,
 * Sm2Cipher for encryption and Sm2DSASigner for signatures. Each call builds fresh helper objects,
 * and the class keeps no instance state, so calls may come in any order. A private key of another
 * class is first turned into a KoalEcPrivateKey by re-reading its encoding.
 */
package kl.crypto.gb;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;

import kl.crypto.ec.IEngine;
import kl.crypto.ec.math.ECConstants;
import kl.crypto.gb.math.Sm2FpMultiplier;
import kl.security.ec.CurvesUsed;
import kl.security.ec.KoalEcPrivateKey;
import kl.security.ec.KoalEcPublicKey;
import kl.security.gb.Identifiers;

/**
 * SM2 (GB/T 32918) on the SM2 curve. Signatures are SM3 with the default user ID
 * "1234567812345678", DER-encoded as SEQUENCE { r, s }. Ciphertexts are C1 ∥ C2 ∥ C3 with C1 an
 * uncompressed point, the form Sm2CipherResult and SM2CipherStruct.toByteArray use.
 */
public class SM2Engine implements IEngine, ECConstants {
    /**
     * Signing and verifying both hash this ID into Z, so a signature only verifies when both sides
     * use the same ID bytes. The 16 characters are digits, so any ASCII-compatible default charset
     * gives the same 16 bytes.
     */
    public static final byte[] DEFAULT_ID = "1234567812345678".getBytes();

    @Override
    public KeyPair genKeyPair(int keySize) throws Exception {
        // keySize is ignored because the SM2 curve fixes the key size.
        return genKeyPair();
    }

    @Override
    public KeyPair genKeyPair() throws Exception {
        ECParameterSpec spec = CurvesUsed.getCurveParamSpecByOid(Identifiers.id_cn_gmj_algo_sm2);
        BigInteger n = spec.getOrder();
        SecureRandom random = new SecureRandom();
        BigInteger d;
        // This is rejection sampling: it draws bitLength(n) random bits and retries until 1 ≤ d ≤
        // n−2. For example, with a 4-bit n = 11 the draws span 0..15 and only 1..9 are kept.
        // Because n has its top bit set, each try succeeds with a probability of roughly one half
        // or more.
        do {
            d = new BigInteger(n.bitLength(), random);
        } while (d.equals(ZERO) || d.compareTo(n.subtract(ONE)) >= 0);
        // The public key is Q = d·G, computed on the same curve parameters.
        ECPoint q = new Sm2FpMultiplier().multiply(spec.getGenerator(), d, spec);
        return new KeyPair(new KoalEcPublicKey(new ECPublicKeySpec(q, spec), Identifiers.id_cn_gmj_algo_sm2),
                new KoalEcPrivateKey(new ECPrivateKeySpec(d, spec), Identifiers.id_cn_gmj_algo_sm2));
    }

    @Override
    public byte[] pubEnc(PublicKey publicKey, byte[] plain) throws Exception {
        return new Sm2Cipher().encrypt(publicKey, plain).encode();
    }

    @Override
    public byte[] priDec(PrivateKey privateKey, byte[] cipher) throws Exception {
        KoalEcPrivateKey key = toKoal(privateKey);
        // The curve is needed to parse the uncompressed C1 point out of the cipher bytes.
        return new Sm2Cipher().decrypt(key, Sm2CipherResult.decode(key.getParams().getCurve(), cipher));
    }

    /**
     * Signs the data (not a digest): e = SM3(Z ∥ data), Z from the public key d·G and the default ID.
     */
    @Override
    public byte[] sign(PrivateKey privateKey, byte[] data) throws Exception {
        KoalEcPrivateKey key = toKoal(privateKey);
        ECParameterSpec spec = key.getParams();
        // The public key is rebuilt from d because Z includes the signer's public key, which costs
        // one scalar multiplication per signature.
        ECPoint q = new Sm2FpMultiplier().multiply(spec.getGenerator(), key.getS(), spec);
        PublicKey publicKey = new KoalEcPublicKey(new ECPublicKeySpec(q, spec), Identifiers.id_cn_gmj_algo_sm2);
        return new Sm2DSASigner().sm2SignWithSm3(key, publicKey, data, DEFAULT_ID);
    }

    @Override
    public boolean verify(PublicKey publicKey, byte[] data, byte[] sign) throws Exception {
        return new Sm2DSASigner().sm2VerifyWithSm3(publicKey, data, DEFAULT_ID, sign);
    }

    private static KoalEcPrivateKey toKoal(PrivateKey privateKey) throws Exception {
        if (privateKey instanceof KoalEcPrivateKey)
            return (KoalEcPrivateKey) privateKey;
        // Any other private key is re-read from its encoded form.
        return KoalEcPrivateKey.createInstance(privateKey.getEncoded());
    }
}
