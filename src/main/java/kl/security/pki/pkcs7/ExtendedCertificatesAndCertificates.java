/*
 * A set whose members are all created as ExtendedCertificateOrCertificate, so each entry can hold
 * either certificate form.
 */
package kl.security.pki.pkcs7;

import kl.security.asn1.SetOf;

public class ExtendedCertificatesAndCertificates extends SetOf {

	public ExtendedCertificatesAndCertificates() {
		super();
		setComponentClass(ExtendedCertificateOrCertificate.class);
	}

	public ExtendedCertificatesAndCertificates(String pIdentifier) {
		this();
		setIdentifier(pIdentifier);
	}

	/**
	 * Casts the indexed member; a member of any other type would throw ClassCastException.
	 */
	public ExtendedCertificateOrCertificate getExtendedCertificateOrCertificate(int pIndex) {
		return (ExtendedCertificateOrCertificate) getComponent(pIndex);
	}
}
