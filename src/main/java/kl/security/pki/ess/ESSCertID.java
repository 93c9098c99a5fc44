/*
 * ASN.1 SEQUENCE holding a certificate hash followed by an optional issuer-and-serial block. The
 * order of the addComponent calls in the constructor fixes the field order used when encoding and
 * decoding.
 */
package kl.security.pki.ess;

import kl.security.asn1.Sequence;

/**
 * esscertId
 */
public class ESSCertID extends Sequence
{
	private Hash m_certHash = new Hash("certHash");
	private IssuerSerial m_issuerSerial;
	
	public ESSCertID()
	{
		addComponent(m_certHash);
		m_issuerSerial = new IssuerSerial("issuerSerial");
		m_issuerSerial.setOptional(true);
		addComponent(m_issuerSerial);
	}
	
	public ESSCertID(String id)
	{
		this();
		setIdentifier(id);
	}

	/**
	 * @return Returns the m_certHash.
	 */
	public Hash getM_certHash() {
		return m_certHash;
	}

	/**
	 * @return Returns the m_issuerSerial.
	 */
	public IssuerSerial getM_issuerSerial() {
		return m_issuerSerial;
	}
}
