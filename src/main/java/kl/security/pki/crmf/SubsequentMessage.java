/*
 * An ASN.1 integer type under its own class name, with an optional identifier.
 */
package kl.security.pki.crmf;

public class SubsequentMessage 
	extends				kl.security.asn1.AsnInteger
{
	public				SubsequentMessage()
	{
		super();
	}
	
	public				SubsequentMessage(String name)
	{
		this();
		this.setIdentifier(name);
	}
}
