package kl.security.pki.x509;

import kl.security.asn1.GeneralizedTime;
import kl.security.asn1.Sequence;

/**
 * Private key usage period.
 * 
 * <pre>
 * PrivateKeyUsagePeriod ::= SEQUENCE {
 * notBefore [0] GeneralizedTime OPTIONAL,
 * notAfter [1] GeneralizedTime OPTIONAL }
 * </pre>
 */
public class PrivateKeyUsagePeriod extends Sequence
{
    private GeneralizedTime notBefore = new GeneralizedTime("notBefore");
    private GeneralizedTime notAfter = null;

    /**
     * Default PrivateKeyUsagePeriod constructor.
     */
    public PrivateKeyUsagePeriod()
    {
        // notBefore and notAfter are both GeneralizedTime and either may be absent, so the
        // context-specific tags [0] and [1] are what distinguish them.
        notBefore.setTag(128, 0, 1, true);
        addComponent(notBefore);

        notAfter = new GeneralizedTime("notAfter");
        notAfter.setTag(128, 1, 1, true);
        addComponent(notAfter);
    }

    /**
     * Default PrivateKeyUsagePeriod constructor.
     * @param identifier component identifier
     */
    public PrivateKeyUsagePeriod(String identifier)
    {
        this();

        setIdentifier(identifier);
    }

    /**
     * Gets the notBefore value.
     * @return The notBefore value.
     */
    public GeneralizedTime getNotBefore()
    {
        return notBefore;
    }

    /**
     * Gets the notAfter value.
     * @return The notAfter value.
     */
    public GeneralizedTime getNotAfter()
    {
        return notAfter;
    }
}
