package kl.cds.api.client.key.cert;

import kl.cds.api.client.key.BaseReqKey;

/***
 * 证书申请-申请解锁证书请求参数定义
 */
public class CertApplyUnlockReqKey extends BaseReqKey {
	/** 机构号码 */
	public static final String MID = "mid";
	
	/** 证书序列号 */
	public static final String CERT_SN = "cert_sn";
}
