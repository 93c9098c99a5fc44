/*
 * An ASN.1 integer used for the version fields of the PKCS #7 structures, optionally named.
 */
package kl.security.pki.pkcs7;

import kl.security.asn1.AsnInteger;

public class Version extends AsnInteger {

	public Version() {
		super();
	}
	
	public Version(String pIdentifier) {
		this();
		setIdentifier(pIdentifier);
	}
}
