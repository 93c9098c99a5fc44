package kl.security.pki.x509;

import kl.security.asn1.Sequence;

/**
 * PolicyQualifierInfo definition
 *
 * <pre>
 * PolicyQualifierInfo ::=  SEQUENCE {
 * policyQualifierId  PolicyQualifierId,
 * qualifier          ANY DEFINED BY policyQualifierId }
 * </pre>
 */
public class PolicyQualifierInfo extends Sequence
{
    private PolicyQualifierId policyQualifierId = new PolicyQualifierId(
            "policyQualifierId");
    private Qualifier qualifier = null;

    /**
     * Default PolicyQualifierInfo constructor.
     */
    public PolicyQualifierInfo()
    {
        addComponent(policyQualifierId);

        // qualifier follows policyQualifierId, as in the definition. Which alternative it holds is
        // chosen by the Qualifier CHOICE itself.
        qualifier = new Qualifier("qualifier");
        addComponent(qualifier);
    }

    /**
     * Default PolicyQualifierInfo constructor.
     * @param identifier component identifier
     */
    public PolicyQualifierInfo(String identifier)
    {
        this();

        setIdentifier(identifier);
    }

    /**
     * Gets the policyQualifierId.
     * @return The policyQualifierId.
     */
    public PolicyQualifierId getPolicyQualifierId()
    {
        return policyQualifierId;
    }

    /**
     * Gets the qualifier.
     * @return The qualifier.
     */
    public Qualifier getQualifier()
    {
        return qualifier;
    }
}
