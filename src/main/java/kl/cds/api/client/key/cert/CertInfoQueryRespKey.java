package kl.cds.api.client.key.cert;

import kl.cds.api.client.key.BaseRespKey;

/***
 * 证书信息查询-证书信息查询返回参数定义
 */
public class CertInfoQueryRespKey extends BaseRespKey {
	/** 证书状态 */
	public static final String CERT_STATUS = "cert_status";

	/** 签名证书 */
	public static final String CERT_SIGN = "cert_sign";

	/** 加密证书 */
	public static final String CERT_ENC = "cert_enc";
}
