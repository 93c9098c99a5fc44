/*
 * Models a certificate's validity period as a SEQUENCE of two Time values; each one decodes as
 * either UTCTime or GeneralizedTime, whichever the input holds.
 */
package kl.security.pki.x509;

import kl.security.asn1.Sequence;

/**
 * Validity ::= SEQUENCE { notBefore Time, notAfter Time }
 */
public class Validity extends Sequence {

    private Time mNotBefore = new Time("notBefore");
    private Time mNotAfter = new Time("notAfter");

    public Validity() {
        // The order is fixed: notBefore comes first, then notAfter.
        addComponent(mNotBefore);
        addComponent(mNotAfter);
    }

    public Validity(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public Time getNotBefore() {
        return mNotBefore;
    }

    public Time getNotAfter() {
        return mNotAfter;
    }
}
