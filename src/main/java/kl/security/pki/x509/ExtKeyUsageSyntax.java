/*
 * SEQUENCE OF KeyPurposeId entries, with a minimum size of one element.
 */
package kl.security.pki.x509;

import kl.security.asn1.SequenceOf;

public class ExtKeyUsageSyntax extends SequenceOf
{
	public ExtKeyUsageSyntax()
	{
		setComponentClass(KeyPurposeId.class);
		setMinimumSize(1);
	}

	public ExtKeyUsageSyntax(String identifier)
	{
		this();
		setIdentifier(identifier);
	}
}
