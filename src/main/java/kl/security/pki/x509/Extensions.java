/*
 * SEQUENCE OF Extension with at least one entry. getExtension casts the component at a zero-based
 * index below getComponentCount().
 */
package kl.security.pki.x509;

import kl.security.asn1.SequenceOf;

public class Extensions extends SequenceOf
{
	public Extensions()
	{
		setComponentClass(Extension.class);
		setMinimumSize(1);
	}

	public Extensions(String identifier)
	{
		this();
		setIdentifier(identifier);
	}

	public Extension getExtension(int indx)
	{
		return (Extension)getComponent(indx);
	}
}
