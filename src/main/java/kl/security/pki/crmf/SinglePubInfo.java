/*
 * A sequence of an integer pubMethod and an optional GeneralName pubLocation. It is the element
 * type of the list in PKIPublicationInfo.
 */
package kl.security.pki.crmf;

public class SinglePubInfo 
	extends				kl.security.asn1.Sequence
{
	private				kl.security.asn1.AsnInteger	m_pubMethod;
	private				kl.security.pki.x509.GeneralName			
										m_pubLocation;
	
	public				SinglePubInfo()
	{
		super();
		
		m_pubMethod = new kl.security.asn1.AsnInteger("pubMethod");
		this.addComponent(m_pubMethod);
		m_pubLocation = new kl.security.pki.x509.GeneralName("pubLocation");
		// Being optional, the location can be left out, so an entry may carry a method alone.
		m_pubLocation.setOptional(true);
		this.addComponent(m_pubLocation);
	}
	
	public				SinglePubInfo(String name)
	{
		this();
		this.setIdentifier(name);
	}
}
