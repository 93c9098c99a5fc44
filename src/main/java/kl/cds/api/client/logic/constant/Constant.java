/*
 * Holds string constants for request header names, the logging tag and the server timestamp
 * pattern. The private constructor throws, so the class cannot be instantiated, not even through
 * reflection.
 */
package kl.cds.api.client.logic.constant;

/**
 * Client请求中用到的常量，主要是请求头HEAD
 */
public class Constant {
	private Constant() {
		throw new UnsupportedOperationException("不支持此操作");
	}

	/**
	 * 调试用的请求头key
	 */
	public static final String CDS_DEBUG = "CDS-DEBUG";

	/**
	 * 证书协议版本
	 */
	public static final String CDS_SM_VERSION = "CDS-SM-VERSION";

	/**
	 * 客户的TOKEN，主要标识登录的身份信息
	 */
	public static final String CDS_TOKEN = "CDS-TOKEN";

	/**
	 * 客户的请求类型
	 */
	public static final String CDS_REQ_TYPE = "CDS-REQ-TYPE";
	/**
	 * 会话中的COOKIE，主要标识进行会话的身份信息
	 */
	public static final String COOKIE = "Cookie";

	/**
	 * 数据通信的格式
	 */
	public static final String CONTENT_TYPE = "Content-Type";

	/**
	 * 请求头部的保持连接方式
	 */
	public static final String HEAD_KEY_CONNECTION = "Connection";

	/**
	 * 日志打印的统一TAG
	 */
	public static final String C_TAG = "SmfLogClient";

	/**
	 * 服务端时间戳的格式
	 */
	public static final String SERVER_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
}
