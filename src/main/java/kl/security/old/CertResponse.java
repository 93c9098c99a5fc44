package kl.security.old;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.DecodeException;
import kl.security.asn1.DecodeStream;
import kl.security.asn1.EncodeException;
import kl.security.asn1.OctetString;
import kl.security.pki.cmp.PKIStatusInfo;

/*
 * CertResponse ::= Sequence {
 * 	certReqId		INTEGER,
 * 	status			PKIStatusInfo,
 * 	certifiedKeyPair	CertifiedKeyPair OPTIONAL,
 * 	rspInfo			OCTET STRING OPTIONAL
 * }
 * attributes internal to the object:
 *   certReqId
 *   status
 *   certifiedKeyPair
 *   rspInfo
 */
public class CertResponse extends kl.security.pki.cmp.CertResponse {
	private AsnInteger m_certReqId;
	private PKIStatusInfo m_status;
	private CertifiedKeyPair m_certifiedKeyPair;
	private OctetString m_rspInfo;

	public CertResponse() {
		super();
		
		// Drops whatever components the superclass constructor registered, so the sequence holds
		// exactly the four below. They are added in schema order, which encoding and decoding
		// follow.
		clearComponents();

		//Tagging:Default

		m_certReqId=new AsnInteger("certReqId");
		addComponent(m_certReqId);

		//Tagging:Default

		m_status=new PKIStatusInfo("status");
		addComponent(m_status);

		// This is the CertifiedKeyPair of this package, not the cmp one. For that reason
		// getCertifiedKeyPair cannot return it.
		m_certifiedKeyPair=new CertifiedKeyPair("certifiedKeyPair");
		m_certifiedKeyPair.setOptional(true);
		addComponent(m_certifiedKeyPair);

		m_rspInfo=new OctetString("rspInfo");
		// Both trailing fields are optional, so a response carrying only certReqId and status is
		// accepted.
		m_rspInfo.setOptional(true);
		addComponent(m_rspInfo);
	}
	
	public CertResponse(String identifier) {
		this();
		setIdentifier(identifier);
	}

	/**
	 * Not supported in this compatibility class; always throws.
	 * Use getCertifiedKeyPairOld instead.
	 */
	public kl.security.pki.cmp.CertifiedKeyPair getCertifiedKeyPair() {
		throw new RuntimeException("在CertResponse兼容类中，应该使用getCertifiedKeyPairOld方法");
	}

	public CertifiedKeyPair getCertifiedKeyPairOld() {
		return m_certifiedKeyPair;
	}

	/**
	 * Access method for the certReqId property.
	 *
	 * @return   the current value of the property
	 */
	public AsnInteger getCertReqId() {
		return m_certReqId;
	}

	/**
	 * Access method for the rspInfo property.
	 *
	 * @return   the current value of the property
	 */
	public OctetString getRspInfo() {
		return m_rspInfo;
	}

	/**
	 * Access method for the status property.
	 *
	 * @return   the current value of the property
	 */
	public PKIStatusInfo getStatus() {
		return m_status;
	}

	/**
	 * Contents are the component encodings joined in the order they were added in the constructor.
	 */
	public byte[] makeContentsOctets() throws EncodeException {
		// To catentate the encoded components of the sequence, use the
		// following method...
		return catentateComponentEncodings(encodeComponents());
	}
	
	public void decode(DecodeStream stream) throws DecodeException {
		super.standDecode(stream);
	}
}
