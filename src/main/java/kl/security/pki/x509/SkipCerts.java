package kl.security.pki.x509;

import kl.security.asn1.AsnInteger;

/**
 * ASN.1 SkipCerts type.
 */

public class SkipCerts
        extends AsnInteger
{
    /**
     * Default Constructor.
     */
    public SkipCerts()
    {
    }


    /**
     * Constructor that takes identifier.
     *
     * @param ident Identifier
     */
    public SkipCerts(String ident)
    {
        // Does not chain to the default constructor, which is empty, so only the identifier is
        // set.
        setIdentifier(ident);
    }
}
