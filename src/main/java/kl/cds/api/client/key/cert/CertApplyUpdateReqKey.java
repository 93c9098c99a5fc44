package kl.cds.api.client.key.cert;

import kl.cds.api.client.key.BaseReqKey;

/***
 * 证书申请-申请更新证书请求参数定义
 */
public class CertApplyUpdateReqKey extends BaseReqKey {
	/** 机构号码 */
	public static final String MID = "mid";

	/** 新CID */
	public static final String NEW_CID = "new_cid";

	/** 操作证书 */
	public static final String OP_SIGNATURE = "op_signature";

	/** 证书序列号 */
	public static final String CERT_SN = "cert_sn";

	/** 请求证书数据 */
	public static final String CERT_REQUEST = "cert_request";

	/** 证书类型 */
	public static final String CERT_TYPE = "cert_type";
}
