package kl.security.ec.asn1.x962;

import kl.security.asn1.OctetString;

/**
 * ECPoint ::= OCTET STRING -- a point in X9.62 encoding (04 ∥ x ∥ y uncompressed)
 */
public class ECPoint extends OctetString {
    public ECPoint() {
        super();
    }
}
