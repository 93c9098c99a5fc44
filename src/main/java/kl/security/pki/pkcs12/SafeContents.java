/*
 * A SEQUENCE OF safe bags in which every element the decoder creates is a SafeBag; getSafeBagAt
 * reads one element by position.
 */
package kl.security.pki.pkcs12;

import kl.security.asn1.SequenceOf;

/**
 * SafeContents ::= SEQUENCE OF SafeBag
 */
public class SafeContents extends SequenceOf {

    public SafeContents() {
        setComponentClass(SafeBag.class);
    }

    public SafeContents(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public SafeBag getSafeBagAt(int index) {
        // The cast matches the component class set in the constructor; index is zero-based.
        return (SafeBag) getComponent(index);
    }
}
