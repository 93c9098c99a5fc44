package kl.cds.api.client.key.auth;

import kl.cds.api.client.key.BaseReqKey;

/***
 * 鉴别请求获取凭证接口-申请请求参数定义
 */
public class AuthApplyReqKey extends BaseReqKey {
	/** 对齐申请:申请鉴别码 */
	public static final String AUTH_REQUEST = "auth_request";

	/** 鉴权类型 */
	public static final String AUTH_ACTION = "auth_action";

	/** 用户名 */
	public static final String AUTH_USER_NAME = "auth_username";
	
}
