/*
 * Single result-code key for a VPN policy upload response.
 */
package kl.cds.api.client.key.secondary.msgChannel;

public class UploadVPNPolicyRespKey
{

	/**
	 * 操作结果状态码
	 */
	public static final String RESULT_CODE = "result_code";
}
