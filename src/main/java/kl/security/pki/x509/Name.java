package kl.security.pki.x509;

/**
 * An X.501 distinguished name: Name ::= CHOICE { rdnSequence RDNSequence }. The only alternative is
 * the RDNSequence, so a Name is one, with all its members (addRDN, addRDNs, getAttributeValue,
 * getRDNValue, toString).
 */
public class Name extends RDNSequence {

    public Name() {
        super();
    }

    public Name(String identifier) {
        super(identifier);
    }
}
