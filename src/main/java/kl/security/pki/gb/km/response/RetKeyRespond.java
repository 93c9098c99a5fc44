/*
 * Returns a user's key in apply and restore responses: certificate serial number, public key info,
 * and the private key wrapped in signed-and-enveloped data. They are added in that order, which
 * fixes the encoding order. Respond uses this one type for both alternatives, so its tag cannot
 * tell them apart.
 */
package kl.security.pki.gb.km.response;

import kl.security.asn1.Sequence;
import kl.security.pki.pkcs7.SignedAndEnvelopedData;
import kl.security.pki.x509.CertificateSerialNumber;
import kl.security.pki.x509.SubjectPublicKeyInfo;

public class RetKeyRespond extends Sequence {
	private CertificateSerialNumber userCertNo = new CertificateSerialNumber(
			"userCertNo");
	private SubjectPublicKeyInfo userPubKey;
	private SignedAndEnvelopedData retPriKey;

	public RetKeyRespond() {
		addComponent(userCertNo);
		userPubKey = new SubjectPublicKeyInfo("userPubKey");
		addComponent(userPubKey);
		retPriKey = new SignedAndEnvelopedData();
		addComponent(retPriKey);
	}
	
	 public RetKeyRespond(String identifier) {
			this();
			setIdentifier(identifier);
		}

	public CertificateSerialNumber getUserCertNo() {
		return userCertNo;
	}

	public SubjectPublicKeyInfo getUserPubKey() {
		return userPubKey;
	}

	public SignedAndEnvelopedData getRetPriKey() {
		return retPriKey;
	}
}
