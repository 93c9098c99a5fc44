package kl.cds.api.client.key.cert;

import kl.cds.api.client.key.BaseRespKey;

/***
 * 证书状态查询返回参数定义
 */
public class CertStateQueryRespKey  extends  BaseRespKey {

	/** 证书状态 */
	public static final String CERT_STATUS = "cert_status";
	
	
}
