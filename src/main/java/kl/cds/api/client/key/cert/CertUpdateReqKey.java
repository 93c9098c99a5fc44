package kl.cds.api.client.key.cert;

import kl.cds.api.client.key.BaseReqKey;

/***
 * 证书更新请求参数定义
 */
public class CertUpdateReqKey  extends  BaseReqKey {

	/** 机构号码 */
	public static final String MID = "mid";

	/** 请求证书数据 Base64编码 */
	public static final String CERT_REQUEST = "cert_request";

	/**
	 * 操作证书
	 * */
	public static final String OP_SIGNATURE = "op_signature";

	/** 加密证书加密密钥返回格式 */
	public static final String CERT_ENC_KEY_RET_TYPE = "cert_enc_key_ret_type";

	/**
	 * 证书序列号
	 * */
	public static final String CERT_SN = "cert_sn";
	/** 证书类型标识 */
	public static final String CERT_TYPE_id = "cert_type_id";

	/** 新CID */
	public static final String NEW_CID = "new_cid";
}
