/*
 * Predefined client-side error codes, numbered by offsets 1 to 7 from a negative base so they stay
 * distinct from non-negative codes. Each is a shared static instance, and the public constructor
 * also allows other codes to be built.
 */
package kl.cds.api.client.logic.exception;

/**
 * 密盾客户端错误类,都是整个程序在调用客户登录服务端时发生的异常，它们都是负数，用来区分所有由于服务端自定义的异常。
 */
public class LocalErrorCode extends ClientErrorCode {
    /**
     * For example, LOCAL_NONSUPPORT_PROTOCOL is -1688880000 + 1 = -1688879999 and
     * LOCAL_UNKNOW_ERROR is -1688879993; both fit within int range.
     */
    private static final long BASE_LOCAL_ERROR_CODE = -1688880000;
    /**
     * 不支持的请求协议
     */
    public static final LocalErrorCode LOCAL_NONSUPPORT_PROTOCOL = new LocalErrorCode(BASE_LOCAL_ERROR_CODE + 1, "不支持的请求协议");

    /**
     * 构建请求时，传入的参数有问题
     */
    public static final LocalErrorCode LOCAL_REQUEST_PARAMS_ERROR = new LocalErrorCode(BASE_LOCAL_ERROR_CODE + 2, "客户端请求参数错误");

    /**
     * 联网失败
     */
    public static final LocalErrorCode LOCAL_NETWORK_FAILED = new LocalErrorCode(BASE_LOCAL_ERROR_CODE + 3, "网络连接失败，请检查网络");

    /**
     * 构建安全连接失败
     */
    public static final LocalErrorCode LOCAL_BUILD_SECURITY_FAILED = new LocalErrorCode(BASE_LOCAL_ERROR_CODE + 4, "连接服务器时建立安全连接失败");

    /**
     * 服务器的响应数据流中的异常情况，无法进行解析
     */
    public static final LocalErrorCode LOCAL_RESPONSE_PARSE_FAILED = new LocalErrorCode(BASE_LOCAL_ERROR_CODE + 5, "服务器响应不正确，无法完成解析");

    /**
     * 请求的数据过大
     */
    public static final LocalErrorCode LOCAL_REQUEST_DATA_TOO_BIG = new LocalErrorCode(BASE_LOCAL_ERROR_CODE + 6, "客户端请求数据过大");

    /**
     * 未知错误
     */
    public static final LocalErrorCode LOCAL_UNKNOW_ERROR = new LocalErrorCode(BASE_LOCAL_ERROR_CODE + 7, "客户端未知错误");

    /**
     * 构造函数
     */
    public LocalErrorCode(long code, String msg) {
        super(code, msg);
    }

}
