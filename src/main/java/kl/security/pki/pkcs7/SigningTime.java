/*
 * A Time value used for the signing-time attribute, named SigningTime unless another identifier is
 * given.
 */
package kl.security.pki.pkcs7;

import kl.security.pki.x509.Time;

public class SigningTime extends Time {
	
	public SigningTime() {
		this("SigningTime");
	}
	
	public SigningTime(String pIdentifier) {
		super(pIdentifier);
	}
}
