/*
 * Converts between RSA keys and their key specifications for the JCA KeyFactory. DER-encoded
 * PKCS#8 and X.509 specs are decoded in two stages through the kl.security.pki ASN.1 classes into
 * RSAPrivateCrtKeyImpl or RSAPublicKeyImpl. Existing keys are turned back into encoded or
 * component specs, or copied into this provider's own key classes. Every engine method dispatches
 * on the runtime type of its argument and rejects anything else with an exception. The class has
 * no fields, so each call is independent of the others.
 */
package kl.security.provider.rsa;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import kl.security.pki.pkcs8.PrivateKeyInfo;
import kl.security.pki.x509.RSAPrivateKey;
import kl.security.pki.x509.RSAPublicKey;
import kl.security.pki.x509.SubjectPublicKeyInfo;

public class RSAKeyFactory extends KeyFactorySpi {

    public RSAKeyFactory() {
        super();
    }


    /**********************************************************************/
    /*                                                                    */
    /* KeyFactorySpi methods                                              */
    /*                                                                    */
    /**********************************************************************/

    protected PrivateKey engineGeneratePrivate(KeySpec keySpec)
    throws InvalidKeySpecException
    {
        // Only the DER-wrapped PKCS#8 form is accepted. An RSAPrivateKeySpec, an
        // RSAPrivateCrtKeySpec or a null spec fails this instanceof test and is rejected, even
        // though engineGetKeySpec can produce the first two.
        if (!(keySpec instanceof PKCS8EncodedKeySpec)) {
            throw new InvalidKeySpecException("Not a PKCS8EncodedKeySpec");
        }
        PKCS8EncodedKeySpec privateKeySpec = (PKCS8EncodedKeySpec)keySpec;
        try {
            // The decode has two stages: the outer PrivateKeyInfo yields a private-key value whose
            // bytes are then decoded as the RSAPrivateKey structure that holds all eight integers.
            PrivateKeyInfo privateKeyInfo
                = new PrivateKeyInfo("private key info");
            privateKeyInfo.decode(privateKeySpec.getEncoded());
            RSAPrivateKey rsaPrivateKey = new RSAPrivateKey("private key");
            // The cast expects the raw octets; if getValue returns any other type, the
            // ClassCastException is caught and rethrown below.
            rsaPrivateKey.decode((byte[])privateKeyInfo.
                                 getPrivateKey().getValue());
            BigInteger modulus
                = (BigInteger)rsaPrivateKey.getModulus().getValue();
            BigInteger publicExponent
                = (BigInteger)rsaPrivateKey.getPublicExponent().getValue();
            BigInteger privateExponent
                = (BigInteger)rsaPrivateKey.getPrivateExponent().getValue();
            BigInteger prime1
                = (BigInteger)rsaPrivateKey.getPrime1().getValue();
            BigInteger prime2
                = (BigInteger)rsaPrivateKey.getPrime2().getValue();
            BigInteger exponent1
                = (BigInteger)rsaPrivateKey.getExponent1().getValue();
            BigInteger exponent2
                = (BigInteger)rsaPrivateKey.getExponent2().getValue();
            BigInteger privateCoefficient
                = (BigInteger)rsaPrivateKey.getCoefficient().getValue();
            // Here the private exponent comes before the public exponent, which is not the order
            // of the RSAPrivateCrtKeySpec constructor in getKeySpecFromPrivateKey. Swapping the
            // two would still compile but build the wrong key.
            return new RSAPrivateCrtKeyImpl(
                    modulus, privateExponent, publicExponent,
                    prime1, prime2, exponent1, exponent2, privateCoefficient);
        } catch (Exception e) {
            // A decode error or a bad cast becomes an InvalidKeySpecException that carries only
            // the original message; the original exception is not attached as the cause.
            throw new InvalidKeySpecException(e.getMessage());
        }
    }

    protected PublicKey engineGeneratePublic(KeySpec keySpec)
    throws InvalidKeySpecException
    {
        // This mirrors engineGeneratePrivate: only X.509 SubjectPublicKeyInfo encodings are
        // accepted, so an RSAPublicKeySpec is refused here.
        if (!(keySpec instanceof X509EncodedKeySpec)) {
            throw new InvalidKeySpecException("Not an X509EncodedKeySpec");
        }
        X509EncodedKeySpec publicKeySpec = (X509EncodedKeySpec)keySpec;
        try {
            SubjectPublicKeyInfo publicKeyInfo
                = new SubjectPublicKeyInfo("public key info");
            // Only the public-key payload of the outer structure is decoded further, and this
            // method does not compare the algorithm identifier with RSA.
            publicKeyInfo.decode(publicKeySpec.getEncoded());
            RSAPublicKey rsaPublicKey = new RSAPublicKey("public key");
            rsaPublicKey.decode((byte[])publicKeyInfo.getPublicKeyValue());
            BigInteger modulus
                = (BigInteger)rsaPublicKey.getModulus().getValue();
            BigInteger publicExponent
                = (BigInteger)rsaPublicKey.getPublicExponent().getValue();
            // RSAPublicKeyImpl.getEncoded rebuilds the same SubjectPublicKeyInfo layout, so
            // encoding and regenerating a key should round-trip.
            return new RSAPublicKeyImpl(modulus, publicExponent);
        } catch (Exception e) {
            throw new InvalidKeySpecException(e.getMessage());
        }
    }

