package kl.security.pki.x509;

import kl.security.asn1.Sequence;

/**
 * (javabc X509 KDN) <br>
 * 功能：X.520属性类型和属性值对 <br>
 * 说明：相对标识别中的元素 <br>
 * 
 */
public class AttributeTypeAndValue extends Sequence {
	/** 位置0： 属性类型 */
	private AttributeType mType;

	/** 位置1： 属性值 */
	private AttributeValue mValue;

	/**
	 * [构造]
	 */
	public AttributeTypeAndValue() {
		// 位置0： 属性类型
		mType = new AttributeType("type");
		// The type must be added before the value, because position 0 is the type and position 1
		// is the value.
		addComponent(mType);

		// 位置1： 属性值
		mValue = new AttributeValue("value");
		addComponent(mValue);
	}

	/**
	 * [构造]
	 * 
	 * @param String
	 *            标识名
	 */
	public AttributeTypeAndValue(String identifier) {
		this();
		setIdentifier(identifier);
	}

	/**
	 * 功能：取属性类型
	 * 
	 * @return AttrType
	 */
	public AttributeType getAttributeType() {
		return mType;
	}

	/**
	 * 功能：取属性值
	 * 
	 * @return AttributeValue
	 */
	public AttributeValue getAttributeValue() {
		return mValue;
	}

	/**
	 * 功能：转化为标识名
	 * 
	 * @return String 标识名，形如 类型=值
	 */
	@Override
	public String toString() {
		// 前跟
		String den = mType.toString();

		// 结束
		den += "=" + mValue.toString();

		// Gives type=value by plain concatenation. A value containing ',' or '=' is emitted with
		// no escaping.
		return den;
	}

}
