package kl.cds.api.client.key.cert;

import kl.cds.api.client.key.BaseReqKey;

/***
 * 证书解锁请求参数定义。
 */

public class CertUnlockReqKey  extends  BaseReqKey {
	/** 机构号码 */
	public static final String MID = "mid";

	/** 授权码 */
	public static final String AUTH_CODE = "auth_code";

	/** 证书序列号 */
	public static final String CERT_SN = "cert_sn";

	/** 应用程序名 */
	public static final String KEY_APP_NAME = "key_app_name";
}
