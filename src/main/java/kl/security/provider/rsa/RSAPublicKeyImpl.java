/*
 * Holds an RSA public key as a modulus and a public exponent, both set once in the constructor
 * without validation. It serialises them on demand into the DER SubjectPublicKeyInfo form that
 * RSAKeyFactory.engineGeneratePublic parses back.
 */
package kl.security.provider.rsa;

import java.math.BigInteger;
import java.security.interfaces.RSAPublicKey;

import kl.security.asn1.EncodeException;
import kl.security.asn1.Null;
import kl.security.pki.pkcs1.Identifiers;
import kl.security.pki.x509.SubjectPublicKeyInfo;

public class RSAPublicKeyImpl implements RSAPublicKey {

    private static final long serialVersionUID = 1;

    private BigInteger mModulus;
    private BigInteger mPublicExponent;

    public RSAPublicKeyImpl(BigInteger modulus,
                            BigInteger publicExponent)
    {
        mModulus = modulus;
        mPublicExponent = publicExponent;
    }

    public BigInteger getModulus() {
        return mModulus;
    }

    public BigInteger getPublicExponent() {
        return mPublicExponent;
    }

    /**
     * The inner RSAPublicKey structure is DER-encoded first. Its bytes then become the payload of
     * a SubjectPublicKeyInfo tagged with rsaEncryption and explicit NULL parameters. An
     * EncodeException yields null rather than an exception, so callers must check for null.
     */
    public byte[] getEncoded() {
        try {
            kl.security.pki.x509.RSAPublicKey rsaPublicKey
                = new kl.security.pki.x509.RSAPublicKey("public key");
            rsaPublicKey.getModulus().setValue(mModulus);
            rsaPublicKey.getPublicExponent().setValue(mPublicExponent);
            byte[] encoded = rsaPublicKey.encode();
            
            SubjectPublicKeyInfo publicKeyInfo = new SubjectPublicKeyInfo("public key info");
            publicKeyInfo.getAlgorithm().getAlgorithm().setValue(Identifiers.rsaEncryption);
            publicKeyInfo.getAlgorithm().getParameters().setActual(new Null());
            publicKeyInfo.setPublicKeyValue(encoded);
            return publicKeyInfo.encode();
        } catch (EncodeException e) {
            return null;
        }
    }

    public String getAlgorithm() {
        return "RSA";
    }

    public String getFormat() {
        return "X509";
    }

}
