/*
 * Models an ASN.1 SEQUENCE of an object identifier followed by an open-typed value whose concrete
 * type is picked during decoding. The constructor registers a listener on the identifier. Once the
 * identifier is decoded, and before the value is parsed, determineContentType installs a matching
 * object in the Any.
 */
package kl.security.pki.custom;

import kl.security.asn1.Any;
import kl.security.asn1.AsnObject;
import kl.security.asn1.DecodeException;
import kl.security.asn1.DecodeListener;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.Sequence;
import kl.security.asn1.UTCTime;

public class AttributeTypeAndValue extends Sequence
{
	private ObjectIdentifier m_type;
	private Any m_value;
	
	public AttributeTypeAndValue()
	{
		m_type = new ObjectIdentifier("type");
		this.addComponent(m_type);
		m_value = new Any("value");
		this.addComponent(m_value);
		
		m_type.addDecodeListener(new DecodeListener()
		{
			public void objectDecoded(AsnObject object) throws DecodeException
			{
				determineContentType(object);
			}
		});
	}
	
	public AttributeTypeAndValue(String identifier)
	{
		this();
		setIdentifier(identifier);
	}
	
	public ObjectIdentifier getAttributeType()
	{
		return m_type;
	}
	
	public Any getAttributeValue()
	{
		return m_value;
	}
	
	/**
	 * Maps the decoded identifier to the value's type. The two key-validity identifiers both get a
	 * UTCTime. Any other identifier raises DecodeException, which aborts the decode.
	 */
	private void determineContentType(AsnObject object) throws DecodeException
	{
		Identifiers.touch();
		if(object.equals(Identifiers.id_koal_pki_cacertreq))
			m_value.setActual(new CACertReq("caCertReq"));
		else if(object.equals(Identifiers.id_regCtrl_entityType))
			m_value.setActual(new EntityType("entityType"));
		else if(object.equals(Identifiers.id_koal_pki_keynotbefore))
			m_value.setActual(new UTCTime());
		else if(object.equals(Identifiers.id_koal_pki_keynotafter))
			m_value.setActual(new UTCTime());
		else
			throw new DecodeException("unimplemented ContentType " + object.toString());
	}
}
