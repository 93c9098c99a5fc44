/*
 * Key-generation response key p, added to those inherited from BaseRespKey.
 */
package kl.cds.api.client.key.softCert;

import kl.cds.api.client.key.BaseRespKey;

public class GenKeyRespKey extends BaseRespKey{
	
	/**
	 * 乘积p
	 */
	public final static String P = "p";
}
