/*
 * Checks a signature over data with a public key. The algorithm name picks the JCA Signature, and
 * an unknown name throws GeneralSecurityException.
 */
package com.norroro.sdk.util;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;

public class RSAUtils {

    public static boolean verify(PublicKey publicKey, byte[] data, byte[] sign, String algorithm) throws GeneralSecurityException {
        Signature signature = Signature.getInstance(algorithm);
        signature.initVerify(publicKey);
        signature.update(data);
        return signature.verify(sign);
    }
}
