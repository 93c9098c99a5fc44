/*
 * Defines network-related error codes as shared static instances offset from a negative long base.
 * The underscore in the base is only digit grouping, so the base equals -301333700000 and
 * API_SESSION_EXPIRED is -301333699993.
 */
package kl.cds.api.client.logic.exception;

/**
 * 密盾网络错误类,都是整个程序在调用客户登录服务端时发生的异常，它们都是负数，用来区分所有由于服务端自定义的异常。
 */
public class NetworkErrorCode extends ClientErrorCode {
    /**
     * 异常类的通用接口编码
     */
    private static final long BASE_CDS_API_ERROR_CODE = -3013337_00000L;


    /**
     * session过期
     */
    public static final NetworkErrorCode API_SESSION_EXPIRED = new NetworkErrorCode(BASE_CDS_API_ERROR_CODE + 7, "session已过期");

    /**
     * token验证失败
     */
    public static final NetworkErrorCode API_TOKEN_VERIFY_FAILED = new NetworkErrorCode(BASE_CDS_API_ERROR_CODE + 15, "TOKEN验证失败");


    /**
     * 构造函数
     */
    public NetworkErrorCode(long code, String msg) {
        super(code, msg);
    }
}
