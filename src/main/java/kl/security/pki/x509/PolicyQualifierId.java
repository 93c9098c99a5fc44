package kl.security.pki.x509;

import kl.security.asn1.ObjectIdentifier;

/**
 * PolicyQualifierId definitions
 *
 * <pre>
 * PolicyQualifierId ::= OBJECT IDENTIFIER { cps (1), unotice (2) }
 * </pre>
 */
public class PolicyQualifierId extends ObjectIdentifier
{
    /**
     * Default PolicyQualifierId constructor.
     */
    public PolicyQualifierId()
    {
    }

    /**
     * Default PolicyQualifierId constructor.
     * @param identifier component identifier
     */
    public PolicyQualifierId(String identifier)
    {
        this();

        // Only the name is set here; the OID value comes from setValue or from decoding.
        setIdentifier(identifier);
    }
}
