/*
 * Configures RSASignature with a SHA1 digest and PKCS1SignaturePadding built from byte 1. If SHA1
 * is unavailable, it prints the stack trace and passes a null digest.
 */
package kl.security.provider.rsa;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA1WithRSASignature extends RSASignature {

    public SHA1WithRSASignature() {
    	PKCS1SignaturePadding padding = new PKCS1SignaturePadding((byte)1);
    	MessageDigest md;
		try {
			md = MessageDigest.getInstance("SHA1");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			md = null;
		}
        super.setMessageDigest(md);
        super.setPadding(padding);
    }

}
