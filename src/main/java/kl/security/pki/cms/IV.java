package kl.security.pki.cms;

import kl.security.asn1.OctetString;

/**
 * IV ::= OCTET STRING -- the parameters of a CBC content-encryption algorithm
 */
public class IV extends OctetString {

    public IV() {
        super();
    }

    public IV(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
