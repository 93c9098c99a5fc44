package kl.security.pki.x509;

/**
 ASN.1 SubjectAltName extension.
 */

public class SubjectAltName
        extends GeneralNames
{
    /**
     Default Constructor.
     */
    public SubjectAltName()
    {
    }


    /**
     Constructor that takes identifier.

     @param ident Identifier
     */
    public SubjectAltName(String ident)
    {
        // Only the identifier is set. The component setup comes from GeneralNames.
        setIdentifier(ident);
    }
}
