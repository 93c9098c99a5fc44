/*
 * Defines a choice among four key responses: apply, restore, revoke and an error package. Each
 * alternative gets its own tag number from 0 to 3, so a decoder can tell which one is present.
 */
package kl.security.pki.gb.kmV2.response;

import kl.security.asn1.Choice;
import kl.security.pki.gb.km.response.RetKeyRespond;
import kl.security.pki.gb.km.response.RevokeKeyRespond;

public class RespondV2 extends Choice
{
	private RetKeyRespond applyKeyRespond = new RetKeyRespond(
			"applyKeyRespond");

	private RetKeyRespond restoreKeyRespond;

	private RevokeKeyRespond revokeKeyRespond;

	private ErrorPkgRespondV2 errorPkgRepond;

	public RespondV2()
	{
		// applyKeyRespond and restoreKeyRespond share the RetKeyRespond type, so their tag
		// numbers, 0 and 1, are the only thing that separates them.
		applyKeyRespond.setTag(128, 0, 1, true);
		addComponent(applyKeyRespond);

		restoreKeyRespond = new RetKeyRespond("restoreKeyRespond");
		restoreKeyRespond.setTag(128, 1, 1, true);
		addComponent(restoreKeyRespond);

		revokeKeyRespond = new RevokeKeyRespond("revokeKeyRespond");
		revokeKeyRespond.setTag(128, 2, 1, true);
		addComponent(revokeKeyRespond);

		// The error package uses tag number 3, which must stay distinct from the other three
		// alternatives.
		errorPkgRepond = new ErrorPkgRespondV2("errorPkgRepond");
		errorPkgRepond.setTag(128, 3, 1, true);
		addComponent(errorPkgRepond);

	}

	public RespondV2(String identifier)
	{
		this();

		setIdentifier(identifier);
	}

	public RetKeyRespond getApplyKeyRespond()
	{
		return applyKeyRespond;
	}

	public RetKeyRespond getRestoreKeyRespond()
	{
		return restoreKeyRespond;
	}

	public RevokeKeyRespond getRevokeKeyRespond()
	{
		return revokeKeyRespond;
	}

	public ErrorPkgRespondV2 getErrorPkgRepond()
	{
		return errorPkgRepond;
	}

}
