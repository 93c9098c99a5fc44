/*
 * INTEGER held as a BigInteger, read lazily from its two's-complement contents octets and written
 * with BigInteger.toByteArray(), whose minimal two's-complement form turns 128 into the two octets
 * 00 80. getValue falls back to the default when no value is present.
 */
package kl.security.asn1;

import java.math.BigInteger;

public class AsnInteger extends AbstractPrimitiveObject
{
	private BigInteger mDefaultValue, mValue;

	public AsnInteger()
	{
		setType(INTEGER);
	}

	public AsnInteger(String identifier)
	{
		this();
		setIdentifier(identifier);
	}

	public Class getCopyableClass()
	{
		return AsnInteger.class;
	}

	public Object getValue()
	{
		evaluate();
		if (mValue != null) return mValue;
		else return mDefaultValue;
	}

	public void setValue(Object newValue)
	{
		mValue = (BigInteger) newValue;
	}

	public Object getDefaultValue()
	{
		return mDefaultValue;
	}

	public void setDefaultValue(Object newDefaultValue)
	{
		mDefaultValue = (BigInteger) newDefaultValue;
	}

	public boolean isDefaultValue()
	{
		evaluate();
		if (mValue == null) return true;
		return mValue.equals(mDefaultValue);
	}

	/**
	 * Builds the BigInteger from decimal text, giving the same value as the number passed in.
	 */
	public static BigInteger makeValue(int int_value)
	{
		return new BigInteger(Integer.toString(int_value));
	}

	public static BigInteger makeValue(long long_value)
	{
		return new BigInteger(Long.toString(long_value));
	}

	public static BigInteger makeValue(String bigint_value)
	{
		return new BigInteger(bigint_value);
	}

	/**
	 * Unlike getValue this ignores the default, so it needs a set or decoded value; values beyond
	 * int range keep only their low 32 bits, as intValue does.
	 */
	public int getIntValue()
	{
		evaluate();
		return mValue.intValue();
	}

	protected void evaluate()
	{
		if (mDecodeTag != null && mValue == null)
			mValue = new BigInteger(mDecodeTag.getEncodedContents());
	}

	protected byte[] makeContentsOctets()
	{
		// Repeats the lazy decode of evaluate(), so encoding a decoded, unread object writes its
		// original value.
		if (mDecodeTag != null && mValue == null)
			mValue = new BigInteger(mDecodeTag.getEncodedContents());

		return mValue.toByteArray();
	}
}
