/*
 * ASN.1 SEQUENCE whose only component is one PKCS#10 certification request.
 */
package kl.security.pki.custom;

import kl.security.asn1.Sequence;
import kl.security.pki.pkcs10.CertificationRequest;

public class EscrowRequest extends Sequence
{
	private CertificationRequest m_signCertReq;
	
	public EscrowRequest()
	{
		m_signCertReq = new CertificationRequest("certSignReq");
		// Carries the request under this tag rather than its default SEQUENCE tag, so encoder and
		// decoder must agree on it.
		m_signCertReq.setTag(128, 0, 2, true);
		addComponent(m_signCertReq);
	}
	
	public EscrowRequest(String identifier)
	{
		this();
		setIdentifier(identifier);
	}
	
	public CertificationRequest getCertSignReq()
	{
		return m_signCertReq;
	}
}
