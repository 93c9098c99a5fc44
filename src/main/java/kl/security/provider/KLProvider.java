package kl.security.provider;

import java.security.Provider;

/**
 * The JCA provider "KL" of this library's SPI classes: RSA key factory and SHA1withRSA
 * signatures, the RC2 cipher (ECB/CBC/CFBn/OFBn, PKCS5Padding or NoPadding), RC2 and Rijndael
 * key generators, and the PKCS#12 password-key factory. The app registers it at its start.
 */
public class KLProvider extends Provider {
    public static final String NAME = "KL";

    public KLProvider() {
        super(NAME, 1.0, "KL security provider");
        put("KeyFactory.RSA", "kl.security.provider.rsa.RSAKeyFactory");
        put("Signature.SHA1withRSA", "kl.security.provider.rsa.SHA1WithRSASignature");
        put("Cipher.RC2", "kl.security.provider.symmetric.RC2Cipher");
        put("KeyGenerator.RC2", "kl.security.provider.symmetric.RC2KeyGenerator");
        put("KeyGenerator.Rijndael", "kl.security.provider.symmetric.RijndaelKeyGenerator");
        put("SecretKeyFactory.PKCS12PBE", "kl.security.provider.pbe.PBEPKCS12SecretKeyFactory");
    }
}
