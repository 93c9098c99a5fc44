package kl.security.pki.x509;

import kl.security.asn1.ObjectIdentifier;

/**
 * (javabc X509 KDN) <br>
 * 功能：X.520属性类型 <br>
 * 说明：取名与RFC2253一至，因避免与序列相冲，取名AttributeType <br>
 * 相对标识别中的属性类型<br>
 * 
 */
public class AttributeType extends ObjectIdentifier {
	/**
	 * [构造]
	 */
	public AttributeType() {
	}

	/**
	 * [构造]
	 * 
	 * @param String
	 *            标识名
	 */
	public AttributeType(String identifier) {
		// Runs the no-argument constructor, then labels the object with identifier.
		this();
		setIdentifier(identifier);
	}
}
