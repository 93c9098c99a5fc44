/*
 * Represents a certificate's issuer or subject unique identifier as a plain BIT STRING with an
 * identifier-taking constructor.
 */
package kl.security.pki.x509;

import kl.security.asn1.BitString;

/**
 * UniqueIdentifier ::= BIT STRING
 */
public class UniqueIdentifier extends BitString {

    public UniqueIdentifier() {
        super();
    }

    public UniqueIdentifier(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
