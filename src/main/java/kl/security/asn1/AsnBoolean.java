/*
 * BOOLEAN whose value is read lazily from the first contents octet, where any nonzero octet is
 * true, and which falls back to its default when no value is present; encoding writes 0xff or
 * 0x00. A flag records that FALSE came from the input, so such a value is not dropped as a default
 * when encoded again.
 */
package kl.security.asn1;

public class AsnBoolean extends AbstractPrimitiveObject
{
	private Boolean mDefaultValue, mValue;
	private boolean mDecodedAndValueExisted = false;

	public AsnBoolean()
	{
		setType(BOOLEAN);
	}

	public AsnBoolean(String identifier)
	{
		this();
		setIdentifier(identifier);
	}

	public Class getCopyableClass()
	{
		return AsnBoolean.class;
	}

	public Object getValue()
	{
		evaluate();
		return mValue;
	}

	public void setValue(Object newValue)
	{
		mValue = (Boolean) newValue;
	}

	/**
	 * The argument must be an AsnBoolean; evaluating it first copies its decoded value rather than
	 * a null that is not yet parsed.
	 */
	public void copy(AsnObject object)
	{
		AsnBoolean that = (AsnBoolean) object;
		that.evaluate();
		this.mValue = that.mValue;
		this.mDecodedAndValueExisted = that.mDecodedAndValueExisted;
	}

	public Object getDefaultValue()
	{
		return mDefaultValue;
	}

	public void setDefaultValue(Object newDefaultValue)
	{
		mDefaultValue = (Boolean) newDefaultValue;
	}

	public boolean isDefaultValue()
	{
		evaluate();
		// a FALSE that was present in the decoded input is never
		// treated as default, so that it is encoded again
		if (mDecodedAndValueExisted)
		{
			return false;
		}
		if (mValue == null) return true;
		return mValue.equals(mDefaultValue);
	}

	protected void evaluate()
	{
		if (mDecodeTag != null && mValue == null)
		{
			boolean value = mDecodeTag.getOctets()[mDecodeTag.getContentOffset()] != 0;
			mValue = new Boolean(value);
			if (!mValue) mDecodedAndValueExisted = true;
		}
		// With a default set, a missing value is filled from it, so getValue then returns the
		// default.
		if (mDefaultValue != null)
		{
			if (mValue == null)
			{
				mValue = new Boolean(mDefaultValue.booleanValue());
			}
		}
	}

	protected byte[] makeContentsOctets()
	{
		byte[] contents = new byte[1];
		// A value must be present; true is written as 0xff.
		contents[0] = (mValue.booleanValue() ? (byte) 0xff : 0);
		return contents;
	}
}
