/*
 * Defines a SEQUENCE OF RequestV2 choices that must hold at least one entry.
 */
package kl.security.pki.gb.kmV2.request;

import kl.security.asn1.SequenceOf;

public class RequestListV2 extends SequenceOf
{
	
	public RequestListV2()
	{
		setComponentClass(RequestV2.class);
		setMinimumSize(1);
	}

	public RequestListV2(String identifier)
	{
		this();

		setIdentifier(identifier);
	}
}
