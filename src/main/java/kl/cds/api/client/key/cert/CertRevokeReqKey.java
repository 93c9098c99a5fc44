package kl.cds.api.client.key.cert;

import kl.cds.api.client.key.BaseReqKey;

/***
 * 证书撤销请求参数定义
 */
public class CertRevokeReqKey  extends BaseReqKey {
	/**
	 * 操作证书
	 * */
	public static final String OP_SIGNATURE = "op_signature";
	
	/**
	 * 证书序列号
	 * */
	public static final String CERT_SN = "cert_sn";
}
