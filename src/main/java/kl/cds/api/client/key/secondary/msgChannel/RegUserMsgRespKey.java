/*
 * The uid key of a registration response; no base class.
 */
package kl.cds.api.client.key.secondary.msgChannel;

public class RegUserMsgRespKey
{

	public static final String UID = "uid";
}
