/*
 * Encrypts a short message to an elliptic-curve public key and decrypts it with the matching
 * private key. pubEnc picks a scalar k and computes k·Q and k·G. It pads the message into a block
 * as wide as the byte length of the order n, multiplies that block by the x coordinate of k·Q mod
 * p, and outputs encoded k·G followed by the fixed-width product. priDec splits the input,
 * recomputes k·Q as s·C1, divides by its x coordinate and strips the padding up to the first zero
 * separator. Both methods turn bytes into integers through calculateE.
 */
package kl.crypto.ec;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECFieldFp;
import java.security.spec.ECPoint;
import java.util.Random;

import kl.crypto.ec.math.FpNafMultiplier;
import kl.security.ec.KoalEcPrivateKey;
import kl.security.ec.KoalEcPublicKey;
import kl.security.ec.asn1.x962.X9Converter;

public class WAPIECES {
    /**
     * Compared against each drawn k so that a zero scalar is redrawn.
     */
    public static final BigInteger ZERO = BigInteger.valueOf(0);

    /**
     * Supplies only the padding bytes; k is drawn from a fresh SecureRandom.
     */
    SecureRandom random = new SecureRandom();

    /**
     * Passing nulls makes both k and the padding random.
     */
    public byte[] pubEnc(PublicKey publicKey, byte[] tobeEncrypted) throws Exception {
        return pubEnc(publicKey, tobeEncrypted, null, null);
    }

    public byte[] pubEnc(PublicKey publicKey, byte[] tobeEncrypted, byte[] preSetRandomK, byte[] preSetPadding) throws Exception {
        // With a 24-byte block, 22 bytes is the most that still leaves room for the leading zero
        // and the separator.
        if (tobeEncrypted == null || tobeEncrypted.length == 0 || tobeEncrypted.length > 22)
            throw new Exception("tobeEncrypted must have value and it's length must less than 22");

        KoalEcPublicKey publicKeyTmp = null;
        if (publicKey instanceof KoalEcPublicKey) {
            publicKeyTmp = (KoalEcPublicKey) publicKey;
        } else {
            publicKeyTmp = (KoalEcPublicKey) KoalEcPublicKey.createInstance(publicKey.getEncoded());
        }
        BigInteger n = publicKeyTmp.getParams().getOrder();
        int nBitLength = n.bitLength();

        BigInteger k;

        // A preset k is used only when longer than 2 bytes; null or shorter input falls back to a
        // random k.
        if (preSetRandomK != null && preSetRandomK.length > 2) {
            k = new BigInteger(1, preSetRandomK);
        } else {
            // Redraws until k lies in 1..n-1.
            do {
                k = new BigInteger(nBitLength, new SecureRandom());
            } while (k.equals(WAPIECES.ZERO) || k.compareTo(n) >= 0);
        }
        FpNafMultiplier fpNafMultiplier = new FpNafMultiplier();
        // This shared point k·Q masks the message through its x coordinate.
        ECPoint p1 = fpNafMultiplier.multiply(publicKeyTmp.getW(), k, publicKeyTmp.getParams());
        // k·G goes into the ciphertext so the key holder can rebuild k·Q as s·(k·G).
        ECPoint c1 = fpNafMultiplier.multiply(publicKeyTmp.getParams().getGenerator(), k, publicKeyTmp.getParams());

        // Rounds down, so a 192-bit order gives a 24-byte block.
        int plainTextLengthUpLimit = nBitLength / 8;
        byte[] plain = new byte[plainTextLengthUpLimit];
        // leading byte stays zero; the message is right-aligned behind a zero separator
        plain[0] = 0;
        System.arraycopy(tobeEncrypted, 0, plain, plain.length - tobeEncrypted.length, tobeEncrypted.length);
        // Example: a 5-byte message in a 24-byte block fills indices 19..23, and the separator is
        // at 18.
        plain[plain.length - tobeEncrypted.length - 1] = 0;
        // Padding is needed only when a gap lies between index 0 and the separator; a 22-byte
        // message in 24 bytes puts the separator at index 1, leaving none.
        if (tobeEncrypted.length < plain.length - 2) {
            if (preSetPadding == null) {
                // Values 1..126 are never zero, so decryption's scan for the first zero stops at
                // the separator.
                for (int i = 1; i < plain.length - tobeEncrypted.length - 1; i++) {
                    plain[i] =
                            (byte) (random.nextInt(126) + 1);
                }
            } else {
                // The caller's padding is copied from index 1 over its full length, so it should
                // fill exactly the gap before the separator and contain no zero byte.
                System.arraycopy(preSetPadding, 0, plain, 1, preSetPadding.length);
            }
        }
        //***** convert to BigInteger*********
        BigInteger e;
        e = calculateE(n, plain);

        ECFieldFp field = (ECFieldFp) publicKeyTmp.getParams().getCurve().getField();
        BigInteger p = field.getP();

        // c2 = e·x(k·Q) mod p, the masked message.
        BigInteger c2 = e.multiply(p1.getAffineX()).mod(p);

        // Uncompressed encoding, so C1 carries both coordinates.
        byte[] c1Encoded = X9Converter.encodePoint(p, c1, false);

        // Fixed to the block width so that the ciphertext length does not depend on c2's value.
        byte[] c2Bytes = X9Converter.integerToBytes(c2, plainTextLengthUpLimit);

        byte[] result = new byte[c1Encoded.length + c2Bytes.length];
        System.arraycopy(c1Encoded, 0, result, 0, c1Encoded.length);
        System.arraycopy(c2Bytes, 0, result, c1Encoded.length, c2Bytes.length);
        return result;
    }

