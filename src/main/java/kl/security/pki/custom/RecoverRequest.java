/*
 * ASN.1 SEQUENCE pairing a certificate wrapped in CertRevRequest with a PKCS#10 request, in that
 * order; both are mandatory.
 */
package kl.security.pki.custom;

import kl.security.asn1.Sequence;
import kl.security.pki.pkcs10.CertificationRequest;

public class RecoverRequest extends Sequence
{
	private CertRevRequest m_certRevReq;
	private CertificationRequest m_signCertReq;
	
	public RecoverRequest()
	{
		m_certRevReq = new CertRevRequest("certRevReq");
		addComponent(m_certRevReq);
		m_signCertReq = new CertificationRequest("signCertReq");
		
		// As in EscrowRequest, the request is carried under this tag, and a decoder must expect
		// that tag in second position.
		m_signCertReq.setTag(128, 0, 2, true);
		
		addComponent(m_signCertReq);
	}
	
	public RecoverRequest(String identifier)
	{
		this();
		setIdentifier(identifier);
	}
	
	public CertRevRequest getCertRevReq()
	{
		return m_certRevReq;
	}
	
	public CertificationRequest getSignCertReq()
	{
		return m_signCertReq;
	}
}
