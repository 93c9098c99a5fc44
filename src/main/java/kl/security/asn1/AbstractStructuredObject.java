/*
 * Base for SEQUENCE and SET style ASN.1 types whose content is an ordered list of component
 * objects kept by the constructed superclass. The scalar value accessors are refused, and equality
 * and copying walk the components pairwise by index. Encoding turns each component that should
 * appear into its own byte array, leaving out omitted defaults and empty optional structures and
 * wrapping EXPLICIT components in an extra constructed header; the concatenation helper then joins
 * those arrays. Decoding has two forms: one fills a fixed, preassigned list of components in order
 * and skips absent optional ones, the other creates new components of one given class until the
 * contents end, as for SEQUENCE/SET OF.
 */
package kl.security.asn1;

import java.util.Vector;

public abstract class AbstractStructuredObject extends AbstractConstructedObject
{
	public String toString()
	{
		// Reports only the component count, e.g. "3 components", not their values.
		return getComponentCount() + " components";
	}

	/**
	 * A structured type has no single value; its content is reached through getComponent instead.
	 */
	public Object getValue()
	{
		try
		{
			throw new Exception();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		throw new UnsupportedOperationException("cannot getValue() on a structured type.");
	}

	public void setValue(Object newValue)
	{
		throw new UnsupportedOperationException("cannot setValue() on a structured type.");
	}

	public Object getDefaultValue()
	{
		throw new UnsupportedOperationException("cannot getDefaultValue() on a structured type.");
	}

	public void setDefaultValue(Object newDefaultValue)
	{
		throw new UnsupportedOperationException("cannot setDefaultValue() on a structured type.");
	}

	@Override
    public boolean equals(Object object)
	{
		// getCopyableClass decides which types can compare equal, and a null argument gives false
		// because isInstance(null) is false.
		if (!getCopyableClass().isInstance(object)) return false;

		AbstractStructuredObject that = (AbstractStructuredObject) object;
		// Equal only when the counts match and each component equals the one at the same index, so
		// two empty structures are equal.
		if (this.getComponentCount() == that.getComponentCount())
		{
			for (int i = 0; i < this.getComponentCount(); ++ i)
				if (!this.getComponent(i).equals(that.getComponent(i)))
					return false;

			return true;
		}
		else
			return false;
	}

	/**
	 * Copies into the components this object already holds, index by index, without adding or
	 * removing any, so it relies on this object having a component at each index the source has; a
	 * source of a non-copyable class is silently ignored.
	 */
	public void copy(AsnObject object)
	{
		if (!getCopyableClass().isInstance(object))
			return;

		AbstractStructuredObject that = (AbstractStructuredObject) object;
		for (int i = 0; i < that.getComponentCount(); ++ i)
			this.getComponent(i).copy(that.getComponent(i));
	}

	/**
	 * SEQUENCE/SET OF form: the current components are discarded and one new componentClass
	 * instance, made through its public no-argument constructor, is built and filled for each
	 * source component.
	 */
	public void copy(AsnObject object, Class componentClass)
	{
		if (!getCopyableClass().isInstance(object))
			return;

		try
		{
			AbstractStructuredObject that = (AbstractStructuredObject) object;

			// Clearing first makes the result match the source's length instead of appending to
			// the old list.
			clearComponents();
			for (int i = 0; i < that.getComponentCount(); ++ i)
			{
				AsnObject newComponent = (AsnObject) componentClass.newInstance();
				newComponent.copy(that.getComponent(i));
				this.addComponent(newComponent);
			}
		}
		catch (InstantiationException e)
		{
			throw new IllegalArgumentException(
				"argument class " + componentClass.getName()
				+ " caused InstantiationException");
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalArgumentException(
				"argument class " + componentClass.getName()
				+ " caused IllegalAccessException");
		}
	}

	/**
	 * Adds an element to a SEQUENCE/SET OF after checking its type, and names it by position: a
	 * parent identified "certs" that already holds 2 components names the next one "certs-2".
	 */
	public void addComponent(AsnObject component, Class componentClass)
	{
		if (null == componentClass)
			throw new IllegalStateException(
				"SEQUENCE/SET OF must have a component class specified.");
		if (!componentClass.isInstance(component))
		{
			throw new IllegalArgumentException(
				"tried to add " + component.getClass().getName()
				+ " to " + getIdentifier()
				+ " SEQUENCE/SET OF " + componentClass.getName());
		}
		component.setIdentifier(getIdentifier() + '-' + getComponentCount());
		super.addComponent(component);
	}

	/**
	 * Produces one byte array per component that will appear in the output, in component order.
	 */
	protected Vector encodeComponents() throws EncodeException
	{
		Vector encodings = new Vector(this.getComponentCount());

		for (int i = 0; i < this.getComponentCount(); ++ i)
		{
			AsnObject component = this.getComponent(i);

			// A component at its default value is left out when bIncludeDefaultValueComponent() is
			// false or the component is optional; otherwise it is emitted only when
			// IMPLICIT-tagged, and any other tag method throws.
			if (component.isDefaultValue())
			{
				if (bIncludeDefaultValueComponent())
				{
					if (component.isOptional())
						continue;

					switch (component.getTagMethod())
					{
					case IMPLICIT:
						{
							byte[] componentEncoding = component.encode();
							encodings.addElement(componentEncoding);
						} break;
					default:
						{
							throw new IllegalStateException(
								component.getIdentifier()
								+ " is default value but not optional.");
						}
					}
				}
			}
			else
			{
				// optional structured components without content are left out
				if (component.isOptional() && component instanceof AbstractStructuredObject)
				{
					AbstractStructuredObject that = (AbstractStructuredObject) component;
					// Besides having no components, a structure that has components but reports no
					// value set through isValueSetted() is also left out.
					if (!that.hasComponents() || !that.isValueSetted())
						continue;
				}

				byte[] componentEncoding = component.encode();
				// An EXPLICIT component's encoding is wrapped in an outer header made of
				// identifier octets (its tag class, CONSTRUCTED, its tag number) and length octets
				// giving the inner encoding's length.
				if (component.getTagMethod() == EXPLICIT)
				{
					byte[] identifierOctets =
						makeIdentifierOctets(component.getTagClass(), CONSTRUCTED, component.getTagNumber());
					byte[] explicitLengthOctets = makeLengthOctets(componentEncoding.length);

					byte[] explicitHeader = (byte[]) arraycat(identifierOctets, explicitLengthOctets);
					componentEncoding = (byte[]) arraycat(explicitHeader, componentEncoding);
				}
				encodings.addElement(componentEncoding);
			}
		}
		return encodings;
	}

	/**
	 * Works in two passes: first the lengths are summed to size the result, then each array is
	 * copied at a running offset, so arrays of 2 and 3 bytes give 5 bytes with the second starting
	 * at offset 2; an empty Vector gives an empty array.
	 */
	protected byte[] catentateComponentEncodings(Vector encodings)
	{
		byte[] newByteArray;
		int length = 0;

		for (int i = 0; i < encodings.size(); ++ i)
			length += ((byte[]) encodings.elementAt(i)).length;

		newByteArray = new byte[length];

		length = 0;

		for (int i = 0; i < encodings.size(); ++ i)
		{
			byte[] temp = (byte[]) encodings.elementAt(i);

			System.arraycopy(
				temp, 0,
				newByteArray, length,
				temp.length);

			length += temp.length;
		}
		return newByteArray;
	}

	/**
	 * Fixed-layout decoding: pairs the preassigned components with the input elements in order,
	 * stopping when either runs out; each step consumes at most one element.
	 */
	protected void decodeContentsConstructed(
		DecodeStream decodeStream, int relativeEnd)
	throws DecodeException
	{
		DecodeTag decodeTag = new DecodeTag();

		int componentIndex = 0;
		while (componentIndex < getComponentCount()
			&& !decodeStream.atEnd(relativeEnd))
		{
			AsnObject component = getComponent(componentIndex);

			// Peeks at the next tag without consuming it, so the component's own decode reads the
			// whole header again.
			decodeStream.mark(0);
			decodeTag.decode(decodeStream);
			decodeStream.reset();

			if (component.matchTag(decodeTag))
			{
				// For EXPLICIT tagging the outer header is skipped so the component decodes its
				// inner element; when the outer length was indefinite, two zero end-of-contents
				// octets must then follow.
				if (component.getTagMethod() == EXPLICIT)
					decodeStream.skip(decodeTag.getTagLength());

				component.decode(decodeStream);
				if (component.getTagMethod() == EXPLICIT)
					if (!decodeTag.isDefiniteLength())
						if (decodeStream.read() != 0 || decodeStream.read() != 0)
							throw new DecodeException("Illegal end-of-contents tag");
			}
			else
			{
				// On a tag mismatch the component counts as absent, which is accepted when it is
				// optional or when it is at its default and defaults are not included; the stream
				// does not move, so the same element is tried against the next component.
				if (!component.isDefaultValue() || bIncludeDefaultValueComponent())
					if (!component.isOptional())
						throw new DecodeException(
							"missing non-optional component " + component.getIdentifier()
							+ " of "
							+ getIdentifier()
							+ ". expected "
							+ getTagNumberText(component.getTagNumber())
							+ ", got "
							+ getTagNumberText(decodeTag.getTagNumber()));
			}


			++ componentIndex;
		}

		// Input left before relativeEnd, such as more elements than components, is checked by
		// assertEnd.
		decodeStream.assertEnd(relativeEnd);
	}

	/**
	 * decodeStream - the stream from which we're reading
	 * relativeEnd - an expected end location
	 * componentClass - the class of the component we expect
	 */

	protected void decodeContentsConstructed(
		DecodeStream decodeStream, int relativeEnd, Class componentClass)
	throws DecodeException
	{
		// SEQUENCE/SET OF decoding: creates one componentClass instance per element until
		// relativeEnd, and every element's tag must match that class.
		try
		{
			DecodeTag decodeTag = new DecodeTag();

			while (!decodeStream.atEnd(relativeEnd))
			{
				decodeStream.mark(0);
				decodeTag.decode(decodeStream);
				decodeStream.reset();

				AsnObject component =
					(AsnObject) componentClass.newInstance();

				// The new element is added to the list before its contents are decoded.
				if (component.matchTag(decodeTag))
					addComponent(component);
				else
					throw new DecodeException("wrong type for SEQUENCE/SET OF.  expected "
						+ getTagNumberText(component.getTagNumber())
						+ ", got "
						+ getTagNumberText(decodeTag.getTagNumber()));

				component.decode(decodeStream);
			}

			decodeStream.assertEnd(relativeEnd);
		}
		catch (InstantiationException e)
		{
			// Reflection failures while creating elements are reported as DecodeException with the
			// original exception as cause.
			throw new DecodeException(
				"problem with class passed to"
				+ " AbstractStructuredObject.decodeContentsConstructed()", e);
		}
		catch (IllegalAccessException e)
		{
			throw new DecodeException(
				"problem with class passed to"
				+ " AbstractStructuredObject.decodeContentsConstructed()", e);
		}
	}

	protected void evaluate()
	{
		throw new UnsupportedOperationException("cannot evaluate() a structured object.");
	}

	/**
	 * Consulted by both encoding and decoding; an override returning false lets components at
	 * their default values be left out on encoding and be missing on decoding.
	 */
	protected boolean bIncludeDefaultValueComponent()
	{
		return true;
	}
}
