/*
 * Holds an RSA private key with all eight CRT values and encodes it as PKCS#8: the PKCS#1
 * RSAPrivateKey structure is built first, and its encoding becomes the private key octets of a
 * PrivateKeyInfo. Values are stored as given, with no check that they belong together; the
 * six-argument constructor fills in the two CRT exponents from d, p and q.
 */
package kl.security.provider.rsa;

import java.math.BigInteger;
import java.security.interfaces.RSAPrivateCrtKey;

import kl.security.pki.pkcs8.PrivateKeyInfo;
import kl.security.pki.x509.RSAPrivateKey;

/**
 * RSA private key with its CRT values; encoded as PKCS#8.
 */
public class RSAPrivateCrtKeyImpl implements RSAPrivateCrtKey {

    private static final long serialVersionUID = 1;

    private final BigInteger mModulus, mPrivateExponent, mPublicExponent, mPrimeP, mPrimeQ,
            mPrimeExponentP, mPrimeExponentQ, mCrtCoefficient;

    public RSAPrivateCrtKeyImpl(BigInteger modulus, BigInteger privateExponent, BigInteger publicExponent,
                                BigInteger primeP, BigInteger primeQ, BigInteger primeExponentP,
                                BigInteger primeExponentQ, BigInteger crtCoefficient) {
        mModulus = modulus;
        mPrivateExponent = privateExponent;
        mPublicExponent = publicExponent;
        mPrimeP = primeP;
        mPrimeQ = primeQ;
        mPrimeExponentP = primeExponentP;
        mPrimeExponentQ = primeExponentQ;
        mCrtCoefficient = crtCoefficient;
    }

    /**
     * The CRT exponents are d mod (p - 1) and d mod (q - 1).
     */
    public RSAPrivateCrtKeyImpl(BigInteger modulus, BigInteger privateExponent, BigInteger publicExponent,
                                BigInteger primeP, BigInteger primeQ, BigInteger crtCoefficient) {
        // Derives dP and dQ from d; e.g. d = 27, p = 5, q = 11 gives dP = 27 mod 4 = 3 and dQ = 27
        // mod 10 = 7. A p or q of 1 makes the modulus zero, and BigInteger.mod throws
        // ArithmeticException.
        this(modulus, privateExponent, publicExponent, primeP, primeQ,
                privateExponent.mod(primeP.subtract(BigInteger.ONE)),
                privateExponent.mod(primeQ.subtract(BigInteger.ONE)), crtCoefficient);
    }

    public BigInteger getModulus() { return mModulus; }
    public BigInteger getPrivateExponent() { return mPrivateExponent; }
    public BigInteger getPublicExponent() { return mPublicExponent; }
    public BigInteger getPrimeP() { return mPrimeP; }
    public BigInteger getPrimeQ() { return mPrimeQ; }
    public BigInteger getPrimeExponentP() { return mPrimeExponentP; }
    public BigInteger getPrimeExponentQ() { return mPrimeExponentQ; }
    public BigInteger getCrtCoefficient() { return mCrtCoefficient; }

    public String getAlgorithm() {
        return "RSA";
    }

    public String getFormat() {
        return "PKCS#8";
    }

    public byte[] getEncoded() {
        try {
            RSAPrivateKey key = new RSAPrivateKey("privateKey");
            // Version 0 marks a two-prime key in the PKCS#1 structure.
            key.getVersion().setValue(BigInteger.ZERO);
            key.getModulus().setValue(mModulus);
            key.getPublicExponent().setValue(mPublicExponent);
            key.getPrivateExponent().setValue(mPrivateExponent);
            key.getPrime1().setValue(mPrimeP);
            key.getPrime2().setValue(mPrimeQ);
            key.getExponent1().setValue(mPrimeExponentP);
            key.getExponent2().setValue(mPrimeExponentQ);
            key.getCoefficient().setValue(mCrtCoefficient);
            PrivateKeyInfo info = new PrivateKeyInfo("privateKeyInfo");
            info.getVersion().setValue(BigInteger.ZERO);
            // The algorithm is rsaEncryption with an explicit ASN.1 NULL as its parameters.
            info.getPrivateKeyAlgorithm().getAlgorithm().copy(kl.security.pki.pkcs1.Identifiers.rsaEncryption);
            info.getPrivateKeyAlgorithm().getParameters().setActual(new kl.security.asn1.Null());
            // The inner structure is encoded first and put in as the octet string value; callers
            // get the outer PrivateKeyInfo encoding.
            info.getPrivateKey().setValue(key.encode());
            return info.encode();
        } catch (Exception e) {
            // Any exception while building or encoding ends as a null return rather than a thrown
            // error.
            return null;
        }
    }
}
