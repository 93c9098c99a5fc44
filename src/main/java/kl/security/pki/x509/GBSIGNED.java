/*
 * Generic signed wrapper: a SEQUENCE of the to-be-signed object, a signature algorithm identifier
 * and the signature as an octet string. The to-be-signed object always sits at component index 0,
 * and setToBeSigned fills or replaces that slot.
 */
package kl.security.pki.x509;

import kl.security.asn1.AsnObject;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;

public class GBSIGNED extends Sequence
{
	private	AsnObject 			mToBeSigned = null;
	private SignatureAlgorithmIdentifier	mAlgorithmIdentifier;
	private OctetString		mSignature;

	public GBSIGNED()
	{
		// mToBeSigned is still null here. Adding it first reserves index 0 for setToBeSigned,
		// which keeps the algorithm identifier and signature at indexes 1 and 2.
		addComponent(mToBeSigned);
		mAlgorithmIdentifier = new SignatureAlgorithmIdentifier("algorithmIdentifier");
		addComponent(mAlgorithmIdentifier);
		mSignature = new OctetString("signature");
		addComponent(mSignature);
	}

	public GBSIGNED(String identifier)
	{
		this();
		setIdentifier(identifier);
	}

	public GBSIGNED(AsnObject toBeSigned)
	{
		this();
		setToBeSigned(toBeSigned);
	}

	public GBSIGNED(AsnObject toBeSigned, String identifier)
	{
		this(toBeSigned);
		setIdentifier(identifier);
	}

	public AsnObject getToBeSigned()
	{
		return mToBeSigned;
	}

	protected void setToBeSigned(AsnObject toBeSigned)
	{
		mToBeSigned = toBeSigned;
		setComponent(mToBeSigned, 0);
	}

	/**
	 * Get the algorithm used to create this signature.
	 */
	public AlgorithmIdentifier getAlgorithmIdentifier()
	{
		return mAlgorithmIdentifier;
	}

	public void setAlgorithmIdentifierValues(ObjectIdentifier id, AsnObject parameters)
	{
		mAlgorithmIdentifier.getAlgorithm().copy(id);
		// parameters is passed on as given, so a null argument is not replaced by an ASN.1 NULL
		// here.
		mAlgorithmIdentifier.getParameters().setActual(parameters);
	}

	public OctetString getSignature()
	{
		return mSignature;
	}
}
