/*
 * Signs and verifies with RSA under PKCS#1 v1.5. Data fed through the update methods goes into the
 * digest; sign or verify wraps the digest in a DigestInfo, pads it to the modulus length, then
 * exponentiates or compares. A subclass must call setMessageDigest and setPadding before any init,
 * since init resets the digest. Init for one role clears the other key, so the object either signs
 * or verifies. MessageDigest.digest resets the digest, so after sign or verify new data starts a
 * fresh message under the same key.
 */
package kl.security.provider.rsa;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import javax.crypto.IllegalBlockSizeException;

import kl.security.asn1.Null;
import kl.security.pki.pkcs7.DigestInfo;

/**
 * RSA signatures of PKCS#1 v1.5 over a DigestInfo: the subclass sets the message digest and the
 * padding. The digest's OID is that of SHA-1 (the only digest a subclass sets).
 */
public abstract class RSASignature extends SignatureSpi {

    private MessageDigest mMessageDigest;
    private PKCS1SignaturePadding mPadding;
    private RSAPrivateKey mPrivateKey;
    private RSAPublicKey mPublicKey;

    protected void setMessageDigest(MessageDigest messageDigest) {
        mMessageDigest = messageDigest;
    }

    protected void setPadding(PKCS1SignaturePadding padding) {
        mPadding = padding;
    }

    protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
        if (!(publicKey instanceof RSAPublicKey))
            throw new InvalidKeyException("Not an RSA public key");
        mPublicKey = (RSAPublicKey) publicKey;
        // Dropping the private key makes a later engineSign fail until initSign is called again.
        mPrivateKey = null;
        // Data fed before this init is thrown away.
        mMessageDigest.reset();
    }

    protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
        if (!(privateKey instanceof RSAPrivateKey))
            throw new InvalidKeyException("Not an RSA private key");
        mPrivateKey = (RSAPrivateKey) privateKey;
        mPublicKey = null;
        mMessageDigest.reset();
    }

    protected void engineUpdate(byte b) {
        mMessageDigest.update(b);
    }

    protected void engineUpdate(byte[] b, int off, int len) {
        mMessageDigest.update(b, off, len);
    }

    private byte[] encodedBlock(BigInteger modulus) throws SignatureException {
        try {
            DigestInfo digestInfo = new DigestInfo("digestInfo");
            digestInfo.getDigestAlgorithm().getAlgorithm().copy(kl.security.pki.pkcs1.Identifiers.id_SHA1);
            digestInfo.getDigestAlgorithm().getParameters().setActual(new Null());
            digestInfo.getDigest().setValue(mMessageDigest.digest());
            // k is the modulus length in bytes, rounded up; e.g. a 2048-bit modulus gives (2048 +
            // 7) / 8 = 256, and a 2047-bit one also gives 256. The padding refuses a DigestInfo
            // longer than k - 11 bytes.
            return mPadding.pad(digestInfo.encode(), (modulus.bitLength() + 7) / 8);
        } catch (SignatureException e) {
            throw e;
        } catch (Exception e) {
            throw new SignatureException(e.getMessage());
        }
    }

    protected byte[] engineSign() throws SignatureException {
        if (mPrivateKey == null)
            throw new SignatureException("Not initialized for signing");
        BigInteger n = mPrivateKey.getModulus();
        byte[] block = encodedBlock(n);
        // s = m^d mod n, with the padded block read as an unsigned number; the block's leading 00
        // byte keeps m below n.
        BigInteger s = new BigInteger(1, block).modPow(mPrivateKey.getPrivateExponent(), n);
        try {
            // The signature is written out to the same k bytes as the block.
            return Util.I2OSP(s, block.length);
        } catch (IllegalBlockSizeException e) {
            throw new SignatureException(e.getMessage());
        }
    }

    protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
        if (mPublicKey == null)
            throw new SignatureException("Not initialized for verification");
        BigInteger n = mPublicKey.getModulus();
        // The expected block is built before the range check, so the digest is finished and reset
        // on every verify, even one that returns false.
        byte[] expected = encodedBlock(n);
        BigInteger s = new BigInteger(1, sigBytes);
        // A value not below n can't be a valid signature and is refused without exponentiation.
        if (s.compareTo(n) >= 0)
            return false;
        try {
            // The recovered block is compared byte for byte with the expected one; a conversion
            // failure counts as a mismatch, not an error.
            return Arrays.equals(Util.I2OSP(s.modPow(mPublicKey.getPublicExponent(), n), expected.length), expected);
        } catch (IllegalBlockSizeException e) {
            return false;
        }
    }

    protected void engineSetParameter(String param, Object value) {
        // Both parameter methods always throw UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    protected Object engineGetParameter(String param) {
        throw new UnsupportedOperationException();
    }
}
