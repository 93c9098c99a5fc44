package kl.cds.api.client.key.cert;

import kl.cds.api.client.key.BaseRespKey;

/***
 * 证书恢复请求参数定义
 */
public class CertRecoverReqKey  extends  BaseRespKey {

	/** 
	 * 请求证书数据 Base64编码<br/>
	 * */
	public static final String CERT_REQUEST = "cert_request";
	
	/** 
	 * 签名证书序列号<br/>
	 * */
	public static final String SIGN_CERT_SN = "signCertSerial";

	/** 
	 * 加密证书序列号<br/>
	 * */
	public static final String ENC_CERT_SN= "encCertSerial";
}
