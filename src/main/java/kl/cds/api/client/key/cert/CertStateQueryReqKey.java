package kl.cds.api.client.key.cert;

import kl.cds.api.client.key.BaseReqKey;

/***
 * 证书状态查询请求参数定义
 */
public class CertStateQueryReqKey  extends BaseReqKey  {
	/** 
	 * 邮箱地址<br/>
	 * */
	public static final String EMAIL = "email";
	
	/**
	 * 证书序列号 
	 * */
	public static final String CERT_SN = "cert_sn";
}
