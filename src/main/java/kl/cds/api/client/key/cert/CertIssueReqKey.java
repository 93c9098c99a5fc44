package kl.cds.api.client.key.cert;

import kl.cds.api.client.key.BaseReqKey;

/***
 * 证书签发请求参数定义
 */
public class CertIssueReqKey  extends BaseReqKey {

	/** 机构号码 */
	public static final String MID = "mid";

	/** 
	 * 请求证书数据 Base64编码<br/>
	 * */
	public static final String CERT_REQUEST = "cert_request";
	
	/** 
	 * 证书类型标识<br/>
	 * */
	public static final String CERT_TYPE_id = "cert_type_id";
	
	/** 
	 * 加密证书加密密钥返回格式<br/>
	 * */
	public static final String CERT_ENC_KEY_RET_TYPE = "cert_enc_key_ret_type";
}
