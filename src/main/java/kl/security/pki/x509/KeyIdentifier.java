/*
 * OCTET STRING subtype for a key identifier; it adds only an identifier-setting constructor.
 */
package kl.security.pki.x509;

import kl.security.asn1.OctetString;

public class KeyIdentifier extends OctetString
{
	public KeyIdentifier()
	{
	}

	public KeyIdentifier(String identifier)
	{
		this();
		setIdentifier(identifier);
	}
}
