package kl.security.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Vector;

/**
 * The abstract base class for all ASN.1 objects.
 */
public abstract class AbstractAsnObject implements AsnObject {
	/**
	 * Trace-line prefixes; a caller picks one with setTracePrefix to mark decode (" < ") or encode
	 * (" > ") output.
	 */
	public static final String DECODE_PREFIX= " < ";
	public static final String ENCODE_PREFIX= " > ";
	public static final String NO_PREFIX= " ";
	/**
	 * All trace state is static, so every instance and thread shares one switch, prefix and indent
	 * level.
	 */
	private static boolean mTraceEnable;
	private static final String mTraceIndent = "  ";
	private static final String mTraceNumberBlank= "     ";
	private static String mTracePrefix= NO_PREFIX;
	private static int mIndentLevel;

	private static final NumberFormat mTraceNumberFormat = new DecimalFormat("00000");
	private static StringBuffer mTraceBuffer= new StringBuffer();
	protected String mIdentifier;
	protected int mBaseTagNumber;
	protected int mTagClass= 0;
	protected int mTagMethod= 0;
	protected int mTagNumber;
	protected Vector mDecodeListeners;
	protected DecodeTag mDecodeTag;
	protected boolean mOptional= false;

	/**
	 * Constructs an ASN.1 object.
	 */
	public AbstractAsnObject() {
	}

	/**
	 * Constructs an ASN.1 object.
	 *
	 * @param identifier	The identifier for this object.
	 */
	public AbstractAsnObject(String identifier) {
		this();
		setIdentifier(identifier);
	}

	/**
	 * Sets the ASN.1 object's identifier.
	 *
	 * @param identifier  the object's identifier.
	 */
	public void setIdentifier(String identifier) {
		mIdentifier = identifier;
	}

	/**
	 * Gets the ASN.1 object's identifier.
	 *
	 * @return the object's identifier.
	 */
	public String getIdentifier() {
		return mIdentifier;
	}

	/**
	 * Set's the tag type.  Used to create the identifier octets when
	 * encoding.
	 *
	 * @param tagNumber		The tag type number for the object.
	 */
	public void setType(int tagNumber) {
		mTagNumber = tagNumber;
		mBaseTagNumber = tagNumber;
	}

	/**
	 * Sets the tag type.
	 *
	 * @param tagClass  		The tag class.
	 * @param tagNumber 		The tag number.
	 * @param tagMethod  		The tag method.
	 * @param optional		true if the object is optional, false if it is not.
	 */
	public void setTag(int tagClass, int tagNumber, int tagMethod,
		boolean optional)
	{
		mTagClass = tagClass;
		mTagNumber = tagNumber;
		mTagMethod = tagMethod;
		mOptional = optional;
	}

	/**
	 * Sets the tag method type.
	 *
	 * @param tagMethod  		The tag method.
	 */
	public void setTag(int tagMethod) {
		mTagMethod = tagMethod;
	}

	/**
	 * Gets the tag class.
	 *
	 * @return  The tag class.
	 */
	public int getTagClass() {
		return mTagClass;
	}

	/**
	 * Gets the tag number.
	 *
	 * @return  The tag number.
	 */
	public int getTagNumber() {
		return mTagNumber;
	}

	/**
	 * Gets the tag method (explicit, implicit or none).
	 *
	 * @return  The tag method.
	 */
	public int getTagMethod() {
		return mTagMethod;
	}

	/**
	 * Specifies whether or not the object is optional.
	 *
	 * @param optional	true if the object is optional, false if it is not.
	 */
	public void setOptional(boolean optional) {
		mOptional = optional;
	}

	/**
	 * Returns true if the object is optional.
	 *
	 * @return  true if the object is opttional, false if it is not.
	 */
	public boolean isOptional() {
		return mOptional;
	}

	/**
	 * Returns the DER encoding for this object.
	 *
	 * @return the encoded object if it was decoded, null if it wasn't.
	 */
	public byte[] getEncoded() {
		return (mDecodeTag == null) ? null : mDecodeTag.getEncodedObject();
	}

	/**
	 * Returns the Class used to decide whether another object can be
	 * compared with or copied into this object.
	 */
	protected abstract Class getCopyableClass();

