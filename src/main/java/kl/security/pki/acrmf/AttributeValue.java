/*
 * Any wrapper whose copy method rebuilds the three known attribute value types as new objects of
 * the same class.
 */
package kl.security.pki.acrmf;

import kl.security.asn1.Any;
import kl.security.asn1.AsnObject;

/**
 * AttributeValue ::= Any
 */
public class AttributeValue extends Any {
	
	public AttributeValue() {
		super();
	}
	
	public AttributeValue(String identifier) {
		this();
		setIdentifier(identifier);
	}
	
	/**
	 * For SvceAuthInfo, IetfAttrSyntax or RoleSyntax, a new instance is filled from the source and
	 * set as the actual value. Every other object is handed to Any's own copy.
	 */
	public void copy(AsnObject objectToBeCopied) {
		if (objectToBeCopied instanceof SvceAuthInfo) {
			SvceAuthInfo dest=new SvceAuthInfo("svceAuthInfo");
			dest.copy(objectToBeCopied);
			setActual(dest);
		}else if(objectToBeCopied instanceof IetfAttrSyntax){
			IetfAttrSyntax dest = new IetfAttrSyntax("ietfAttrSyntax");
			dest.copy(objectToBeCopied);
			setActual(dest);
		}else if(objectToBeCopied instanceof RoleSyntax){
			RoleSyntax dest = new RoleSyntax("roleSyntax");
			dest.copy(objectToBeCopied);
			setActual(dest);
		} else {
			super.copy(objectToBeCopied);
		}
	}
}
