/*
 * ASN.1 SEQUENCE of a mandatory integer mode flag followed by an optional public key and an
 * optional algorithm identifier. The getters return the live components, so callers fill them
 * before encoding and read them after decoding.
 */
package kl.security.pki.custom;

import java.math.BigInteger;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.Sequence;
import kl.security.pki.x509.SubjectPublicKeyInfo;

/**
 * 私钥保险箱项
 *
 */

public class KLKeySafe extends Sequence
{
	/**
	 * Candidate values for the mode flag. The constructor applies neither of them, so the flag
	 * stays unset until a caller writes it.
	 */
	public static final BigInteger V1 = new BigInteger("1");
	public static final BigInteger v2 = new BigInteger("2");
	private AsnInteger keyModelFlag; //密钥模式
	private SubjectPublicKeyInfo  keyProtectPk; //加密私钥的公钥，可选
	private ObjectIdentifier keyProtectAlg; //加密算法
	
	public KLKeySafe()
	{
		keyModelFlag = new AsnInteger("keyModelFlag");
		this.addComponent(keyModelFlag);
		
		keyProtectPk = new SubjectPublicKeyInfo("keyProtectPk");
		keyProtectPk.setOptional(true);
		addComponent(keyProtectPk);
		
		keyProtectAlg = new ObjectIdentifier("keyProtectAlg");
		keyProtectAlg.setOptional(true);
		addComponent(keyProtectAlg);
	}
	
	public AsnInteger getKeyModelFlag()
	{
		return keyModelFlag;
	}
	
	
	public SubjectPublicKeyInfo getKeyProtectPk()
	{
		return keyProtectPk;
	}
	
	public ObjectIdentifier getKeyProtectAlg()
	{
		return keyProtectAlg;
	}
}
