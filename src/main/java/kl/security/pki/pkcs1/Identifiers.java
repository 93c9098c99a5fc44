/*
 * Holds constants for the PKCS#1 arc, rsaEncryption under it, and the SHA-1 digest identifier, all
 * set when the class loads.
 */
package kl.security.pki.pkcs1;

import kl.security.asn1.ObjectIdentifier;

/**
 * PKCS#1 object identifiers.
 */
public class Identifiers {
    public static final ObjectIdentifier pkcs_1 = new ObjectIdentifier("pkcs_1");
    public static final ObjectIdentifier rsaEncryption = new ObjectIdentifier("rsaEncryption");
    public static final ObjectIdentifier id_SHA1 = new ObjectIdentifier("id_SHA1");

    static {
        pkcs_1.setValue("1.2.840.113549.1.1");
        rsaEncryption.setValue(pkcs_1, "1");
        // SHA-1 comes from the OIW arc 1.3.14.3.2 and not from PKCS#1, so it gets a full value.
        id_SHA1.setValue("1.3.14.3.2.26");
    }
}
