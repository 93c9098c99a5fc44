package kl.security.pki.x509;

import kl.security.asn1.SequenceOf;

/**
 * PolicyQualifierInfos definition
 *
 * <pre>
 * PolicyQualifierInfos ::= SEQUENCE SIZE (1..MAX) OF PolicyQualifierInfo
 * </pre>
 */
public class PolicyQualifierInfos extends SequenceOf
{
    /**
     * Default PolicyQualifierInfos constructor.
     */
    public PolicyQualifierInfos()
    {
        setComponentClass(PolicyQualifierInfo.class);

        // Sets the lower bound from SIZE (1..MAX); each element is created as a
        // PolicyQualifierInfo.
        setMinimumSize(1);
    }

    /**
     * Default PolicyQualifierInfos constructor.
     * @param identifier component identifier
     */
    public PolicyQualifierInfos(String identifier)
    {
        this();

        setIdentifier(identifier);
    }
}
