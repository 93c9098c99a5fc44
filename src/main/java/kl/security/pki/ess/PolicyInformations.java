/*
 * SEQUENCE OF x509 PolicyInformation entries, declared with a minimum size of one, used as the
 * optional policies field of SigningCertificate.
 */
package kl.security.pki.ess;

import kl.security.asn1.SequenceOf;
import kl.security.pki.x509.PolicyInformation;

/**
 * SEQUENCE OF PolicyInformation
 */
public class PolicyInformations extends SequenceOf
{
	public PolicyInformations()
	{
		setComponentClass(PolicyInformation.class);
        setMinimumSize(1);
	}
    
    public PolicyInformations(String id)
    {
        this();
        setIdentifier(id);
    }
}
