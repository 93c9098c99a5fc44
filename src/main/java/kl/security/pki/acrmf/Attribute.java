/*
 * ASN.1 Attribute made of a type OID and a set of one or more values, where the value class is
 * chosen during decoding. A listener on the type component runs once the type has been decoded.
 * Because the type is added first, this happens before the values are read. The listener switches
 * the SetOf component class to match the type. Unsupported types throw DecodeException, which
 * stops decoding of the attribute.
 */
package kl.security.pki.acrmf;

import kl.security.asn1.AsnObject;
import kl.security.asn1.DecodeException;
import kl.security.asn1.DecodeListener;
import kl.security.asn1.Sequence;
import kl.security.asn1.SetOf;
import kl.security.pki.x509.AttributeType;

/**
 * Attribute ::= Sequence {
 *   mType	AttributeType,
 *   m_values	SetOf AttributeValue
 * }
 */
public class Attribute extends Sequence {
	private AttributeType mType;
	private SetOf mValues;
	
	
	public Attribute() {
		super();
		mType=new AttributeType("type");
		mType.addDecodeListener(new DecodeListener(){
			public void objectDecoded(AsnObject object) throws DecodeException { 
				Attribute.this.determineContentType(object);
			}
		});
		addComponent(mType);
		mValues=new SetOf("values");
		// Generic AttributeValue is the class used until a decoded type replaces it, for example
		// when an Attribute is built by hand rather than decoded.
		mValues.setComponentClass(AttributeValue.class);
		mValues.setMinimumSize(1);
		addComponent(mValues);
	}
	
	public Attribute(String identifier) {
		this();
		setIdentifier(identifier);
	}
	
	/**
	 * Access method for the mType property.
	 *
	 * @return   the current value of the property
	 */
	public AttributeType getType() {
		return mType;
	}
	/**
	 * Access method for the m_values property.
	 *
	 * @return   the current value of the property
	 */
	public SetOf getValues() {
		return mValues;
	}
	
	/**
	 * Maps the two aca authentication and access OIDs to SvceAuthInfo, charging and group to
	 * IetfAttrSyntax, and role to RoleSyntax.
	 */
	private void determineContentType( AsnObject objId) throws DecodeException {
		kl.security.pki.custom.Identifiers.touch();
		
		if(objId.equals(Identifiers.id_aca_authenticationInfo)) {
			mValues.setComponentClass(SvceAuthInfo.class);
		} else if(objId.equals(Identifiers.id_aca_accessIdentity)) {
			mValues.setComponentClass(SvceAuthInfo.class);
		} else if(objId.equals(Identifiers.id_aca_chargingIdentity)) {
			mValues.setComponentClass(IetfAttrSyntax.class);
		} else if(objId.equals(Identifiers.id_aca_group)) {
			mValues.setComponentClass(IetfAttrSyntax.class);
		} else if(objId.equals(Identifiers.id_at_role)) {
			mValues.setComponentClass(RoleSyntax.class);
		} else {
			   throw new DecodeException("unimplemented ContentType "+objId.toString());
		}
	}
}
