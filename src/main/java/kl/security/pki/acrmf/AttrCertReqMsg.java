package kl.security.pki.acrmf;

import kl.security.asn1.Sequence;

/**
 *AttrCertReqMsg ::= Sequence {
 *certReq			AttrCertRequest,
 *regInfo			Attributes OPTIONAL
 *}
 */
public class AttrCertReqMsg extends Sequence {
	private AttrCertRequest m_certReq;
	private Attributes m_regInfo;

	public AttrCertReqMsg() {
		super();

		// certReq is mandatory and comes first. regInfo may be absent.
		m_certReq = new AttrCertRequest("certReq");
		addComponent(m_certReq);

		m_regInfo = new Attributes("regInfo");
		m_regInfo.setOptional(true);
		addComponent(m_regInfo);
	}

	public AttrCertReqMsg(String identifier) {
		this();
		setIdentifier(identifier);
	}

	/**
	 * Access method for the m_certReq property.
	 *
	 * @return   the current value of the property
	 */
	public AttrCertRequest getCertReq() {
		return m_certReq;
	}

	/**
	 * Access method for the m_regInfo property.
	 *
	 * @return   the current value of the property
	 */
	public Attributes getRegInfo() {
		return m_regInfo;
	}
}
