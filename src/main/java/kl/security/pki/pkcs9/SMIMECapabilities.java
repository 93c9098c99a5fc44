/*
 * A SEQUENCE OF capabilities whose decoded elements are SMIMECapability objects.
 */
package kl.security.pki.pkcs9;

import kl.security.asn1.SequenceOf;

/**
 * SMIMECapabilities ::= SEQUENCE OF SMIMECapability
 */
public class SMIMECapabilities extends SequenceOf {

    public SMIMECapabilities() {
        setComponentClass(SMIMECapability.class);
    }
}
