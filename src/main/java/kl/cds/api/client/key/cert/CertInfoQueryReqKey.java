package kl.cds.api.client.key.cert;

import kl.cds.api.client.key.BaseReqKey;

/***
 * 证书信息查询-证书信息查询请求参数定义
 */
public class CertInfoQueryReqKey extends BaseReqKey {
	/** 邮箱地址 */
	public static final String EMAIL = "email";

	/** 证书序列号 */
	public static final String CERT_SN = "cert_sn";
}
