package kl.security.pki.x509;

/**
 * Separate type for the signature algorithm field. It adds nothing to AlgorithmIdentifier.
 */
public class SignatureAlgorithmIdentifier
        extends AlgorithmIdentifier
{
    /**
     Default constructor.
     */
    public SignatureAlgorithmIdentifier()
    {
    }


    /**
     Constructor with identifier.

     @param ident Identifier
     */
    public SignatureAlgorithmIdentifier(String ident)
    {
        this();
        setIdentifier(ident);
    }
}
