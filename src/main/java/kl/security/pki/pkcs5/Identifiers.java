/*
 * Declares PKCS#5 password-based encryption identifiers and the two HMAC digest identifiers as
 * shared static constants. The static block gives them their values when the class is loaded.
 */
package kl.security.pki.pkcs5;

import kl.security.asn1.ObjectIdentifier;

/**
 * PKCS#5 object identifiers.
 */
public class Identifiers {
    public static final ObjectIdentifier pkcs_5 = new ObjectIdentifier("pkcs_5");
    public static final ObjectIdentifier pbeWithMD5AndDES = new ObjectIdentifier("pbeWithMD5AndDES");
    public static final ObjectIdentifier pbkdf2 = new ObjectIdentifier("pbkdf2");
    public static final ObjectIdentifier pbes2 = new ObjectIdentifier("pbes2");
    public static final ObjectIdentifier hmacWithSHA1 = new ObjectIdentifier("hmacWithSHA1");
    public static final ObjectIdentifier hmacWithSHA256 = new ObjectIdentifier("hmacWithSHA256");

    static {
        // The parent arc must have its value first, because each two-argument call appends a
        // suffix to it: pbes2 becomes 1.2.840.113549.1.5.13.
        pkcs_5.setValue("1.2.840.113549.1.5");
        pbeWithMD5AndDES.setValue(pkcs_5, "3");
        pbkdf2.setValue(pkcs_5, "12");
        pbes2.setValue(pkcs_5, "13");
        // The HMAC identifiers sit under a different arc, so they are set in full rather than from
        // pkcs_5.
        hmacWithSHA1.setValue("1.2.840.113549.2.7");
        hmacWithSHA256.setValue("1.2.840.113549.2.9");
    }
}
