package kl.security.pki.x509;

import kl.security.asn1.Sequence;

/**
 * Defines the PolicyMappings extension structure.
 *
 * <pre>
 * PolicyMappings ::= SEQUENCE SIZE (1..MAX) OF SEQUENCE {
 * issuerDomainPolicy      CertPolicyId,
 * subjectDomainPolicy     CertPolicyId }
 * </pre>
 */
public class PolicyMappings extends Sequence
{
    private CertPolicyId mIssuerDomainPolicy = new CertPolicyId();
    private CertPolicyId mSubjectDomainPolicy = null;

    /**
     * Default PolicyMappings constructor.
     */
    public PolicyMappings()
    {
        // The issuer policy comes first and the subject policy second. Both are CertPolicyId, so
        // only their position tells them apart when decoding.
        addComponent(mIssuerDomainPolicy);

        mSubjectDomainPolicy = new CertPolicyId();
        addComponent(mSubjectDomainPolicy);
    }

    /**
     * Default PolicyMappings constructor.
     * @param identifier component identifier
     */
    public PolicyMappings(String identifier)
    {
        this();

        setIdentifier(identifier);
    }

    /**
     * Gets the issuerDomainPolicy.
     * @return The issuerDomainPolicy.
     */
    public CertPolicyId getIssuerDomainPolicy()
    {
        return mIssuerDomainPolicy;
    }

    /**
     * Gets the subjectDomainPolicy.
     * @return The subjectDomainPolicy.
     */
    public CertPolicyId getSubjectDomainPolicy()
    {
        return mSubjectDomainPolicy;
    }
}
