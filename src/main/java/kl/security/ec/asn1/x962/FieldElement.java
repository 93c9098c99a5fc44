/*
 * Holds a field element as an octet string sized to the prime's byte length, left-padded with
 * zeros, for example 32 bytes for a 256-bit prime.
 */
package kl.security.ec.asn1.x962;

import java.math.BigInteger;
import java.security.spec.ECFieldFp;

import kl.security.asn1.OctetString;

/**
 * 有限域中的一个元素
 */
public class FieldElement extends OctetString {
    public FieldElement() {
        super();
    }

    public FieldElement(BigInteger prime, BigInteger element) {
        this();
        setValue(X9Converter.integerToBytes(element, X9Converter.getByteLength(new ECFieldFp(prime))));
    }
}
