/*
 * Declares the PKCS#7 content-type identifiers as shared static constants and fills them in the
 * static block. PFX compares its authSafe content type against data before decoding it.
 */
package kl.security.pki.pkcs7;

import kl.security.asn1.ObjectIdentifier;

/**
 * PKCS#7 content types.
 */
public class Identifiers {
    public static final ObjectIdentifier pkcs_7 = new ObjectIdentifier("pkcs_7");
    public static final ObjectIdentifier data = new ObjectIdentifier("data");
    public static final ObjectIdentifier signedData = new ObjectIdentifier("signedData");
    public static final ObjectIdentifier envelopedData = new ObjectIdentifier("envelopedData");
    public static final ObjectIdentifier digestedData = new ObjectIdentifier("digestedData");
    public static final ObjectIdentifier encryptedData = new ObjectIdentifier("encryptedData");

    static {
        // Set first, because every identifier below is built from this arc.
        pkcs_7.setValue("1.2.840.113549.1.7");
        // The child value is the parent arc plus the suffix: data becomes 1.2.840.113549.1.7.1 and
        // encryptedData becomes 1.2.840.113549.1.7.6.
        data.setValue(pkcs_7, "1");
        signedData.setValue(pkcs_7, "2");
        envelopedData.setValue(pkcs_7, "3");
        digestedData.setValue(pkcs_7, "5");
        encryptedData.setValue(pkcs_7, "6");
    }

    /** Loads this class, so that its identifiers hold their values. */
    public static void touch() {
    }
}
