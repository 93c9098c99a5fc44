package kl.cds.api.client.key.auth;

import kl.cds.api.client.key.BaseRespKey;

/***
 * 鉴别请求获取凭证接口-返回参数定义
 */
public class AuthExcuteRespKey extends BaseRespKey{
	/** 用户唯一标识 */
	public static final String UID = "uid";
	
	/** Token字符串 */
	public static final String AUTH_TOKEN = "auth_token";

	/** Token有效期 */
	public static final String AUTH_TOKEN_VALIDITY = "auth_token_validity";
}