    private static BigInteger calculateE(BigInteger n, byte[] message) {
        // Example: a 192-bit n and a 24-byte message give 192 > 192 false, so the first 24 bytes
        // are taken, which is the whole message.
        if (n.bitLength() > (message.length * 8)) {
            return new BigInteger(1, message);
        } else {
            int maxLength = n.bitLength() / 8;

            byte[] trunc = new byte[maxLength];

            System.arraycopy(message, 0, trunc, 0, trunc.length);

            return new BigInteger(1, trunc);
        }
    }

    public byte[] priDec(PrivateKey privateKey, byte[] encrypted) throws Exception {
        if (encrypted == null || encrypted.length != 73)
            throw new Exception("encrypted must have value and it's length must equals 73");

        KoalEcPrivateKey privateKeyTmp = null;
        if (privateKey instanceof KoalEcPrivateKey) {
            privateKeyTmp = (KoalEcPrivateKey) privateKey;
        } else {
            privateKeyTmp = (KoalEcPrivateKey) KoalEcPrivateKey.createInstance(privateKey.getEncoded());
        }
        BigInteger n = privateKeyTmp.getParams().getOrder();
        int nBitLength = n.bitLength();

        ECPoint c1;
        BigInteger c2;
        // 49 = 1 + 24 + 24 for an uncompressed point with 24-byte coordinates, plus 24 bytes of
        // c2: the 73-byte layout pubEnc produces for such a curve.
        byte[] c1Encoded = new byte[49];
        byte[] c2Bytes = new byte[24];
        ECFieldFp field = (ECFieldFp) privateKeyTmp.getParams().getCurve().getField();

        System.arraycopy(encrypted, 0, c1Encoded, 0, 49);
        System.arraycopy(encrypted, 49, c2Bytes, 0, 24);
        c1 = X9Converter.decodePoint(field, c1Encoded);

        BigInteger e = null;
        e = calculateE(n, c2Bytes);

        FpNafMultiplier fpNafMultiplier = new FpNafMultiplier();
        // s·C1 = s·k·G = k·Q, the same point used to mask the message.
        ECPoint p1 = fpNafMultiplier.multiply(c1, privateKeyTmp.getS(), privateKeyTmp.getParams());

        BigInteger p = field.getP();

        // Multiplying by the inverse of the x coordinate mod p undoes the masking.
        c2 = e.multiply(p1.getAffineX().modInverse(p)).mod(p);

        // Left-pads back to the block width, restoring the leading zero byte that the integer
        // dropped.
        byte[] decoded = X9Converter.integerToBytes(c2, nBitLength / 8);
        int pos = 1;
        // Scans from index 1 for the first zero byte, which is the separator.
        while (pos < decoded.length - 1) {
            if (decoded[pos] == 0)
                break;
            pos++;
        }
        // If no zero appears before the last byte, everything after index 1 is returned.
        if (pos >= decoded.length - 1) {
            pos = 1;
        }
        // pos is on the zero separator, or 1 when none was found
        ++pos;
        byte[] result = new byte[decoded.length - pos];
        System.arraycopy(decoded, pos, result, 0, result.length);
        return result;
    }

}
