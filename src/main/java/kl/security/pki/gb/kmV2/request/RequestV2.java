/*
 * Defines a choice among three key requests: apply, restore and revoke. Each alternative gets its
 * own tag number, so a decoder can tell which one is present.
 */
package kl.security.pki.gb.kmV2.request;

import kl.security.asn1.Choice;
import kl.security.pki.gb.km.request.ApplyKeyReq;
import kl.security.pki.gb.km.request.RestoreKeyReq;
import kl.security.pki.gb.km.request.RevokeKeyReq;

/**
 * 密钥请求类型
 * 
 */
public class RequestV2 extends Choice
{

	/**申请密钥请求*/
	private ApplyKeyReq applykeyreq = new ApplyKeyReq("applykeyreq");

	/**恢复密钥请求*/
	private RestoreKeyReq restorekeyreq;

	/**撤销用户证书的密钥*/
	private RevokeKeyReq revokekeyreq;

	public RequestV2()
	{
		// The second argument of setTag is 0, 1 and 2 for the three alternatives; these numbers
		// must stay distinct or the alternatives cannot be told apart.
		applykeyreq.setTag(128, 0, 1, true);
		addComponent(applykeyreq);

		restorekeyreq = new RestoreKeyReq("restorekeyreq");
		restorekeyreq.setTag(128, 1, 1, true);
		addComponent(restorekeyreq);

		// The ASN.1 identifier here is cancelkeyreq even though the field and getter use the
		// revoke name.
		revokekeyreq = new RevokeKeyReq("cancelkeyreq");
		revokekeyreq.setTag(128, 2, 1, true);
		addComponent(revokekeyreq);
	}

	public RequestV2(String identifier)
	{
		this();
		setIdentifier(identifier);
	}

	public ApplyKeyReq getApplykeyreq()
	{
		return applykeyreq;
	}

	public RestoreKeyReq getRestorekeyreq()
	{
		return restorekeyreq;
	}

	public RevokeKeyReq getRevokekeyreq()
	{
		return revokekeyreq;
	}

}
