/*
 * Holds a string value that is filled lazily after a decode: getValue and isDefaultValue call
 * evaluate, which acts only when a tag was decoded and no value is set yet. A constructed encoding
 * yields the concatenation of its component strings, while a primitive one decodes the content
 * bytes with the subclass's character encoding, the same encoding used to build the contents
 * octets.
 */
package kl.security.asn1;

import java.io.UnsupportedEncodingException;

abstract public class AbstractCharacterString extends AbstractStringObject {

	private String mValue;
	private String mDefaultValue;

	public AbstractCharacterString() {}

    public Class getCopyableClass() {
        return AbstractCharacterString.class;
    }

	public Object getValue() {
	    evaluate();
		return mValue;
	}

	public void setValue(Object value) {
		this.mValue = (String)value;
	}

	public Object getDefaultValue() {
		return mDefaultValue;
	}

	public void setDefaultValue(Object value) {
		mDefaultValue = (String)value;
	}

	public boolean isDefaultValue() {
	    evaluate();
		// A null value counts as the default, so an unset string reports as default.
		return (mValue == null) ? true : mValue.equals(mDefaultValue);
	}

	protected void evaluate() {
		if (mDecodeTag != null && mValue == null) {
			if (hasComponents()) {
				StringBuffer buffer= new StringBuffer();
				for (int i= 0; i < getComponentCount(); ++i)
					buffer.append((String)getComponent(i).getValue());
				mValue = buffer.toString();
			}
			else {
				// Offset and length index into the whole decoded octet array, so only this
				// object's contents become the string.
				try { mValue = new String(mDecodeTag.getOctets(), mDecodeTag.getContentOffset(), mDecodeTag.getContentLength(), getCharacterEncoding()); }
				catch (UnsupportedEncodingException e) { throw new UnsupportedOperationException("unsupported character encoding " + getCharacterEncoding()); }
			}
		}
	}

    protected byte[] makeContentsOctets() throws EncodeException {
		try { return mValue.getBytes(getCharacterEncoding()); }
		catch (UnsupportedEncodingException e) { throw new EncodeException("unsupported character encoding " + getCharacterEncoding(), e); }
	}

    abstract protected String getCharacterEncoding();
    abstract protected boolean validateString(String string);
}