    /**
     * Public keys are tested first. A key implementing neither RSA interface, including null, is
     * rejected.
     */
    protected KeySpec engineGetKeySpec(Key key, Class keySpecClass)
    throws InvalidKeySpecException
    {
        if (key instanceof java.security.interfaces.RSAPublicKey) {
            return getKeySpecFromPublicKey(
                    (java.security.interfaces.RSAPublicKey)key, keySpecClass);
        } else if (key instanceof java.security.interfaces.RSAPrivateKey) {
            return getKeySpecFromPrivateKey(
                    (java.security.interfaces.RSAPrivateKey)key, keySpecClass);
        }
        throw new InvalidKeySpecException("Key is not an RSA key");
    }

    /**
     * The RSAPrivateCrtKey branch must come before the plain private-key branch because
     * RSAPrivateCrtKey extends RSAPrivateKey. In the reverse order every CRT key would match the
     * plain test and lose its primes and coefficient.
     */
    protected Key engineTranslateKey(Key key)
    throws InvalidKeyException
    {
        if (key instanceof java.security.interfaces.RSAPublicKey) {
            java.security.interfaces.RSAPublicKey publicKey
                = (java.security.interfaces.RSAPublicKey)key;
            return new RSAPublicKeyImpl(publicKey.getModulus(),
                                        publicKey.getPublicExponent());
        } else if (key instanceof RSAPrivateCrtKey) {
            RSAPrivateCrtKey privateKey = (RSAPrivateCrtKey)key;
            return new RSAPrivateCrtKeyImpl(privateKey.getModulus(),
                    privateKey.getPrivateExponent(),
                    privateKey.getPublicExponent(),
                    privateKey.getPrimeP(),
                    privateKey.getPrimeQ(),
                    privateKey.getCrtCoefficient());
        } else if (key instanceof java.security.interfaces.RSAPrivateKey) {
            java.security.interfaces.RSAPrivateKey privateKey
                = (java.security.interfaces.RSAPrivateKey)key;
            // A key that has only a modulus and a private exponent keeps that reduced form instead
            // of being rejected.
            return new RSAPrivateKeyImpl(privateKey.getModulus(),
                    privateKey.getPrivateExponent());
        }
        throw new InvalidKeyException("Key is not an RSA key");
    }


    /**********************************************************************/
    /*                                                                    */
    /* Private utility methods                                            */
    /*                                                                    */
    /**********************************************************************/

    private KeySpec getKeySpecFromPublicKey(
            java.security.interfaces.RSAPublicKey key,
            Class keySpecClass)
    throws InvalidKeySpecException
    {
        // Matching is by exact class name, so a subclass of X509EncodedKeySpec or RSAPublicKeySpec
        // is not recognised. A null keySpecClass throws NullPointerException from getName.
        if (keySpecClass.getName().equals("java.security.spec.X509EncodedKeySpec"))
        {
            // The encoding comes from the key itself. For an RSAPublicKeyImpl it is the
            // SubjectPublicKeyInfo built by its getEncoded, which engineGeneratePublic can read
            // back.
            return new X509EncodedKeySpec(key.getEncoded());
        } else if (keySpecClass.getName().equals("java.security.spec.RSAPublicKeySpec"))
        {
            return new RSAPublicKeySpec(key.getModulus(),
                                        key.getPublicExponent());
        }
        throw new InvalidKeySpecException(
                "KeySpec not X509Encoded or RSAPublic");
    }

    private KeySpec getKeySpecFromPrivateKey(
            java.security.interfaces.RSAPrivateKey key,
            Class keySpecClass)
    throws InvalidKeySpecException
    {
        // As with public keys, the requested class is compared by exact name against the three
        // supported spec types.
        if (keySpecClass.getName().equals("java.security.spec.PKCS8EncodedKeySpec"))
        {
            return new PKCS8EncodedKeySpec(key.getEncoded());
        } else if (keySpecClass.getName().equals("java.security.spec.RSAPrivateKeySpec"))
        {
            return new RSAPrivateKeySpec(key.getModulus(),
                                         key.getPrivateExponent());
        } else if (keySpecClass.getName().equals("java.security.spec.RSAPrivateCrtKeySpec"))
        {
            // A plain RSAPrivateKey cannot supply primes or CRT exponents, so a CRT spec is
            // produced only when the key also implements RSAPrivateCrtKey.
            if (!(key instanceof RSAPrivateCrtKey)) {
                throw new InvalidKeySpecException("Key is not CRT key");
            }
            RSAPrivateCrtKey privateCrtKey = (RSAPrivateCrtKey)key;
            return new RSAPrivateCrtKeySpec(privateCrtKey.getModulus(),
                    privateCrtKey.getPublicExponent(),
                    privateCrtKey.getPrivateExponent(),
                    privateCrtKey.getPrimeP(),
                    privateCrtKey.getPrimeQ(),
                    privateCrtKey.getPrimeExponentP(),
                    privateCrtKey.getPrimeExponentQ(),
                    privateCrtKey.getCrtCoefficient());
        }
        throw new InvalidKeySpecException(
                "KeySpec not PKCS8Encoded, RSAPrivate, or RSAPrivateCrt");
    }
}
