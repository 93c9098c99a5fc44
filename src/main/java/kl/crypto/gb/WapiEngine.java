/*
 * Adapts one fixed elliptic curve, looked up by the curve identifier in Identifiers, to the
 * IEngine interface. Key generation draws a private scalar and multiplies the curve generator by
 * it with FpNafMultiplier, then wraps both values in Koal key objects tagged with that same
 * identifier. Encryption and decryption go straight to one shared WAPIECES instance. Signing and
 * verifying create a WAPISigner per call over SHA-256 and move the (r, s) pair in and out of an
 * encoded ECDSASignature.
 */
package kl.crypto.gb;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;

import kl.crypto.ec.IEngine;
import kl.crypto.ec.WAPIECES;
import kl.crypto.ec.WAPISigner;
import kl.crypto.ec.math.ECConstants;
import kl.crypto.ec.math.FpNafMultiplier;
import kl.security.KoalSecurityException;
import kl.security.asn1.ObjectIdentifier;
import kl.security.ec.CurvesUsed;
import kl.security.ec.KoalEcPrivateKey;
import kl.security.ec.KoalEcPublicKey;
import kl.security.ec.asn1.ECDSASignature;
import kl.security.gb.Identifiers;

public class WapiEngine implements IEngine, ECConstants {
    /**
     * Created with the engine and used by both pubEnc and priDec for its whole lifetime.
     */
    WAPIECES cipher = new WAPIECES();

    /**
     * keySize is not used; the curve, and so the key size, is fixed by the identifier in
     * genKeyPair().
     */
    @Override
    public KeyPair genKeyPair(int keySize) throws Exception {
        return genKeyPair();
    }

    @Override
    public KeyPair genKeyPair() throws KoalSecurityException {
        ObjectIdentifier oid = Identifiers.id_bwips_crypto_ecc_curve_curve;
        ECParameterSpec ecParameterSpec = CurvesUsed.getCurveParamSpecByOid(oid);
        BigInteger n = ecParameterSpec.getOrder();
        int nBitLength = n.bitLength();

        BigInteger d;
        SecureRandom random = new SecureRandom();
        ECPoint Q;
        do {
            // Rejection sampling keeps d in 1..n-1: a random value with n's bit length is redrawn
            // until it fits, e.g. for an order of 11 (4 bits) the draws 0 and 11 to 15 are
            // rejected.
            do {
                d = new BigInteger(nBitLength, random);

            } while (d.equals(ZERO) || (d.compareTo(n) >= 0));
            //多倍点计算qA=dA×G],公钥是点QA
            FpNafMultiplier fpNafMultiplier = new FpNafMultiplier();
            Q = fpNafMultiplier.multiply(ecParameterSpec.getGenerator(), d, ecParameterSpec);
            // The outer loop always exits here after its first pass, so one scalar and one point
            // are computed.
            break;
        } while (true);

        ECPrivateKeySpec ecPrivateKeySpec = new ECPrivateKeySpec(d, ecParameterSpec);
        ECPublicKeySpec ecPublicKeySpec = new ECPublicKeySpec(Q, ecParameterSpec);
        // Both keys carry the same curve identifier as the parameter spec they were built from.
        KoalEcPrivateKey privateKey = new KoalEcPrivateKey(ecPrivateKeySpec, oid);
        KoalEcPublicKey publicKey = new KoalEcPublicKey(ecPublicKeySpec, oid);
        return new KeyPair(publicKey, privateKey);
    }

    @Override
    public byte[] priDec(PrivateKey key, byte[] inbuf) throws Exception {
        return cipher.priDec(key, inbuf);
    }

    @Override
    public byte[] pubEnc(PublicKey key, byte[] inbuf) throws Exception {
        return cipher.pubEnc(key, inbuf);
    }

    @Override
    public byte[] sign(PrivateKey key, byte[] inbuf) throws Exception {
        WAPISigner signer = new WAPISigner();
        BigInteger r;
        BigInteger s;
        BigInteger[] rs;
        // The signer hashes inbuf with SHA-256 itself, so callers pass the raw message; rs[0] is r
        // and rs[1] is s.
        rs = signer.generateSignatureWithDigest((ECPrivateKey) key, inbuf, "SHA-256");
        r = rs[0];
        s = rs[1];
        ECDSASignature signature = new ECDSASignature("signature", r, s);
        return signature.encode();
    }

    @Override
    public boolean verify(PublicKey key, byte[] inbuf, byte[] sign) throws Exception {
        WAPISigner signer = new WAPISigner();
        ECDSASignature signature = new ECDSASignature("signature");
        // decode fills the r and s components from bytes in the form that sign produces.
        signature.decode(sign);

        BigInteger r = (BigInteger) signature.getR().getValue();
        BigInteger s = (BigInteger) signature.getS().getValue();


        // The message is hashed with SHA-256 here too, matching sign.
        boolean ret = signer.verifySignatureWithDigest((ECPublicKey) key, inbuf, r, s, "SHA-256");
        return ret;
    }
}
