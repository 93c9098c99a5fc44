/*
 * ASN.1 SEQUENCE of a tagged list of attribute certificates followed by an untagged list of
 * AttrCertResponse entries. Neither component is marked optional, so both must be present. Neither
 * list has a minimum size set.
 */
package kl.security.pki.custom.aa;

import kl.security.asn1.Sequence;
import kl.security.asn1.SequenceOf;
import kl.security.pki.x509.AttributeCertificate;

public class AttrCertRepMessage extends Sequence
{
	private SequenceOf m_caPubs;
	private SequenceOf m_response;
	
	public AttrCertRepMessage()
	{
		m_caPubs = new SequenceOf("caPubs");
		m_caPubs.setComponentClass(AttributeCertificate.class);
		m_caPubs.setTag(128, 1, 2, true);
		addComponent(m_caPubs);
		
		m_response = new SequenceOf("response");
		m_response.setComponentClass(AttrCertResponse.class);
		addComponent(m_response);
	}
	
	public AttrCertRepMessage(String identifier)
	{
		this();
		setIdentifier(identifier);
	}
	
	public SequenceOf getCaPubs()
	{
		return m_caPubs;
	}
	
	public SequenceOf getResponse()
	{
		return m_response;
	}
}
