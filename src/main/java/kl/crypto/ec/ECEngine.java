/*
 * Implements IEngine for elliptic curves, with no state between calls. Key generation picks one of
 * four named prime curves by key size. Encryption and decryption go through ECEISGenerate. Signing
 * and verification go through ECDSASigner with SHA-1, and the (r, s) pair travels as an encoded
 * ECDSASignature.
 */
package kl.crypto.ec;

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

import kl.crypto.ec.math.ECConstants;
import kl.crypto.ec.math.FpNafMultiplier;
import kl.security.KoalSecurityException;
import kl.security.asn1.ObjectIdentifier;
import kl.security.ec.CurvesUsed;
import kl.security.ec.KoalEcPrivateKey;
import kl.security.ec.KoalEcPublicKey;
import kl.security.ec.asn1.ECDSASignature;
import kl.security.ec.asn1.x962.X9ObjectIdentifier;

public class ECEngine implements IEngine, ECConstants {
    @Override
    public KeyPair genKeyPair() throws Exception {
        // A default of 256 selects secp256r1.
        return genKeyPair(256);
    }

    @Override
    public KeyPair genKeyPair(int keySize) throws KoalSecurityException {
        ObjectIdentifier curve_oid;

        // Only 192, 256, 384 and 521 are accepted; any other size throws KoalSecurityException.
        if (keySize == 192) {
            curve_oid = X9ObjectIdentifier.id_secp192r1;
        } else if (keySize == 256) {
            curve_oid = X9ObjectIdentifier.id_secp256r1;
        } else if (keySize == 384) {
            curve_oid = X9ObjectIdentifier.id_secp384r1;
        } else if (keySize == 521) {
            curve_oid = X9ObjectIdentifier.id_secp521r1;
        } else {
            throw new KoalSecurityException("not support size" + keySize, -30001);
        }

        ECParameterSpec ecp = CurvesUsed.getCurveParamSpecByOid(curve_oid);
        BigInteger n = ecp.getOrder();

        int nBitLength = n.bitLength();
        SecureRandom random = new SecureRandom();
        BigInteger d;
        do {
            // Rejection sampling keeps the private scalar d in [1, n-1].
            d = new BigInteger(nBitLength, random);
        } while (d.equals(ZERO) || (d.compareTo(n) >= 0));

        // The public point is Q = d·G on the same curve.
        ECPoint q =
                new FpNafMultiplier().multiply(
                        ecp.getGenerator(), d, ecp);

        ECPrivateKeySpec spec = new ECPrivateKeySpec(d, ecp);
        ECPublicKeySpec specPub = new ECPublicKeySpec(q, ecp);
        // Both keys carry the curve identifier along with the parameters.
        KoalEcPrivateKey prv = new KoalEcPrivateKey(spec, curve_oid);
        KoalEcPublicKey pub = new KoalEcPublicKey(specPub, curve_oid);
        return new KeyPair(pub, prv);
    }

    @Override
    public byte[] priDec(PrivateKey key, byte[] data) throws Exception {
        byte[] bOPrivKey;
        ECEISGenerate algGenrator = new ECEISGenerate();
        // Malformed ciphertext yields null rather than an exception, because generateDec catches
        // errors.
        bOPrivKey = algGenrator.generateDec((ECPrivateKey) key, data);
        return bOPrivKey;
    }

    @Override
    public byte[] pubEnc(PublicKey key, byte[] data) throws Exception {
        byte[] bEnc;
        ECEISGenerate algGenrator = new ECEISGenerate();
        // The key must be a KoalEcPublicKey, or the cast inside generateEnc throws
        // ClassCastException.
        bEnc = algGenrator.generateEnc((ECPublicKey) key, data);
        return bEnc;
    }

    @Override
    public byte[] sign(PrivateKey key, byte[] data) throws Exception {
        byte[] bSign;

        ECDSASigner ecdsa = new ECDSASigner();
        // SHA-1 is fixed here, and verify uses the same digest; changing one without the other
        // breaks every check.
        BigInteger[] arrSign = ecdsa.generateSignatureWithDigest((ECPrivateKey) key, data, "SHA-1");

        ECDSASignature ecSign = new ECDSASignature("signature", arrSign[0], arrSign[1]);
        bSign = ecSign.encode();

        return bSign;
    }

    @Override
    public boolean verify(PublicKey key, byte[] oriData, byte[] signData) throws Exception {
        ECDSASigner ecdsa = new ECDSASigner();
        boolean bVerify;
        ECDSASignature ecVerify = new ECDSASignature("signature");
        ecVerify.decode(signData);
        // The decoded values are cast straight to BigInteger, then checked for range by the
        // signer.
        BigInteger r = (BigInteger) ecVerify.getR().getValue();
        BigInteger s = (BigInteger) ecVerify.getS().getValue();
        bVerify = ecdsa.verifySignatureWithDigest((ECPublicKey) key, oriData, r, s, "SHA-1");
        return bVerify;
    }


}
