/*
 * Holds constants for the CMS enveloped-data content type and for the DES, triple-DES, RC2 and AES
 * CBC content-encryption algorithms, and the static block sets each dotted value when the class
 * loads.
 */
package kl.security.pki.cms;

import kl.security.asn1.ObjectIdentifier;

/**
 * CMS content types and content-encryption algorithms.
 */
public class Identifiers {
    public static final ObjectIdentifier id_envelopedData = new ObjectIdentifier("id_envelopedData");
    public static final ObjectIdentifier des_cbc = new ObjectIdentifier("des_cbc");
    public static final ObjectIdentifier des_ede3_cbc = new ObjectIdentifier("des_ede3_cbc");
    public static final ObjectIdentifier rc2_cbc = new ObjectIdentifier("rc2_cbc");
    public static final ObjectIdentifier id_aes = new ObjectIdentifier("id_aes");
    public static final ObjectIdentifier id_aes_128_cbc = new ObjectIdentifier("id_aes_128_cbc");
    public static final ObjectIdentifier id_aes_256_cbc = new ObjectIdentifier("id_aes_256_cbc");

    static {
        id_envelopedData.setValue("1.2.840.113549.1.7.3");
        des_cbc.setValue("1.3.14.3.2.7");
        des_ede3_cbc.setValue("1.2.840.113549.3.7");
        rc2_cbc.setValue("1.2.840.113549.3.2");
        id_aes.setValue("2.16.840.1.101.3.4.1");
        // The two AES modes are suffixes of id_aes, which is set first, so suffix 2 gives
        // AES-128-CBC and 42 gives AES-256-CBC (2.16.840.1.101.3.4.1.42).
        id_aes_128_cbc.setValue(id_aes, "2");
        id_aes_256_cbc.setValue(id_aes, "42");
    }
}
