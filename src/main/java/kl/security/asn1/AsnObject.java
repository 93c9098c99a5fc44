package kl.security.asn1;

/*
 *   This is the interface of a class that can be used to decode and encode
 * ASN objects.
 */

public interface AsnObject
{
	/**
	 * Identifier octet values. The tag class sits in the top two bits (CLASS_MASK), the
	 * constructed flag is 0x20, and the tag number takes the low five bits. E.g. a universal
	 * constructed SEQUENCE is 0x10 | 0x20 = 0x30, and a context [0] constructed tag is 0x80 | 0x20
	 * | 0 = 0xA0. UNIVERSAL, PRIMITIVE, ANY and NONE all equal 0 and are told apart only by where
	 * they are used.
	 */
	public static final int
		TAG_MASK =                        0x1f, // 00011111
		CLASS_MASK =                      0xc0, // 11000000
		UNIVERSAL =                       0x00, // 00000000
		CONSTRUCTED =                     0x20, // 00100000
		CONSTRUCTION_MASK =               0x20, // 00100000
		PRIMITIVE =                       0x00, // 00000000
		ANY =                             0x00, // 00000000
		INTEGER =                         0x02, // 00000010
		BOOLEAN =                         0x01, // 00000001
		BIT_STRING =                      0x03, // 00000011
		OCTET_STRING =                    0x04, // 00000100
		NULL =                            0x05, // 00000101
		OBJECT_IDENTIFIER =               0x06, // 00000110
		OBJECT_DESCRIPTOR =               0x07, // 00000111
		EXTERNAL =                        0x08, // 00001000
		REAL =                            0x09, // 00001001
		SEQUENCE =                        0x10, // 00010000
		SET =                             0x11, // 00010001
		ENUMERATED =                      0x0A, // 00001010
		EMBEDDED_PDV =                    0x0B, // 00001011
		UTF8String =                      0x0C, // 00001100

  T61String =                       20, // 0x14
  PrintableString =                 19, // 0x13
		IA5String =                       0x16, // 00010110

		UTCTime =                         0x17, // 00010111
  GeneralizedTime =                 24, // 0x18
		GRAPHICSTR =                      0x19, // 00011001
		VISIBLESTR =                      0x1A, // 00011010
		GENERALSTR =                      0x1B, // 00011011
		UniversalString =                 0x1C, // 00011100
		BMPString =                       0x1E, // 00011110

  NONE =                            0x00, // 00000000
		IMPLICIT =                        0x01, // 00000001
		EXPLICIT =                        0x02, // 00000010

		CONTEXT =                         0x80, // 10000000
		APPLICATION =                     0x40, // 01000000
		PRIVATE =                         0xc0  // 11000000
		;

	/**
	 * Values for the optional argument of setTag.
	 */
	public static final boolean
		OPTIONAL = true,
		REQUIRED = false
		;

	int getTagClass();
 
	int getTagNumber(); // e.g. INTEGER, etc.
 
	/**
	 * NONE uses the type's own tag. IMPLICIT replaces it. EXPLICIT wraps the whole encoding in an
	 * extra constructed header.
	 */
	int getTagMethod(); // e.g. NONE, IMPLICIT or EXPLICIT
 
	/**
	 * One of OPTIONAL or REQUIRED.
	 */

	boolean isOptional();

	/**
	 * Determines whether the tag read from the input can be
	 * decoded by this object.
	 */

	boolean matchTag(DecodeTag decodeTag);

	/**
	 * The default value has no meaning for a structured
	 * object, e.g. SEQUENCE or SET.
	 */

	void setDefaultValue(Object newDefaultValue);
 
	Object getDefaultValue();
 
	boolean isDefaultValue();
 
	void decode(byte[] der) throws DecodeException;
		/**
		 * decode a java byte array.
		 */
 
	void decode(DecodeStream decodeStream) throws DecodeException;
		/**
		 * decodes an object, and stores that decoded object in
		 * this object.
		 */

	byte[] encode() throws EncodeException;
 
	byte[] getEncoded();

	void setValue(Object newValue);
		/**
		 * setValue and getValue hold the Object that represents
		 * the decoded value, e.g. an INTEGER is represented as
		 * a BigInteger object.
		 */
 
	Object getValue();

	void setIdentifier(String newIdentifier);
 
	String getIdentifier();

	void copy(AsnObject object);

	void addDecodeListener(DecodeListener decodeListener);

	void removeDecodeListener(DecodeListener decodeListener);

	/**
	 * tagClass is one of UNIVERSAL, CONTEXT, APPLICATION or PRIVATE, and tagMethod is one of NONE,
	 * IMPLICIT or EXPLICIT.
	 */
	void setTag(int tagClass, int tagNumber, int tagMethod, boolean optional);
	void setOptional(boolean optional);
}
