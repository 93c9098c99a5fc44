/*
 * Request keys for a cooperative signature: the signing certificate's public key e, the digest q1
 * and the cooperating device's mid.
 */
package kl.cds.api.client.key.softCert;

import kl.cds.api.client.key.BaseReqKey;

public class TeamSignReqKey  extends BaseReqKey{
	
	/**
	 * 签名证书的公钥e
	 */
	public final static String E = "e";
	
	/**
	 * 待签名的摘要q1
	 */
	public final static String Q1 = "q1";
	
	
	/**
	 * 协同设备udid
	 */
	public final static String MID = "mid";
}
