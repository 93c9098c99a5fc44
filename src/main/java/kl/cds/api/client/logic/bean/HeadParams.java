/*
 * Holds header values for the process: protocol version, token and cookie. They live in static
 * fields with plain getters and setters, so every caller reads and writes one shared copy. The
 * version starts at "2.2", and the token and cookie start as empty strings.
 */
package kl.cds.api.client.logic.bean;

/**
 * 调用服务端接口的头部参数封装类：协议版本、令牌、会话
 */
public class HeadParams {
	private HeadParams() {
		throw new UnsupportedOperationException("不支持此操作");
	}

	/**
	 * 协议版本号
	 */
	private static String cds_sm_version = "2.2";

	public static String getCds_sm_version() {
		return cds_sm_version;
	}

	public static void setCds_sm_version(String cds_sm_version) {
		HeadParams.cds_sm_version = cds_sm_version;
	}

	/**
	 * 用于标识安全终端登录的身份信息
	 */
	private static String cds_token = "";

	public static String getCds_token() {
		return cds_token;
	}

	public static void setCds_token(String cds_token) {
		HeadParams.cds_token = cds_token;
	}

	/**
	 * 会话的Cookie值
	 */
	private static String cookie_value = "";

	public static String getCookie_value() {
		return cookie_value;
	}

	public static void setCookie_value(String cookie_value) {
		HeadParams.cookie_value = cookie_value;
	}

}
