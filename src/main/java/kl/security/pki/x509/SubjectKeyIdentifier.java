package kl.security.pki.x509;

/**
 * ASN.1 SubjectKeyIdentifier extension.
 */

public class SubjectKeyIdentifier
        extends KeyIdentifier
{
    /**
     * Default Constructor.
     */
    public SubjectKeyIdentifier()
    {
    }


    /**
     * Constructor that takes identifier.
     *
     * @param ident Identifier
     */
    public SubjectKeyIdentifier(String ident)
    {
        // Only sets the identifier on top of the KeyIdentifier defaults.
        this();
        setIdentifier(ident);
    }
}