	/**
	 * Returns true if this object is equal to another object.
	 *
	 * <p>The object is equal to the other object if:</p>
	 * <ul>
	 * <li>The other object's class is copyable with this object.</li>
	 * <li>The other object's value is equal to this object's value.</li>
	 * </ul>
	 * <p>If the other object's class is not copyable with this class, it will
	 * be equal to this object if:</p>
	 * <ul>
	 * <li>The other object's value is equal to this object.</li>
	 * </ul>
	 * <p>This allows testing of the ASN.1 object value against objects
	 * such as Strings, Integers, etc.</p>
	 *
	 * @param other  The other object in the comparison.
	 * @return true if the objects are equal, false if they are not equal.
	 */
	public boolean equals(Object other) {
		// With a copyable class, the two values are compared and two null values count as equal.
		// Otherwise the value is compared with the raw object, so an object holding "abc" equals
		// the String "abc".
		boolean isEqual= false;
		Object thisValue= getValue();
		if (getCopyableClass().isInstance(other)) {
			Object otherValue= ((AsnObject)other).getValue();
			// if we don't short circuit, we incur a null pointer in the equals method
			if (thisValue == null)
				isEqual= otherValue == null;
			else
				isEqual= thisValue.equals(otherValue);
		}
		else if (thisValue != null && thisValue.getClass().isInstance(other))
				isEqual= thisValue.equals(other);
		return isEqual;
	}

	/**
	 * Makes a copy of the other object into this object.
	 *
	 * <p>When using this method with compound types, the two objects
	 * need to have the same configurations.  For example, if the
	 * objects are sequences, they need to have the same number of components
	 * and each component has to needs to have the same type.  Otherwise unpredictable results will
	 * occur.</p>
     *
     * @param  object	The other object for the copy operation.
	 */
	public void copy(AsnObject object) {
		// Only the value passes through setValue; tag, identifier and optional flag stay as they
		// are on this object.
		if (getCopyableClass().isInstance(object))
			setValue(object.getValue());
		else
			throw new IllegalArgumentException("cannot copy values from " + object.getClass().getName()
				+ " to " + this.getClass().getName() + ".  copyable base class is " + getCopyableClass().getName());
	}

	/**
	 * Returns a string representation of the object's value.
	 *
	 * @return  The object's value as a string.
	 */
	public String toString() {
		// Requires a non-null value, since getValue() is dereferenced directly.
		return getValue().toString();
	}

	/**
	 * Encodes the object value into ASN.1 DER format.
	 *
	 * @return  The encoded object.
	 */
	public byte[] encode() throws EncodeException {
		trace(getAsnText());
		indent();
		try {
			if (mTraceEnable)
				if (! isConstructed())
					trace(toString());
			// Contents are built before the tag because the length octets need the contents length.
			byte[] contentsOctets= makeContentsOctets();
			byte[] tagOctets= makeTagOctets(contentsOctets.length);
			return (byte[])arraycat(tagOctets, contentsOctets);
		}
		finally {
			outdent();
		}
	}

	/**
	 * Makes the ASN.1 DER tag octets.
	 *
	 * <p>The real work is done in makeIdentifierOctets and makeLengthOctets.</p>
	 *
	 * @return  The tag octets.
	 */
	public byte[] makeTagOctets(int contentLength) {
		byte[] tagOctets= (byte[])arraycat(makeIdentifierOctets(), makeLengthOctets(contentLength));
		return tagOctets;
	}

	/**
	 * Makes the identifier octets for the class's tag.
	 * With IMPLICIT tagging the object's own tag class and number are used,
	 * otherwise the universal class and the base tag number.
	 *
	 * @return  The identifier octets.
	 */
	public byte[] makeIdentifierOctets() {
		// Tag method 1 is IMPLICIT; NONE (0) and EXPLICIT (2) both write the UNIVERSAL class with
		// the base tag number.
		int tagClass= (mTagMethod == 1) ? mTagClass : 0;
		// 32 is bit 6 of the identifier octet, which marks a constructed encoding.
		int constructedBit= isConstructed() ? 32 : 0;
		int tagNumber= (mTagMethod == 1) ? mTagNumber : mBaseTagNumber;
		return makeIdentifierOctets(tagClass, constructedBit, tagNumber);
	}

	/**
	 * Determines if the object is constructed from other objects
	 * (SEQUENCE or SET).
	 *
	 * @return  true if the object is contructed, false if it is not.
	 */
	protected boolean isConstructed() {
		// 16 is SEQUENCE and 17 is SET.
		return mBaseTagNumber == 16 || mBaseTagNumber == 17;
	}

