package kl.security.old;

import kl.security.pki.cmp.CertOrEncCert;
import kl.security.pki.crmf.EncryptedValue;
import kl.security.pki.crmf.PKIPublicationInfo;
import kl.security.pki.pkcs7.SignedAndEnvelopedData;

/**
 * CertifiedKeyPair ::= Sequence {
 * 	certOrEncCert	CertOrEncCert,
 * 	privateKey	[0] EncryptedValue OPTIONAL,
 * 	publicationInfo	[1] PKIPublicationInfo OPTIONAL
 * }
 * attributes internal to the object:
 *   certOrEncCert
 *   privatekey
 *   publicationInfo
 */
public class CertifiedKeyPair extends kl.security.pki.cmp.CertifiedKeyPair{
	private CertOrEncCert m_certOrEncCert;
	private EncryptedValue m_privateKey;
	private PKIPublicationInfo m_publicationInfo;
	
	public CertifiedKeyPair() {
		super();

		// Removes the superclass components so only the three below, in this order, make up the
		// sequence.
		clearComponents();

		//Tagging:Default

		m_certOrEncCert=new CertOrEncCert("certOrEncCert");
		addComponent(m_certOrEncCert);

		//Tagging:Implicit,[0],Constructed

		m_privateKey=new EncryptedValue("privateKey");
		// Class 128 is context-specific and tag number 0 matches the [0] in the schema.
		m_privateKey.setTag(128,0,2,true);
		addComponent(m_privateKey);

		//Tagging:Implicit,[1],Constructed

		m_publicationInfo=new PKIPublicationInfo("publicationInfo");
		// Class 128 is context-specific and tag number 1 matches the [1] in the schema.
		m_publicationInfo.setTag(128,1,2,true);
		addComponent(m_publicationInfo);
	}

	public CertifiedKeyPair(String identifier) {
		this();
		setIdentifier(identifier);
	}

	/**
	 * Access method for the certOrEncCert property.
	 *
	 * @return   the current value of the property
	 */
	public CertOrEncCert getCertOrEncCert() {
		return m_certOrEncCert;
	}

	/**
	 * Not supported in this compatibility class; always throws.
	 * Use getPrivateKeyOld instead.
	 */
	public SignedAndEnvelopedData getPrivateKey() {
		throw new RuntimeException("在CertifiedKeyPair兼容类中，应该使用getPrivateKeyOld方法");
	}
	
	public EncryptedValue getPrivateKeyOld() {
		return m_privateKey;
	}

	/**
	 * Access method for the publicationInfo property.
	 *
	 * @return   the current value of the property
	 */
	public PKIPublicationInfo getPublicationInfo() {
		return m_publicationInfo;
	}
}
