package kl.cds.api.client.key.auth;

import kl.cds.api.client.key.BaseRespKey;

/***
 * 鉴别请求获取凭证接口-申请返回参数定义
 */
public class AuthApplyRespKey extends BaseRespKey{
	/** 对齐申请:申请鉴别码 */
	public static final String AUTH_RESPONSE = "auth_response";

	/** 验证码验证:验证用的验证码 */
	public static final String CAPTCHA_CODE = "captcha_code";
}