	/**
	 * Makes the DER identifier octets.
	 *
	 * @param tagClass		The tag class.
     * @param constructedBit	The constructed bit.
     * @param tagNumber		The tag number.
     * @return  			The identifier octets.
     */
	public byte[] makeIdentifierOctets(int tagClass, int constructedBit, int tagNumber) {
		byte tmp[]= null;
		// Numbers 0..30 fit in the low five bits of one octet. For 31..127, the low bits are all
		// set (31) and a second octet holds the number: tag 40 gives [class|constructed|0x1F,
		// 0x28]. Numbers of 128 and up throw.
		if (tagNumber < 31) {
			tmp= new byte[1];
        		tmp[0]=  (byte)(tagClass | constructedBit | tagNumber);
		}
		else if (tagNumber < 128) {
			tmp= new byte[2];
            		tmp[0]= (byte)(tagClass | constructedBit | 31);
            		tmp[1]= (byte)((tagNumber >> 0) & 0xff);
		}
		else throw new UnsupportedOperationException("high-tag-number form (tag number > 128) not implemented.");
		return tmp;
	}

	/**
	 * Makes the length octets.
	 *
	 * @return  the length octets.
	 */
	protected byte[] makeLengthOctets(int length) {
		byte tmp[]= null;

		// Lengths under 128 use the one-octet short form.
		if (length == 0) {
			tmp = new byte[1];
			tmp[0]= 0;
		}
		else if (length < 128) {
			tmp = new byte[1];
			tmp[0]= (byte)length;
		}
		else {
			// Long form: 0x80 ORed with the count of length octets, then the length big-endian.
			// toByteArray may start with a 0x00 sign octet; that slot is reused for the header,
			// otherwise one is prepended. 200 gives [0x00,0xC8] and then [0x81,0xC8]; 300 gives
			// [0x01,0x2C] and then [0x82,0x01,0x2C].
			String lenString= Integer.toString(length);
			BigInteger lenInt= new BigInteger(lenString);
			tmp= lenInt.toByteArray();
			if (tmp[0] != 0) {
				byte tmp2[]= new byte[tmp.length+1];
				System.arraycopy(tmp, 0, tmp2, 1, tmp.length);
				tmp= tmp2;
			}
			tmp[0]= (byte)(0x80 | (byte)(tmp.length-1));
    		}
		return tmp;
	}

	/**
	 * Decodes the ASN.1 DER bytes into the object.
	 *
	 * @param bytes  	The DER bytes.
	 */
	public void decode(byte[] bytes) throws DecodeException {
		// Any RuntimeException from malformed input is reported as a DecodeException.
		try {
			DecodeStream decodeStream= new DecodeStream(bytes);
			decode(decodeStream);
		}
		catch (RuntimeException e) {
			throw new DecodeException("Invalid ASN.1 bytes", e);
		}
	}

	/**
	 * Decodes the ASN.1 DER bytes into the object.
	 *
	 * @param stream		The DER bytes.
	 */
	public void decode(InputStream stream) throws DecodeException {
		try {
			// Reads the whole stream into memory up to end of stream. The stream is not closed
			// here.
			ByteArrayOutputStream os= new ByteArrayOutputStream();
			int ch= 0;
			while ((ch= stream.read()) != -1)
				os.write(ch);
			byte[] bytes = os.toByteArray();
			decode(bytes);
		}
		catch (IOException e) {
			throw new DecodeException("Decoding failed.", e);
		}
		catch (RuntimeException e) {
			throw new DecodeException("Invalid ASN.1 bytes", e);
		}
	}

