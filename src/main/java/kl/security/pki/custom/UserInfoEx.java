/*
 * SEQUENCE OF AttributeTypeAndValue entries that must hold at least one element; each entry
 * chooses its value type as it is decoded.
 */
package kl.security.pki.custom;

import kl.security.asn1.SequenceOf;

public class UserInfoEx extends SequenceOf
{
	public UserInfoEx()
	{
		setComponentClass(AttributeTypeAndValue.class);
		setMinimumSize(1);
	}
	
	public UserInfoEx(String identifier)
	{
		this();
		setIdentifier(identifier);
	}
}
