/*
 * Represents a certificate or CRL version as an INTEGER, with constants for the three defined
 * values.
 */
package kl.security.pki.x509;

import java.math.BigInteger;

import kl.security.asn1.AsnInteger;

/**
 * Version ::= INTEGER { v1(0), v2(1), v3(2) }
 */
public class Version extends AsnInteger {

    /**
     * The encoded value is one below the version's name: v1 is 0 and v3 is 2.
     */
    public static final BigInteger v1 = BigInteger.valueOf(0);
    public static final BigInteger v2 = BigInteger.valueOf(1);
    public static final BigInteger v3 = BigInteger.valueOf(2);

    public Version() {
        super();
    }

    public Version(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
