/*
 * An octet string holding a signer's encrypted digest; the identifier constructor only adds a name
 * to the default one.
 */
package kl.security.pki.pkcs7;

import kl.security.asn1.OctetString;

public class EncryptedDigest extends OctetString {

	public EncryptedDigest() {
		super();
	}

	public EncryptedDigest(String pIdentifier) {
		this();
		setIdentifier(pIdentifier);
	}
}
