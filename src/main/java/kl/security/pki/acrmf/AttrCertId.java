package kl.security.pki.acrmf;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.Sequence;
import kl.security.pki.x509.GeneralName;

/**
 *AttrCertId ::= Sequence {
 *	Issuer			GeneralName,
 *	SerialNumber		INTEGER
 *}
 */
public class AttrCertId extends Sequence {
	private GeneralName m_issuer;
	private AsnInteger m_SerialNumber;

	public AttrCertId() {
		super();

		// Both fields are mandatory and untagged, so they must be encoded and decoded in this
		// order: issuer first, then serial number.
		m_issuer = new GeneralName("m_issuer");
		addComponent(m_issuer);

		m_SerialNumber = new AsnInteger("m_SerialNumber");
		addComponent(m_SerialNumber);
	}

	public AttrCertId(String identifier) {
		this();
		setIdentifier(identifier);
	}

	/**
	 * Access method for the issuer property.
	 *
	 * @return   the current value of the property
	 */
	public GeneralName getIssuer() {
		return m_issuer;
	}

	/**
	 * Access method for the SerialNumber property.
	 *
	 * @return   the current value of the property
	 */
	public AsnInteger getSerialNumber() {
		return m_SerialNumber;
	}
}
