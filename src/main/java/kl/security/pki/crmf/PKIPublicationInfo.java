/*
 * Models a sequence of an integer action followed by a list of SinglePubInfo entries that may be
 * left out.
 */
package kl.security.pki.crmf;

public class PKIPublicationInfo 
	extends				kl.security.asn1.Sequence
{
	private				kl.security.asn1.AsnInteger	m_action;
	private				kl.security.asn1.SequenceOf	m_pubInfos;
	
	public				PKIPublicationInfo()
	{
		super();
		
		m_action = new kl.security.asn1.AsnInteger("action");
		this.addComponent(m_action);
		m_pubInfos = new kl.security.asn1.SequenceOf("pubInfos");
		// Sets the element type the list builds for each entry, and marks the list optional so the
		// sequence can hold the action alone.
		m_pubInfos.setComponentClass(SinglePubInfo.class);
		m_pubInfos.setOptional(true);
		this.addComponent(m_pubInfos);
	}
	
	public				PKIPublicationInfo(String name)
	{
		this();
		this.setIdentifier(name);
	}
}