	/**
	 * Decodes the ASN.1 DER bytes into the object.
	 *
	 * @param stream		The DER bytes.
	 */
	public void decode(DecodeStream stream) throws DecodeException {
		try {
			// The tag is read and checked before any contents are consumed, so a mismatch throws
			// before the stream moves past the tag.
			mDecodeTag= new DecodeTag(stream);
			validateTag(mDecodeTag);
			trace(mDecodeTag.getTagOffset(), getAsnText() + " {" + mDecodeTag.getTagLength()	+ " + " + mDecodeTag.getContentLength() + "}");
			indent();
			try {
				if (mDecodeTag.isConstructed()) {
					// -1 is passed as the end offset for indefinite-length encodings.
					int contentEndOffset = mDecodeTag.isDefiniteLength() ? mDecodeTag.getContentOffset() + mDecodeTag.getContentLength() : -1;
					decodeContentsConstructed(stream, contentEndOffset);
					mDecodeTag.markContentEnd(stream);
				}
				else {
					// Primitive contents are only skipped here; subclasses decode the value later, on
					// demand, from mDecodeTag.
					stream.skip(mDecodeTag.getContentLength());
					if (mTraceEnable) trace(toString());
				}
			}
			finally {
				outdent();
			}
			// Listeners fire only after the whole object, components included, has been decoded.
			fireObjectDecoded();
		}
		catch (RuntimeException e) {
			throw new DecodeException("Invalid ASN.1 bytes", e);
		}
	}

	/**
	 * Returns true if the objects tag number matches that of the other object.
	 *
	 * @param  otherTag  The other tag to try to match.
	 * @return true if the tag number matches, false if it doesn't.
	 */
	public boolean matchTag(DecodeTag otherTag)
	{
		// Only the tag number is compared; the tag class is ignored.
		return otherTag.getTagNumber() == mTagNumber;
	}

	/**
	 * Validates the decoded tag against the object.
	 */
	protected void validateTag(DecodeTag tag) throws DecodeException {
		// IMPLICIT requires the object's own class and number. Any other method requires UNIVERSAL
		// with the base tag number.
		if (mTagMethod == 1) {
			if (tag.getTagClass() != mTagClass)
				throw new DecodeException(getIdentifier() + ": wrong tag class. expected " + getTagClassText(mTagClass) + " got " + getTagClassText(tag.getTagClass()));
			if (tag.getTagNumber() != mTagNumber)
				throw new DecodeException(getIdentifier() + ": wrong tag number. expected " +  getTagNumberText(mTagNumber) + " got " + getTagNumberText(tag.getTagNumber()));
		}
		else {
			if (tag.getTagClass() != 0)
				throw new DecodeException(getIdentifier() + ": wrong tag class.  expected UNIVERSAL got " + getTagClassText(tag.getTagClass()));
			if (tag.getTagNumber() != mBaseTagNumber)
				throw new DecodeException(getIdentifier() + ": wrong tag number. expected " +  getTagNumberText(mBaseTagNumber) + " got " + getTagNumberText(tag.getTagNumber()));
		}

	}

	/**
	 * Decodes the contents of a constructed encoding.
	 *
	 * @exception DecodeException		Thrown if an error occurs.
	 */
	protected abstract void decodeContentsConstructed(DecodeStream stream, int endOffset) throws DecodeException;

	/**
	 * Makes the encoded contents octets for the object.
	 *
	 * @return  The encoded contents octets.
	 */
	protected abstract byte[] makeContentsOctets() throws EncodeException;

	/**
	 * Causes the object to be evaluated.
	 */
	protected abstract void evaluate();

	/**
	 * Adds an object listener for decoding events.
	 */
	public void addDecodeListener(DecodeListener o) {
		// The listener list is created on the first add.
		if (mDecodeListeners == null) mDecodeListeners = new Vector();
		mDecodeListeners.addElement(o);
	}

	/**
	 * Removes an object listener for decoding events.
	 */
	public void removeDecodeListener(DecodeListener o) {
		if (mDecodeListeners != null)
			mDecodeListeners.removeElement(o);
	}

	/**
	 * Fires the object decoded event.
	 */
	protected void fireObjectDecoded() throws DecodeException {
		// Listeners run in the order they were added; a DecodeException from one stops the rest.
		if (mDecodeListeners != null)
			for (int i=0; i < mDecodeListeners.size(); i++)
				((DecodeListener)mDecodeListeners.elementAt(i)).objectDecoded(this);
	}

	/**
	 * Array concatenation.
	 *
	 * @param a1			The array 1.
	 * @param a2			The array 2.
	 */
	public Object arraycat(Object a1, Object a2)
	{
		// Both arguments must be arrays of exactly the same runtime class; primitive arrays work
		// through reflection.
		Class a1Class= a1.getClass();
		Class a2Class= a2.getClass();
		if (a1Class != a2Class)
			throw new IllegalArgumentException("differing types passed to arraycat");
		Class componentClass= a1Class.getComponentType();
		int a1Len= Array.getLength(a1);
		int a2Len= Array.getLength(a2);
		Object a3= Array.newInstance(componentClass, a1Len+a2Len);
		System.arraycopy(a1, 0, a3, 0, a1Len);
		System.arraycopy(a2, 0, a3, a1Len, a2Len);
		return a3;
	}

