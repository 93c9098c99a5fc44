/*
 * A set of SignerInfo entries that passes its stored authenticated type mapper to each entry when
 * it is added.
 */
package kl.security.pki.pkcs7;

import kl.security.asn1.AsnObject;
import kl.security.asn1.SetOf;
import kl.security.asn1.TypeMapper;

public class SignerInfos extends SetOf {

	static{
		System.out.println("20140826fixed: Adjust SignerInfos class compatibility with WIN7.");
	}
	
	private TypeMapper	mAuthenticatedTypeMapper;

	public SignerInfos() {
		super();
		setComponentClass(SignerInfo.class);
	}

	public SignerInfos(String pIdentifier) {
		this();
		setIdentifier(pIdentifier);
	}

	/**
	 * Stores the mapper for later additions only; entries already present are not updated.
	 */
	public void setAuthenticatedTypeMapper(TypeMapper pAuthenticatedTypeMapper) {
		mAuthenticatedTypeMapper = pAuthenticatedTypeMapper;
	}

	/**
	 * Adds first, then casts, so a non-SignerInfo component is already in the set when the
	 * ClassCastException is thrown. A null mapper is passed on as null.
	 */
	@Override
	public void addComponent(AsnObject pComponent) {
		super.addComponent(pComponent);
		SignerInfo c = (SignerInfo) pComponent;
		c.setAuthenticatedTypeMapper(mAuthenticatedTypeMapper);
	}

	public SignerInfo getSignerInfo(int pIndex) {
		return (SignerInfo) getComponent(pIndex);
	}
}
