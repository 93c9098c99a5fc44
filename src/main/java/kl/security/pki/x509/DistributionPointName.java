/*
 * CHOICE naming a CRL distribution point, either as a full GeneralNames list or as a single
 * RelativeDistinguishedName. The two alternatives carry tag numbers 0 and 1. DistributionPoint
 * embeds it as its distributionPoint component.
 */
package kl.security.pki.x509;

import kl.security.asn1.Choice;

public class DistributionPointName extends Choice
{
	private GeneralNames fullName;
	private RelativeDistinguishedName nameRelativeToCRLIssuer;

	public DistributionPointName()
	{
		fullName = new GeneralNames("fullName");
		fullName.setTag(128, 0, 1, false);
		addComponent(fullName);
		nameRelativeToCRLIssuer = new RelativeDistinguishedName("nameRelativeToCRLIssuer");
		nameRelativeToCRLIssuer.setTag(128, 1, 1, false);
		addComponent(nameRelativeToCRLIssuer);
	}

	public DistributionPointName(String identifier)
	{
		this();
		setIdentifier(identifier);
	}
	public GeneralNames getFullName()
	{
		return fullName;
	}

	public RelativeDistinguishedName getNameRelativeToCRLIssuer()
	{
		return nameRelativeToCRLIssuer;
	}
}
