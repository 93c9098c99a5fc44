/*
 * Cooperative signature response key pack, added to those inherited from BaseRespKey.
 */
package kl.cds.api.client.key.softCert;

import kl.cds.api.client.key.BaseRespKey;

public class TeamSignRespKey  extends BaseRespKey{
	
	/**
	 * 签名结果pack
	 */
	public final static String PACK = "pack";
}
