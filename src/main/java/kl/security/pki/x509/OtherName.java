package kl.security.pki.x509;

import kl.security.asn1.Any;
import kl.security.asn1.AsnObject;
import kl.security.asn1.DecodeException;
import kl.security.asn1.DecodeListener;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;
import kl.security.asn1.UTF8String;

/**
 * <p>OtherName ::= SEQUENCE {
 *		type-id OBJECT IDENTIFIER,
 *		value [0] EXPLICIT ANY DEFINED BY type-id
 *		}
 * </p>
 * <p>
 * Unknown type-id values fail decoding.
 */
public class OtherName extends Sequence {

	private ObjectIdentifier	m_type;
	private Any					m_value;

	public OtherName() {
		super();

		m_type = new ObjectIdentifier("type");
		addComponent(m_type);

		m_value = new Any("value");
		// 128 selects the context-specific class and 0 is the tag number, matching the [0] in the
		// definition.
		m_value.setTag(128, 0, 2, false);
		addComponent(m_value);
		
		// if certificate with type 1.3.6.1.4.1.311.20.2.3 (szOID_NT_PRINCIPAL_NAME)
		// set it to be kl.security.asn1.UTF8String class
		m_type.addDecodeListener(new DecodeListener() {

			public void objectDecoded(AsnObject object) throws DecodeException {
				// Sets the concrete value type as soon as the type-id is decoded, before the value
				// that follows it is read.
				determineContentType(object);
			}

		});
	}

	public ObjectIdentifier getNameType() {
		return m_type;
	}

	public Any getNameValue() {
		return m_value;
	}


	/**
	 * Default OtherName constructor.
	 * 
	 * @param identifier
	 *        name
	 */
	public OtherName(String identifier)
	{
		this();

		setIdentifier(identifier);
	}
	
	private void determineContentType(AsnObject object) throws DecodeException {
		Identifiers.touch();
		// OtherName can indicate elements like the Microsoft UPN (szOID_NT_PRINCIPAL_NAME)
		ObjectIdentifier szOID_NT_PRINCIPAL_NAME = new ObjectIdentifier("1.3.6.1.4.1.311.20.2.3");
		szOID_NT_PRINCIPAL_NAME.setValue("1.3.6.1.4.1.311.20.2.3");

		// OtherName can indicate elements like the Microsoft UUID
		ObjectIdentifier szOID_NT_UUID = new ObjectIdentifier("1.3.6.1.4.1.311.25.1");
		szOID_NT_UUID.setValue("1.3.6.1.4.1.311.25.1");
		
		// Only the two OIDs above are recognised. Any other type-id throws, which stops decoding
		// of the whole OtherName.
		if (object.equals(szOID_NT_PRINCIPAL_NAME)){
			this.m_value.setActual(new UTF8String("is"));
		} else if(object.equals(szOID_NT_UUID)) {
			this.m_value.setActual(new OctetString("os"));
		} else {
			throw new DecodeException("unimplemented ContentType " + object.toString());
		}
	}
}
