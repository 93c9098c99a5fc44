package kl.security.pki.x509;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.Sequence;

/**
 *  The DSA standard (Digital Signature Standard, DSS)
 *  specifies that domain parameters may be shared by a
 *  group of users. The following object is used to convey
 *  DSA domain parameters (parameters p, q, and g) to a
 *  DSA public key user:
 *                DSS-Parms ::= SEQUENCE {
 *                   p          INTEGER,
 *                   q          INTEGER,
 *                   g          INTEGER  }
 */
public class DSSParms extends Sequence
{
	private AsnInteger mP;
	private AsnInteger mQ;
	private AsnInteger mG;

	/**
	 * Components are added as p, q, g, the order of DSS-Parms, and changing that order changes the
	 * encoding. All three are required and have no tag or default.
	 */
	public DSSParms()
	{
		mP = new AsnInteger("p");
		addComponent(mP);
		mQ = new AsnInteger("q");
		addComponent(mQ);
		mG = new AsnInteger("g");
		addComponent(mG);
	}

	public DSSParms(String identifier)
	{
		this();
		setIdentifier(identifier);
	}

	public AsnInteger getP()
	{
		return mP;
	}

	public AsnInteger getQ()
	{
		return mQ;
	}

	public AsnInteger getG()
	{
		return mG;
	}
}
