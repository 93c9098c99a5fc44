package kl.security.pki.x509;

/**
 * (javabc X509 KDN) <br>
 * 功能：X.520属性值 <br>
 * 说明：相对标识别中的值元素 <br>
 * 
 */
public class AttributeValue extends DirectoryString {
	/**
	 * [构造]
	 */
	public AttributeValue() {
	}

	/**
	 * [构造]
	 * 
	 * @param String
	 *            标识名
	 */
	public AttributeValue(String identifier) {
		// Same as the no-argument constructor, plus the identifier label.
		this();
		setIdentifier(identifier);
	}
}
