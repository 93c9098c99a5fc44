package kl.cds.api.client.key.cert;

import kl.cds.api.client.key.BaseReqKey;

/***
 * 证书申请-申请签发证书请求参数定义
 */
public class CertApplyIssueReqKey extends BaseReqKey {
	/** 机构号码 */
	public static final String MID = "mid";

	/** 证书类型 */
	public static final String CERT_TYPE = "cert_type";
}
