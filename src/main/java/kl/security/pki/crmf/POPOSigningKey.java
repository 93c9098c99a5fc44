/*
 * A three-part sequence: a POPOSigningKeyInput under context tag 0, then a signature algorithm
 * identifier and a bit-string signature. Each getter returns the stored component itself, so
 * callers read or fill it in place.
 */
package kl.security.pki.crmf;

public class POPOSigningKey 
	extends				kl.security.asn1.Sequence
{
	private				POPOSigningKeyInput	m_poposkInput;
	private				kl.security.pki.x509.SignatureAlgorithmIdentifier			
										m_algorithmIdentifier;
	private				kl.security.asn1.BitString	m_signature;
	
	public				POPOSigningKey()
	{
		super();
		
		m_poposkInput = new POPOSigningKeyInput("poposkInput");
		// Only the first part carries a context tag; the untagged algorithm identifier and
		// signature follow it in fixed order.
		m_poposkInput.setTag(128, 0, 2, true);
		this.addComponent(m_poposkInput);
		m_algorithmIdentifier = new kl.security.pki.x509.SignatureAlgorithmIdentifier("algorithmIdentifier");
		this.addComponent(m_algorithmIdentifier);
		m_signature = new kl.security.asn1.BitString("signature");
		this.addComponent(m_signature);
	}
	
	public				POPOSigningKey(String name)
	{
		this();
		this.setIdentifier(name);
	}
	
	public				POPOSigningKeyInput			getPoposkInput()
	{
		
		return m_poposkInput;
	}
	
	/**
	 * Returns the field as the base type AlgorithmIdentifier, although it holds a
	 * SignatureAlgorithmIdentifier.
	 */
	public				kl.security.pki.x509.AlgorithmIdentifier	
										getAlgorithmIdentifier()
	{
		return m_algorithmIdentifier;
	}
	
	public				kl.security.asn1.BitString	getSignature()
	{
		return m_signature;
	}
}
