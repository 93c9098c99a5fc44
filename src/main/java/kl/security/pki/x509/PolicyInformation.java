package kl.security.pki.x509;

import kl.security.asn1.Sequence;

/**
 * PolicyInformation definition
 *
 * <pre>
 * PolicyInformation ::= SEQUENCE {
 * policyIdentifier   CertPolicyId,
 * policyQualifiers   SEQUENCE SIZE (1..MAX) OF
 * PolicyQualifierInfo OPTIONAL }
 * </pre>
 */
public class PolicyInformation extends Sequence
{
    private CertPolicyId policyIdentifier = new CertPolicyId("policyIdentifier");
    private PolicyQualifierInfos policyQualifiers = null;

    /**
     * Default PolicyInformation constructor.
     */
    public PolicyInformation()
    {
        // policyIdentifier is added before policyQualifiers to match the encoded order of the
        // definition.
        addComponent(policyIdentifier);

        // PolicyQualifierInfos requires at least one element, following SIZE (1..MAX).
        policyQualifiers = new PolicyQualifierInfos("policyQualifiers");
        policyQualifiers.setOptional(true);
        addComponent(policyQualifiers);
    }

    /**
     * Default PolicyInformation constructor.
     * @param identifier component identifier
     */
    public PolicyInformation(String identifier)
    {
        this();

        setIdentifier(identifier);
    }

    /**
     * Gets the policyIdentifier.
     * @return The policyIdentifier.
     */
    public kl.security.pki.x509.CertPolicyId getPolicyIdentifier()
    {
        return policyIdentifier;
    }

    /**
     * Gets the policyQualifiers.
     * @return The policyQualifiers.
     */
    public kl.security.pki.x509.PolicyQualifierInfos getPolicyQualifiers()
    {
        return policyQualifiers;
    }
}
