package kl.security.pki.acrmf;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.Sequence;

/**
 * AttrCertRequest ::= Sequence {
 *	CertReqId	INTEGER,       -- ID for matching request and reply
 *	CertTemplate	AttrCertTemplate,    -- Selected fields of cert to be issued
 *	Controls	Controls OPTIONAL }   -- Attributes affecting issuance
 */
public class AttrCertRequest extends Sequence {
	private AsnInteger m_certReqId;
	private AttrCertTemplate m_certTemplate;
	private Controls m_controls;

	public AttrCertRequest() {
		super();

		// certReqId is what a reply uses to match this request.
		m_certReqId = new AsnInteger("certReqId");
		addComponent(m_certReqId);

		m_certTemplate = new AttrCertTemplate("certTemplate");
		addComponent(m_certTemplate);

		// controls may be absent. certReqId and certTemplate are always present.
		m_controls = new Controls("controls");
		m_controls.setOptional(true);
		addComponent(m_controls);
	}

	public AttrCertRequest(String identifier) {
		this();
		setIdentifier(identifier);
	}

	/**
	 * Access method for the m_certReqId property.
	 *
	 * @return   the current value of the property
	 */
	public AsnInteger getCertReqId() {
		return m_certReqId;
	}

	/**
	 * Access method for the m_certTemplate property.
	 *
	 * @return   the current value of the property
	 */
	public AttrCertTemplate getCertTemplate() {
		return m_certTemplate;
	}

	/**
	 * Access method for the m_controls property.
	 *
	 * @return   the current value of the property
	 */
	public Controls getControls() {
		return m_controls;
	}
}
