/*
 * P1 and MID request keys for a cooperative key generation, added to BaseReqKey's.
 */
package kl.cds.api.client.key.softCert;

import kl.cds.api.client.key.BaseReqKey;

public class GenKeyReqKey extends BaseReqKey{
	
	/**
	 * 乘积p1
	 */
	public final static String P1 = "p1";
	
	/**
	 * 协同设备udid
	 */
	public static final String MID = "mid";
}
