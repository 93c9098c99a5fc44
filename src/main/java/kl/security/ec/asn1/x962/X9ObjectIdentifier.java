/*
 * Holds constants for the X9.62 prime-field type, the EC public-key type and four named curves,
 * and each gets its dotted value in the static block when the class loads.
 */
package kl.security.ec.asn1.x962;

import kl.security.asn1.ObjectIdentifier;

/**
 * ANSI X9.62 / SEC 2 object identifiers.
 */
public class X9ObjectIdentifier {
    public static final ObjectIdentifier ansi_X9_62 = new ObjectIdentifier("ansi_X9_62");
    public static final ObjectIdentifier id_fieldType_prime_field = new ObjectIdentifier("id_fieldType_prime_field");
    public static final ObjectIdentifier id_ecPublicKey = new ObjectIdentifier("id_ecPublicKey");
    public static final ObjectIdentifier id_secp192r1 = new ObjectIdentifier("id_secp192r1");
    public static final ObjectIdentifier id_secp256r1 = new ObjectIdentifier("id_secp256r1");
    public static final ObjectIdentifier id_secp384r1 = new ObjectIdentifier("id_secp384r1");
    public static final ObjectIdentifier id_secp521r1 = new ObjectIdentifier("id_secp521r1");

    static {
        ansi_X9_62.setValue("1.2.840.10045");
        // The child arcs are given as suffixes of ansi_X9_62, so it is set first. For example,
        // "3.1.7" under 1.2.840.10045 names secp256r1.
        id_fieldType_prime_field.setValue(ansi_X9_62, "1.1");
        id_ecPublicKey.setValue(ansi_X9_62, "2.1");
        id_secp192r1.setValue(ansi_X9_62, "3.1.1");
        id_secp256r1.setValue(ansi_X9_62, "3.1.7");
        id_secp384r1.setValue("1.3.132.0.34");
        id_secp521r1.setValue("1.3.132.0.35");
    }
}
