/*
 * Restore-key request body: the retAsymAlg, retSymAlg and retHashAlg algorithm identifiers,
 * followed by the user's certificate serial number and public key. The constructor adds them in
 * encoded order.
 */
package kl.security.pki.gb.km.request;

import kl.security.asn1.Sequence;
import kl.security.pki.pkcs7.DigestAlgorithmIdentifier;
import kl.security.pki.x509.AsymmetricKeyAlgorithmIdentifier;
import kl.security.pki.x509.CertificateSerialNumber;
import kl.security.pki.x509.SubjectPublicKeyInfo;
import kl.security.pki.x509.SymmetricKeyAlgorithmIdentifier;

/**
 * 恢复用户信息, 
 * RestoreKeyReq ::= SEQUENCE{ 
 * retAsymAlg AsymmetricKeyAlgorithmIdentifier, 
 * retSymAlg SymmetricKeyAlgorithmIdentifier,
 * retHashAlg DigestAlgorithmIdentifier,
 * userCertNo CertificateSerialNumber,
 * userPubKey SubjectPublicKeyInfo
 * }
 */
public class RestoreKeyReq extends Sequence {
	private AsymmetricKeyAlgorithmIdentifier retAsymAlg = new AsymmetricKeyAlgorithmIdentifier("retAsymAlg");
	private SymmetricKeyAlgorithmIdentifier retSymAlg;
	private DigestAlgorithmIdentifier retHashAlg;
	private CertificateSerialNumber userCertNo;
	private SubjectPublicKeyInfo userPubKey;

	public RestoreKeyReq() {
		// The first element must not be an INTEGER, because Request reads a first-element tag byte
		// of 0x02 as a revoke request.
		addComponent(retAsymAlg);
		// retSymAlg must stay second and must not be an INTEGER. With no known type, Request
		// chooses between apply and restore by checking whether the second element's tag byte is
		// 0x02, so a second INTEGER would make this body decode as an apply request.
		retSymAlg = new SymmetricKeyAlgorithmIdentifier("retSymAlg");
		addComponent(retSymAlg);
		retHashAlg = new DigestAlgorithmIdentifier("retHashAlg");
		addComponent(retHashAlg);
		userCertNo = new CertificateSerialNumber("userCertNo");
		addComponent(userCertNo);
		userPubKey = new SubjectPublicKeyInfo("userPubKey");
		addComponent(userPubKey);
	}

	/**
	 * @param identifier
	 */
	public RestoreKeyReq(String identifier) {
		this();
		setIdentifier(identifier);
	}

	public AsymmetricKeyAlgorithmIdentifier getRetAsymAlg() {
		return retAsymAlg;
	}

	public SymmetricKeyAlgorithmIdentifier getRetSymAlg() {
		return retSymAlg;
	}

	public DigestAlgorithmIdentifier getRetHashAlg() {
		return retHashAlg;
	}

	public CertificateSerialNumber getUserCertNo() {
		return userCertNo;
	}

	public SubjectPublicKeyInfo getUserPubKey() {
		return userPubKey;
	}
}
