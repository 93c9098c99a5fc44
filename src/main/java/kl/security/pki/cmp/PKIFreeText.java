/*
 * Builds a SEQUENCE OF whose elements decode as UTF8String, and the second constructor also names
 * it for use as a field.
 */
package kl.security.pki.cmp;

import kl.security.asn1.SequenceOf;
import kl.security.asn1.UTF8String;

/**
 * PKIFreeText ::= SEQUENCE SIZE (1..MAX) OF UTF8String
 */
public class PKIFreeText extends SequenceOf {

    public PKIFreeText() {
        setComponentClass(UTF8String.class);
    }

    public PKIFreeText(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
