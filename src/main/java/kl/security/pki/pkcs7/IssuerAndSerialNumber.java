/*
 * Identifies a certificate by its issuer name followed by its serial number; the recipient and
 * signer structures copy these two values in.
 */
package kl.security.pki.pkcs7;

import kl.security.asn1.Sequence;
import kl.security.pki.x509.CertificateSerialNumber;
import kl.security.pki.x509.Name;

public class IssuerAndSerialNumber extends Sequence {

	/**
	 * Package-private, unlike the private fields elsewhere in this package, so classes in pkcs7
	 * can reach it directly.
	 */
	Name						mIssuer			= new Name("issuer");
	CertificateSerialNumber	mSerialNumber;

	public IssuerAndSerialNumber() {
		super();
		addComponent(mIssuer);
		mSerialNumber = new CertificateSerialNumber("serialNumber");
		addComponent(mSerialNumber);
	}

	public IssuerAndSerialNumber(String pIdentifier) {
		this();
		setIdentifier(pIdentifier);
	}

	public Name getIssuer() {
		return mIssuer;
	}

	public CertificateSerialNumber getSerialNumber() {
		return mSerialNumber;
	}
}