	public static void setTraceEnable(boolean b) {
		mTraceEnable= b;
	}

	public static void setTracePrefix(String s) {
		mTracePrefix= s;
	}

	protected static void indent() {
		++mIndentLevel;
	}

	protected static void outdent() {
		--mIndentLevel;
	}

	protected static void trace(String s) {
		trace(mTraceNumberBlank, s);
	}

	protected static void trace(int number, String s) {
		trace(mTraceNumberFormat.format(number), s);
	}

	private static void trace(String number, String s) {
		if (mTraceEnable) {
			// Line layout: a five-digit offset (42 gives "00042") or five blanks, then the prefix,
			// then two spaces per indent level.
			mTraceBuffer= new StringBuffer();
			mTraceBuffer.append(number);
			mTraceBuffer.append(mTracePrefix);
			for (int i= 0; i < mIndentLevel; ++i)
				mTraceBuffer.append(mTraceIndent);
			mTraceBuffer.append(s);
			System.out.println(mTraceBuffer);
		}
	}

	/**
	 * Returns the asn.1 text for this class.
	 *
	 * @return  The asn.1 text for this class.
	 */
	public String getAsnText() {
		StringBuffer asn1text= new StringBuffer();
		asn1text.append(getIdentifier());
		asn1text.append(' ');
		if (mTagMethod != 0) {
    			asn1text.append('[');
			// CONTEXT (128) is left out inside the brackets, so "[0]" means context tag 0 and
			// "[APPLICATION 3]" shows the class.
			if (mTagClass != 128) {
    				asn1text.append(getTagClassText(mTagClass));
    				asn1text.append(' ');
			}
			asn1text.append(mTagNumber);
			asn1text.append("] ");
			asn1text.append(getTagMethodText(mTagMethod));
			asn1text.append(" ");
		}
		asn1text.append(getTagNumberText(mBaseTagNumber));
		if (mOptional) asn1text.append(" OPTIONAL");
		return asn1text+"";
	}

	/**
	 * The class values are the top two bits of the identifier octet: 0, 64, 128, 192.
	 */
	protected static String getTagClassText(int tagClass) {
		switch (tagClass) {
			case 0:
				return "UNIVERSAL";
			case 64:
				return "APPLICATION";
			case 128:
				return "CONTEXT";
			case 192:
				return "PRIVATE";
			default:
				return Integer.toString(tagClass);
		}
	}

	protected static String getTagMethodText(int tagMethod) {
    		switch (tagMethod) {
    			case 0:
    				return "NONE";
    			case 1:
    				return "IMPLICIT";
    			case 2:
    				return "EXPLICIT";
    			default:
    				return Integer.toString(tagMethod);
    		}
    	}

	protected static String getTagNumberText(int tagNumber) {
	    switch (tagNumber) {
	        // -1 stands for a tag number that is not fixed.
	        case -1 : return "<various>";
	        case 0  : return "ANY";
	        case 1  : return "BOOLEAN";
	        case 2  : return "INTEGER";
	        case 3  : return "BIT STRING";
	        case 4  : return "OCTET STRING";
	        case 5  : return "NULL";
	        case 6  : return "OBJECT IDENTIFIER";
	        case 7  : return "OBJECT DESCRIPTOR";
	        case 8  : return "EXTERNAL";
	        case 9  : return "REAL";
	        case 10 : return "ENUMERATED";
	        case 11 : return "EMBEDDED PDV";
	        case 12 : return "UTF8String";
	        case 16 : return "SEQUENCE";
	        case 17 : return "SET";
	        case 19 : return "PrintableString";
	        case 20 : return "T61String";
	        case 22 : return "IA5String";
	        case 23 : return "UTCTime";
	        case 24 : return "GeneralizedTime";
	        case 25 : return "GRAPHICSTR";
	        case 26 : return "VISIBLESTR";
	        case 27 : return "GENERALSTR";
	        case 28 : return "UNIVERSALSTR";
	        case 30 : return "BMPSTR";
	        default : return Integer.toString(tagNumber);
	    }
	}
}
