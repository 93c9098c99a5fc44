/*
 * Wraps an optional concrete object: while none is set it keeps the raw decoded element and emits
 * those bytes again, and once setActual supplies one, values, tags, tag matching, encoding and
 * decoding pass through to it. A typical order is to decode into the raw form, pick the concrete
 * type from context, call setActual, then call decodeActual to parse the saved bytes into it. When
 * raw contents are constructed, each nested element becomes another raw Any child.
 */
package kl.security.asn1;

/**
 * The "ANY" type.  There is a "setActual" method.
 * As long as actual is null, this will continue to be an ASN "ANY"
 * that works on the raw tag/length/value encoding.
 * It inherits from AbstractConstructedObject.
 */

public class Any extends AbstractConstructedObject
{
	private AsnObject mActual;

	public Any()
	{
		setType(ANY);
	}

	public Any(String identifier)
	{
		this();
		setIdentifier(identifier);
	}

	public int hashCode()
	{
		// The hash follows the actual object when there is one, so it matches that object's own
		// hash.
		if (mActual == null) return super.hashCode();
		return mActual.hashCode();
	}

	/**
	 * With no actual in the source, this one drops its actual and takes the source's decode tag;
	 * otherwise an actual of the source actual's class is created when missing, through its public
	 * no-argument constructor, and filled by copy.
	 */
	public void copy(AsnObject object)
	{
		if (!getCopyableClass().isInstance(object))
			throw new IllegalArgumentException(
				"cannot copy values from " + object.getClass().getName()
				+ " to " + getClass().getName()
				+ ".  copyable base class is " + getCopyableClass().getName());

		AsnObject thisActual = getActual();
		AsnObject thatActual = ((Any) object).getActual();
		if (thatActual == null)
		{
			this.setActual(null);
			mDecodeTag = ((Any) object).mDecodeTag;
		}
		else
		{
			try
			{
				if (thisActual == null)
				{
					thisActual = (AsnObject) thatActual.getClass().newInstance();
					thisActual.setIdentifier(thatActual.getIdentifier());
					this.setActual(thisActual);
				}
				thisActual.copy(thatActual);
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalArgumentException();
			}
			catch (InstantiationException e)
			{
				throw new IllegalArgumentException();
			}
		}
	}

	protected Class getCopyableClass()
	{
		return Any.class;
	}

	public Object getValue()
	{
		if (mActual == null) return null;
		return mActual.getValue();
	}

	public void setValue(Object newValue)
	{
		if (mActual == null)
			throw new UnsupportedOperationException(
				"cannot setValue() on an ANY without setActual()");
		mActual.setValue(newValue);
	}

	public Object getDefaultValue()
	{
		if (mActual == null)
			throw new UnsupportedOperationException(
				"cannot getDefaultValue() on an ANY without setActual()");
		return mActual.getDefaultValue();
	}

	public void setDefaultValue(Object newDefaultValue)
	{
		if (mActual == null)
			throw new UnsupportedOperationException(
				"cannot setDefaultValue() on an ANY without setActual()");
		mActual.setDefaultValue(newDefaultValue);
	}

	public boolean isDefaultValue()
	{
		if (mActual == null) return true;
		return mActual.isDefaultValue();
	}

	public boolean isValueSetted()
	{
		if (mActual == null) return false;
		if (mActual instanceof AbstractConstructedObject)
			return ((AbstractConstructedObject) mActual).isValueSetted();
		// For a primitive actual, any non-default value counts as set.
		return !mActual.isDefaultValue();
	}

	public String toString()
	{
		if (mActual == null) return null;
		return mActual.toString();
	}

	public AsnObject getActual()
	{
		return mActual;
	}

	/**
	 * Sets the actual object that this "ANY" represents.
	 * Setting it to null switches to tag/length/value
	 * functionality.
	 */

	public void setActual(AsnObject actual)
	{
		// The actual takes this ANY's tag, or only its optional flag when untagged, and its
		// identifier, so the outer definition's tagging applies to the concrete type.
		mActual = actual;
		if (mActual != null)
		{
			if (mTagMethod != NONE)
				mActual.setTag(mTagClass, mTagNumber, mTagMethod, mOptional);
			else
				mActual.setOptional(mOptional);
			mActual.setIdentifier(getIdentifier());
		}
	}

	/**
	 * Decodes the previously read encoding into the actual object,
	 * once it has been chosen with setActual().
	 */

	public void decodeActual() throws DecodeException
	{
		// Re-reads the saved bytes from the saved tag offset, so the actual decodes the whole
		// element including its header; it requires setActual first and does nothing if there was
		// no earlier decode.
		if (mDecodeTag != null)
		{
			DecodeStream decodeSteam =
				new DecodeStream(mDecodeTag.getOctets(), mDecodeTag.getTagOffset());

			mActual.decode(decodeSteam);
		}
	}

	public String getIdentifier()
	{
		if (mActual == null) return super.getIdentifier();
		return mActual.getIdentifier();
	}

	public boolean matchTag(DecodeTag decodeTag)
	{
		// With no actual, every tag matches, so an untyped ANY accepts whatever element comes
		// next.
		if (mActual == null) return true;
		return mActual.matchTag(decodeTag);
	}

	public byte[] encode() throws EncodeException
	{
		if (mActual == null)
		{
			trace(getAsnText());
			// Without an actual, the bytes from getEncoded() are returned unchanged, and a null
			// result is an EncodeException.
			byte[] result = getEncoded();
			if (result == null)
				throw new EncodeException(getAsnText() + ": nothing to encode.");
			return result;
		}
		else
			return mActual.encode();
	}

	protected void evaluate()
	{
		if (mActual != null)
		{
			((AbstractAsnObject) mActual).evaluate();
		}
	}

	protected byte[] makeContentsOctets()
	{
		throw new UnsupportedOperationException("Any.makeContentsOctets()");
	}

	public void decode(DecodeStream decodeStream)
	throws DecodeException
	{
		if (mActual == null)
			super.decode(decodeStream);
		else
		{
			// The actual does the decoding, and the decoded event is then fired for this ANY
			// itself.
			mActual.decode(decodeStream);
			fireObjectDecoded();
		}
	}

	/**
	 * Left empty so that any tag is accepted.
	 */
	protected void validateTag(DecodeTag decodeTag) throws DecodeException {}

	protected void decodeContentsConstructed(DecodeStream decodeStream, int relativeEnd)
	throws DecodeException
	{
		while (!decodeStream.atEnd(relativeEnd))
		{
			// Each nested element of raw constructed contents becomes a child ANY named "any",
			// added before it decodes.
			Any tlv = new Any("any");
			this.addComponent(tlv);
			tlv.decode(decodeStream);
		}

		decodeStream.assertEnd(relativeEnd);
	}
}
