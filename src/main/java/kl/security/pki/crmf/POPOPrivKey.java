/*
 * A choice of three alternatives: two bit strings and a SubsequentMessage integer, each given its
 * own context-specific tag.
 */
package kl.security.pki.crmf;

public class POPOPrivKey 
	extends				kl.security.asn1.Choice
{
	private				kl.security.asn1.BitString	m_thisMessage;
	private				SubsequentMessage			m_subsequentMessage;
	private				kl.security.asn1.BitString	m_dhMAC; 
	
	public				POPOPrivKey()
	{
		super();
		
		m_thisMessage = new kl.security.asn1.BitString("thisMessage");
		// Tags 0, 1 and 2 separate the alternatives, so the two bit strings can be told apart. The
		// flag passed here is false, while OptionalValidity passes true for its CHOICE-typed
		// parts.
		m_thisMessage.setTag(128, 0, 2, false);
		this.addComponent(m_thisMessage);
		m_subsequentMessage = new SubsequentMessage("subsequentMessage");
		m_subsequentMessage.setTag(128, 1, 2, false);
		this.addComponent(m_subsequentMessage);
		m_dhMAC = new kl.security.asn1.BitString("dhMAC");
		m_dhMAC.setTag(128, 2, 2, false);
		this.addComponent(m_dhMAC);
	}
	
	public				POPOPrivKey(String name)
	{
		this();
		this.setIdentifier(name);
	}
}
