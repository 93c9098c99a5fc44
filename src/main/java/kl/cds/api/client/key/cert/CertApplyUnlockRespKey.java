package kl.cds.api.client.key.cert;

import kl.cds.api.client.key.BaseRespKey;

/***
 * 证书申请-申请解锁证书返回参数定义
 */
public class CertApplyUnlockRespKey  extends BaseRespKey {
	/** 证书状态 */
	public static final String CERT_STATUS = "cert_status";
}
