/*
 * A BMPString holding the value of a friendlyName attribute; it adds only the identifier-taking
 * constructor.
 */
package kl.security.pki.pkcs9;

import kl.security.asn1.BMPString;

/**
 * friendlyName ATTRIBUTE ::= { WITH SYNTAX BMPString (SIZE(1..pkcs-9-ub-friendlyName)) }
 */
public class FriendlyName extends BMPString {

    public FriendlyName() {
        super();
    }

    public FriendlyName(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
