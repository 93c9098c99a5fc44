/*
 * Holds constants for the CRMF registration-control arc and its oldCertID control, which are set
 * when the class loads.
 */
package kl.security.pki.crmf;

import kl.security.asn1.ObjectIdentifier;

/**
 * CRMF registration controls (RFC 4211).
 */
public class Identifiers {
    public static final ObjectIdentifier id_regCtrl = new ObjectIdentifier("id_regCtrl");
    public static final ObjectIdentifier id_regCtrl_oldCertID = new ObjectIdentifier("id_regCtrl_oldCertID");

    static {
        id_regCtrl.setValue("1.3.6.1.5.5.7.5.1");
        // oldCertID is arc 5 under id_regCtrl, which gives 1.3.6.1.5.5.7.5.1.5.
        id_regCtrl_oldCertID.setValue(id_regCtrl, "5");
    }
}
