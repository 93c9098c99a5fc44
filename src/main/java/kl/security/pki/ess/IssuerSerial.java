/*
 * SEQUENCE of issuer names followed by a certificate serial number, in the order the constructor
 * adds them.
 */
package kl.security.pki.ess;

import kl.security.asn1.Sequence;
import kl.security.pki.x509.CertificateSerialNumber;
import kl.security.pki.x509.GeneralNames;

public class IssuerSerial extends Sequence 
{
	private GeneralNames m_issuer = new GeneralNames("issuer");
	private CertificateSerialNumber m_serialNumber;
	
	public IssuerSerial()
	{
		// The minimum size is lowered to zero so that an issuer GeneralNames list with no names is
		// permitted.
		m_issuer.setMinimumSize(0);
		addComponent(m_issuer);
		
		m_serialNumber = new CertificateSerialNumber("serialNumber");
		addComponent(m_serialNumber);
	}
	
	public IssuerSerial(String id)
	{
		this();
		setIdentifier(id);
	}

	/**
	 * @return Returns the m_issuer.
	 */
	public GeneralNames getM_issuer() {
		return m_issuer;
	}

	/**
	 * @return Returns the m_serialNumber.
	 */
	public CertificateSerialNumber getM_serialNumber() {
		return m_serialNumber;
	}
}
