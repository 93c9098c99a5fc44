/*
 * ASN.1 INTEGER for a certificate serial number, used by Certificate.ToBeSigned and IssuerSerial.
 */
package kl.security.pki.x509;

import kl.security.asn1.AsnInteger;

public class CertificateSerialNumber extends AsnInteger
{
	public CertificateSerialNumber()
	{
	}

	public CertificateSerialNumber(String identifier)
	{
		this();
		setIdentifier(identifier);
	}
}
