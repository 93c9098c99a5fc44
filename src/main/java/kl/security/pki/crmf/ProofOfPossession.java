/*
 * A four-way choice: a NULL, a POPOSigningKey and two POPOPrivKey alternatives, given context tags
 * 0 to 3. The two POPOPrivKey alternatives share one type, so only the tag tells keyEncipherment
 * from keyAgreement.
 */
package kl.security.pki.crmf;

public class ProofOfPossession 
	extends				kl.security.asn1.Choice
{
	private				kl.security.asn1.Null		m_raVerified;
	private				POPOSigningKey				m_signature;
	private				POPOPrivKey					m_keyEncipherment;
	private				POPOPrivKey					m_keyAgreement;
	
	public				ProofOfPossession()
	{
		super();
		
		m_raVerified = new kl.security.asn1.Null("raVerified");
		m_raVerified.setTag(128, 0, 2, false);
		this.addComponent(m_raVerified);
		m_signature = new POPOSigningKey("signature");
		m_signature.setTag(128, 1, 2, false);
		this.addComponent(m_signature);
		m_keyEncipherment = new POPOPrivKey("keyEncipherment");
		// Tags 2 and 3 are the only thing that separates these two alternatives of the same type.
		m_keyEncipherment.setTag(128, 2, 2, false);
		this.addComponent(m_keyEncipherment);
		m_keyAgreement = new POPOPrivKey("keyAgreement");
		m_keyAgreement.setTag(128, 3, 2, false);
		this.addComponent(m_keyAgreement);
	}
	
	public				ProofOfPossession(String name)
	{
		this();
		this.setIdentifier(name);
	}
	
	/**
	 * Each getter returns the component object itself; it does not report which alternative is
	 * chosen.
	 */
	public				kl.security.asn1.Null		getRaVerified()
	{
		return m_raVerified;
	}
	
	public				POPOSigningKey				getSignature()
	{
		return m_signature;
	}
	
	public				POPOPrivKey					getKeyEncipherment()
	{
		return m_keyEncipherment;
	}
	
	public				POPOPrivKey					getKeyAgreement()
	{
		return m_keyAgreement;
	}
}
