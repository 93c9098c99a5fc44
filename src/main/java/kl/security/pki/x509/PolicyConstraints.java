package kl.security.pki.x509;

import kl.security.asn1.Sequence;

/**
 * Defines the PolicyConstraints extension structure.
 *
 * <pre>
 * PolicyConstraints ::= SEQUENCE {
 * requireExplicitPolicy           [0] SkipCerts OPTIONAL,
 * inhibitPolicyMapping            [1] SkipCerts OPTIONAL
 * }
 *
 * SkipCerts ::= INTEGER (0..MAX)
 * </pre>
 */
public class PolicyConstraints extends Sequence
{
    private SkipCerts mRequireExplicitPolicy = new SkipCerts();
    private SkipCerts mInhibitPolicyMapping = null;

    /**
     * Default PolicyConstraints constructor.
     */
    public PolicyConstraints()
    {
        // Both fields are SkipCerts, so the context-specific tags [0] and [1] alone decide which
        // field a decoded value fills. Their order must match the definition.
        mRequireExplicitPolicy.setTag(128, 0, 2, true);
        addComponent(mRequireExplicitPolicy);

        mInhibitPolicyMapping = new SkipCerts();
        mInhibitPolicyMapping.setTag(128, 1, 2, true);
        addComponent(mInhibitPolicyMapping);
    }

    /**
     * Default PolicyConstraints constructor.
     * @param identifier component identifier
     */
    public PolicyConstraints(String identifier)
    {
        this();

        setIdentifier(identifier);
    }

    /**
     * Gets the requireExplicitPolicy.
     * @return The requireExplicitPolicy.
     */
    public SkipCerts getRequireExplicitPolicy()
    {
        return mRequireExplicitPolicy;
    }

    /**
     * Gets the inhibitPolicyMapping.
     * @return The inhibitPolicyMapping.
     */
    public SkipCerts getInhibitPolicyMapping()
    {
        return mInhibitPolicyMapping;
    }
}
