/*
 * Declares the PKIX arc and the certificate-extension identifiers under id-ce as static constants,
 * and fills them in the static block; touch forces that block to run before the values are read.
 */
package kl.security.pki.x509;

import kl.security.asn1.ObjectIdentifier;

/**
 * X.509 certificate extension identifiers and the PKIX arc.
 */
public class Identifiers {
    public static final ObjectIdentifier id_pkix = new ObjectIdentifier("id_pkix");
    public static final ObjectIdentifier id_ce = new ObjectIdentifier("id_ce");
    public static final ObjectIdentifier id_ce_subjectKeyIdentifier = new ObjectIdentifier("id_ce_subjectKeyIdentifier");
    public static final ObjectIdentifier id_ce_keyUsage = new ObjectIdentifier("id_ce_keyUsage");
    public static final ObjectIdentifier id_ce_basicConstraints = new ObjectIdentifier("id_ce_basicConstraints");
    public static final ObjectIdentifier id_ce_cRLDistributionPoints = new ObjectIdentifier("id_ce_cRLDistributionPoints");
    public static final ObjectIdentifier id_ce_authorityKeyIdentifier = new ObjectIdentifier("id_ce_authorityKeyIdentifier");

    static {
        // Only the value is set here; no identifier in this class is derived from it.
        id_pkix.setValue("1.3.6.1.5.5.7");
        // Set before the extension identifiers, which append suffixes to it.
        id_ce.setValue("2.5.29");
        id_ce_subjectKeyIdentifier.setValue(id_ce, "14");
        id_ce_keyUsage.setValue(id_ce, "15");
        id_ce_basicConstraints.setValue(id_ce, "19");
        id_ce_cRLDistributionPoints.setValue(id_ce, "31");
        id_ce_authorityKeyIdentifier.setValue(id_ce, "35");
    }

    /** Loads this class, so that its identifiers hold their values. */
    public static void touch() {
    }
}
