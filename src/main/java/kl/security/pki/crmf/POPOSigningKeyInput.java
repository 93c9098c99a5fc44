/*
 * A sequence of an AuthInfo choice and a SubjectPublicKeyInfo. AuthInfo chooses between a
 * GeneralName under context tag 0 and an untagged PKMACValue. AuthInfo is a non-static inner
 * class, so each instance is bound to the POPOSigningKeyInput that creates it.
 */
package kl.security.pki.crmf;

public class POPOSigningKeyInput 
	extends				kl.security.asn1.Sequence
{
	private				AuthInfo					m_authInfo;
	private				kl.security.pki.x509.SubjectPublicKeyInfo
										m_publicKey;
	
	public				POPOSigningKeyInput()
	{
		super();

		// The inner AuthInfo is created through this enclosing instance, as a non-static inner
		// class requires.
		m_authInfo = new AuthInfo("authInfo");
		this.addComponent(m_authInfo);
		m_publicKey = new kl.security.pki.x509.SubjectPublicKeyInfo("publicKey");
		this.addComponent(m_publicKey);
	}
	
	public				POPOSigningKeyInput(String name)
	{
		this();
		this.setIdentifier(name);
	}
	
	public				AuthInfo					getAuthInfo()
	{
		return m_authInfo;
	}
	
	public				kl.security.pki.x509.SubjectPublicKeyInfo	
										getPublicKey()
	{
		return m_publicKey;
	}
	
	public class		AuthInfo 
		extends			kl.security.asn1.Choice
	{
		private			kl.security.pki.x509.GeneralName m_sender;
		private			PKMACValue					m_publicKeyMAC;
		
		public			AuthInfo()
		{
			super();
			
			m_sender = new kl.security.pki.x509.GeneralName("sender");
			// Tag 0 marks the sender, and the publicKeyMAC alternative keeps its own sequence tag,
			// so the two alternatives stay distinct.
			m_sender.setTag(128, 0, 2, false);
			this.addComponent(m_sender);
			m_publicKeyMAC = new PKMACValue("publicKeyMAC");
			this.addComponent(m_publicKeyMAC);
		}
		
		public			AuthInfo(String name)
		{
			this();
			this.setIdentifier(name);
		}
		
		public			kl.security.pki.x509.GeneralName getSender()
		{
			return m_sender;
		}
		
		public			PKMACValue					getPublicKeyMAC()
		{
			return m_publicKeyMAC;
		}
	}
}
