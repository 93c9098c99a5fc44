/*
 * Holds a byte-array value that evaluate fills lazily after a decode, only when no value is set
 * yet: a constructed encoding concatenates the byte values of its components, and a primitive one
 * takes the result of the subclass's decodePrimitive.
 */
package kl.security.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

abstract public class AbstractDataString extends AbstractStringObject {

	private byte[] mValue;
	private byte[] mDefaultValue;

    @SuppressWarnings("unchecked")
	public Object getValue() {
	    evaluate();
		return mValue;
	}

    @SuppressWarnings("unchecked")
    public Class getCopyableClass() {
        return AbstractDataString.class;
    }

	public void setValue(Object value) {
		this.mValue = (byte[])value;
	}

	@SuppressWarnings("unchecked")
    public Object getDefaultValue() {
		return mDefaultValue;
	}

	public void setDefaultValue(Object value) {
		mDefaultValue = (byte[])value;
	}

	public boolean isDefaultValue() {
	    evaluate();
		// Arrays.equals compares contents, so a copy of the default bytes still counts as default,
		// and a null value always does.
		return (mValue == null) ? true : Arrays.equals(mValue, mDefaultValue);
	}

    @SuppressWarnings("unchecked")
	protected void evaluate() {
		if (mDecodeTag != null && mValue == null)
			if (hasComponents()) {
					try {
						ByteArrayOutputStream buffer= new ByteArrayOutputStream();
						for (int i= 0; i < getComponentCount(); ++i)
							buffer.write((byte[])getComponent(i).getValue());
						mValue = buffer.toByteArray();
					}
					catch (IOException e) { mValue = null; }
				}
			else
				mValue = decodePrimitive();
	}

	/**
	 * Decodes the primitive contents of the object.
	 */
	abstract protected byte[] decodePrimitive();
}
