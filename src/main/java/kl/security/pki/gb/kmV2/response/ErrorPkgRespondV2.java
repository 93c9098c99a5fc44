/*
 * Carries an error reply as a sequence of an integer error number followed by a free-text
 * description.
 */
package kl.security.pki.gb.kmV2.response;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.Sequence;
import kl.security.pki.cmp.PKIFreeText;

public class ErrorPkgRespondV2 extends Sequence
{

	private AsnInteger errNo = new AsnInteger("errNo");

	private PKIFreeText errDesc;

	public ErrorPkgRespondV2()
	{
		addComponent(errNo);

		errDesc = new PKIFreeText("errDesc");
		// The description gets its own tag number 0, which sets it apart from the plain errNo
		// integer.
		errDesc.setTag(128, 0, 2, true);
		addComponent(errDesc);
	}

	public ErrorPkgRespondV2(String identifier)
	{
		this();

		setIdentifier(identifier);
	}

	public AsnInteger getErrNo()
	{
		return errNo;
	}

	public PKIFreeText getErrDesc()
	{
		return errDesc;
	}
}
