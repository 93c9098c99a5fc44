/*
 * Builds the Triple DES CBC identifier from the RSA arc: rsadsi gets its dotted value first, then
 * each child is set from its parent plus one arc.
 */
package kl.security.pki.x952;

import kl.security.asn1.ObjectIdentifier;

/**
 * ISO OID's
 */
public class Identifiers {

    /**
     * Used as Object Identifier prefix
     */
    public static final ObjectIdentifier rsadsi = new ObjectIdentifier("rsadsi");

    /**
     * encryptionAlgorithm
     */
    public static final ObjectIdentifier encryptionalgorithm = new ObjectIdentifier("encryptionalgorithm");
    /** Triple DES CBC encryption */
    public static final ObjectIdentifier desEde3Cbc = new ObjectIdentifier("desEde3Cbc");

    static {
        rsadsi.setValue("1.2.840.113549");

        encryptionalgorithm.setValue(rsadsi, "3");
        desEde3Cbc.setValue(encryptionalgorithm, "7");
    }
}
