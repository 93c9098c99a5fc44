/*
 * INTEGER subtype holding the requested key length, the second field of ApplyKeyReq.
 */
package kl.security.pki.gb.km.request;

import kl.security.asn1.AsnInteger;

/**
 * 申请密钥的长度
 */
public class AppKeyLen extends AsnInteger {

	public AppKeyLen() {
		super();
	}

	/**
	 * @param identifier
	 */
	public AppKeyLen(String identifier) {
		this();
		setIdentifier(identifier);
	}

}
