/*
 * SEQUENCE OF GeneralName with at least one element. It is shared by DistributionPoint,
 * DistributionPointName, Holder and IssuerSerial.
 */
package kl.security.pki.x509;

import kl.security.asn1.SequenceOf;

public class GeneralNames extends SequenceOf
{
	public GeneralNames()
	{
		setComponentClass(GeneralName.class);
		setMinimumSize(1);
	}

	public GeneralNames(String identifier)
	{
		this();
		setIdentifier(identifier);
	}
}
