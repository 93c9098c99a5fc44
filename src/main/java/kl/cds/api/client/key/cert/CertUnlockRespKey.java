package kl.cds.api.client.key.cert;

import kl.cds.api.client.key.BaseRespKey;

/***
 * 证书解锁返回参数定义
 */
public class CertUnlockRespKey  extends  BaseRespKey {
	/** 证书状态 */
	public static final String CERT_STATUS = "cert_status";

	/** SOPIN */
	public static final String SOPIN = "sopin";
}
