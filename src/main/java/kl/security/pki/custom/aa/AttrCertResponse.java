/*
 * ASN.1 SEQUENCE used as an element of AttrCertRepMessage's response list. It holds a required
 * integer ID and a PKIStatusInfo, then an optional attribute certificate and an optional octet
 * string.
 */
package kl.security.pki.custom.aa;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;
import kl.security.pki.cmp.PKIStatusInfo;
import kl.security.pki.x509.AttributeCertificate;

public class AttrCertResponse extends Sequence
{
	private AsnInteger m_certReqId;
	private PKIStatusInfo m_status;
	private AttributeCertificate m_certificate;
	private OctetString m_rspInfo;
	
	public AttrCertResponse()
	{
		m_certReqId = new AsnInteger("certReqId");
		addComponent(m_certReqId);
		m_status = new PKIStatusInfo("status");
		addComponent(m_status);
		m_certificate = new AttributeCertificate("AttributeCertificate");
		// Both trailing components are optional, so a response may end after the status. When both
		// are present, the certificate comes first.
		m_certificate.setOptional(true);
		addComponent(m_certificate);
		m_rspInfo = new OctetString("rspInfo");
		m_rspInfo.setOptional(true);
		addComponent(m_rspInfo);
	}
	
	public AttributeCertificate getCertificate()
	{
		return m_certificate;
	}
	
	public AttrCertResponse(String identifier)
	{
		this();
		setIdentifier(identifier);
	}
	
	public AsnInteger getCertReqId()
	{
		return m_certReqId;
	}
	
	public OctetString getRspInfo()
	{
		return m_rspInfo;
	}
	
	public PKIStatusInfo getStatus()
	{
		return m_status;
	}
}
