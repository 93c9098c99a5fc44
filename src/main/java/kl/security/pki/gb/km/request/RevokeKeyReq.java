/*
 * Revoke-key request body holding only the user's certificate serial number.
 */
package kl.security.pki.gb.km.request;

import kl.security.asn1.Sequence;
import kl.security.pki.x509.CertificateSerialNumber;

/**
 * 撤销密钥请求, 
 * RevokeKeyReq ::= SEQUENCE{ 
 * userCertNo CertificateSerialNumber
 * }
 */
public class RevokeKeyReq extends Sequence {
	private CertificateSerialNumber userCertNo = new CertificateSerialNumber("userCertNo");

	public RevokeKeyReq() {
		// As the sole and first element, userCertNo supplies the INTEGER first element that
		// Request's heuristic reads as a revoke request.
		addComponent(userCertNo);
	}

	/**
	 * @param identifier
	 */
	public RevokeKeyReq(String identifier) {
		this();
		setIdentifier(identifier);
	}

	public CertificateSerialNumber getUserCertNo() {
		return userCertNo;
	}
	
}
