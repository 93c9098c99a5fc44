package kl.cds.api.client.key.auth;

import kl.cds.api.client.key.BaseReqKey;

/***
 * 鉴别请求获取凭证接口-鉴别请求参数定义
 */
public class AuthExcuteReqKey extends BaseReqKey {
	/** 鉴别请求:鉴别数据 */
	public static final String AUTH_SIGNATURE = "auth_signature";

	/** 鉴别请求:签名证书 */
	public static final String AUTH_CERT = "auth_cert";

	/** 短信验证:短信验证码，可选 */
	public static final String AUTH_SMS = "auth_sms";

	/** 用户名:用户名验证 */
	public static final String AUTH_ACCOUNT = "auth_account";

	/** 密码验证:密 码，可选，Base64， P7enc */
	public static final String AUTH_PASSWD = "auth_passwd";

	/** 手机号码:手机号码 ,用于短信获取短信验证码 */
	public static final String TELE_NUMBER = "tele_number";

	/** 人脸验证:人脸特征值，可选 */
	public static final String AUTH_FACE = "auth_face";

	/** 验证码验证:验证用的验证码 */
	public static final String CAPTCHA_CODE = "captcha_code";

	/** 设备信息:设备信息，JSON字符串定义 */
	public static final String AUTH_DEVICE_INFO = "auth_device_info";
	
	/** 机构号码 */
	public static final String MID = "mid";
	
	/** 设备IMEI号 */
	public static final String IMEI = "imei";
}
