/*
 * Holds an RSA private key as just a modulus and a private exponent, with no CRT values, so
 * signing with it in RSASignature is plain exponentiation by d.
 */
package kl.security.provider.rsa;

import java.math.BigInteger;
import java.security.interfaces.RSAPrivateKey;

/**
 * RSA private key of a modulus and a private exponent; it has no encoding.
 */
public class RSAPrivateKeyImpl implements RSAPrivateKey {

    private static final long serialVersionUID = 1;

    private final BigInteger mModulus;
    private final BigInteger mPrivateExponent;

    public RSAPrivateKeyImpl(BigInteger modulus, BigInteger privateExponent) {
        mModulus = modulus;
        mPrivateExponent = privateExponent;
    }

    public BigInteger getModulus() {
        return mModulus;
    }

    public BigInteger getPrivateExponent() {
        return mPrivateExponent;
    }

    public String getAlgorithm() {
        return "RSA";
    }

    /**
     * With no encoding, the format and the encoded bytes are both null; code that stores keys
     * through getEncoded gets nothing from this class.
     */
    public String getFormat() {
        return null;
    }

    public byte[] getEncoded() {
        return null;
    }
}
