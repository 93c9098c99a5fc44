package kl.security.pki.x509;

import kl.security.asn1.SequenceOf;

/**
 * The certificate policies syntax follows:
 *
 *                      certificatePolicies ::= SEQUENCE SIZE (1..MAX) OF PolicyInformation
 */
public class CertificatePolicies extends SequenceOf
{
	/**
	 * Elements are PolicyInformation, and the minimum size of 1 enforces SIZE (1..MAX).
	 */
	public CertificatePolicies()
	{
		setComponentClass(PolicyInformation.class);
		setMinimumSize(1);
	}

	public CertificatePolicies(String identifier)
	{
		this();
		setIdentifier(identifier);
	}
}
