/*
 * Apply-key request body: the requested asymmetric key type and its length, then the retAsymAlg,
 * retSymAlg and retHashAlg algorithm identifiers, then the applying user's details. Components are
 * added in constructor order, which defines the encoded field order.
 */
package kl.security.pki.gb.km.request;

import kl.security.asn1.Sequence;
import kl.security.pki.pkcs7.DigestAlgorithmIdentifier;
import kl.security.pki.x509.AsymmetricKeyAlgorithmIdentifier;
import kl.security.pki.x509.SymmetricKeyAlgorithmIdentifier;

/**
 * 申请密钥请求
 */
public class ApplyKeyReq extends Sequence {
	private AsymmetricKeyAlgorithmIdentifier appKeyType = new AsymmetricKeyAlgorithmIdentifier("appKeyType");
	private AppKeyLen appKeyLen;
	private AsymmetricKeyAlgorithmIdentifier retAsymAlg;
	private SymmetricKeyAlgorithmIdentifier retSymAlg;
	private DigestAlgorithmIdentifier retHashAlg;
	private AppUserInfo appUserInfo;

	public ApplyKeyReq() {
		addComponent(appKeyType);
		// appKeyLen must remain the second component. When the type is unknown,
		// Request.determineContentType recognises an apply body by an INTEGER tag byte (0x02) on
		// its second element.
		appKeyLen = new AppKeyLen("appKeyLen");
		addComponent(appKeyLen);
		retAsymAlg = new 
		AsymmetricKeyAlgorithmIdentifier("retAsymAlg");
		addComponent(retAsymAlg);
		retSymAlg = new SymmetricKeyAlgorithmIdentifier("retSymAlg");
		addComponent(retSymAlg);
		retHashAlg = new DigestAlgorithmIdentifier("retHashAlg");
		addComponent(retHashAlg);
		appUserInfo = new AppUserInfo("appUserInfo");
		addComponent(appUserInfo);
	}

	/**
	 * @param identifier
	 */
	public ApplyKeyReq(String identifier) {
		this();
		setIdentifier(identifier);
	}

	public AsymmetricKeyAlgorithmIdentifier getAppKeyType() {
		return appKeyType;
	}

	public AppKeyLen getAppKeyLen() {
		return appKeyLen;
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

	public AppUserInfo getAppUserInfo() {
		return appUserInfo;
	}
}
