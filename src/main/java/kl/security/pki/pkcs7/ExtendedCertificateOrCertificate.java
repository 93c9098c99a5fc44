/*
 * A choice between a plain certificate and an extended certificate. getActualCertificate resolves
 * whichever alternative is active to the underlying certificate.
 */
package kl.security.pki.pkcs7;

import kl.security.asn1.Choice;
import kl.security.pki.pkcs6.ExtendedCertificate;
import kl.security.pki.x509.Certificate;

public class ExtendedCertificateOrCertificate extends Choice {

	private Certificate				mCertificate			= new Certificate("certificate");
	private ExtendedCertificate	mExtendedCertificate;

	public ExtendedCertificateOrCertificate() {
		super();
		addComponent(mCertificate);
		mExtendedCertificate = new ExtendedCertificate("extendedCertificate");
		// Only the extended alternative is retagged, and it passes false as the last setTag
		// argument where the other classes here pass true.
		mExtendedCertificate.setTag(128, 0, 1, false);
		addComponent(mExtendedCertificate);
	}

	public ExtendedCertificateOrCertificate(String pIdentifier) {
		this();
		setIdentifier(pIdentifier);
	}

	public Certificate getCertificate() {
		return mCertificate;
	}

	public ExtendedCertificate getExtendedCertificate() {
		return mExtendedCertificate;
	}

	/**
	 * Compares the active alternative by reference with both fields. A plain certificate is
	 * returned as is, an extended one yields its inner certificate, and null comes back when
	 * neither is the active one.
	 */
	public Certificate getActualCertificate() {
		if (getActual() == getCertificate())
			return getCertificate();
		if (getActual() == getExtendedCertificate())
			return getExtendedCertificate().getCertificate();
		return null;
	}
}
