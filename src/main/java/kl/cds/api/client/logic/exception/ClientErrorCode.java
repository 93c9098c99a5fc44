/*
 * Base for error codes that pair a numeric code with a message. The constructor is
 * package-private, so subclasses must live in this package. toException wraps the instance in a
 * CdsApiException, which then uses this object's toString as its message.
 */
package kl.cds.api.client.logic.exception;

/**
 * 由于调用接口或服务器而导致的是错误码清单
 */
public abstract class ClientErrorCode {
    /**
     * 错误码
     */
    protected long code;

    /**
     * 错误码说明
     */
    protected String msg;

    ClientErrorCode(long code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public long getErrorCode() {
        return code;
    }

    public void setErrorCode(long code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return msg;
    }

    public void setErrorMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 转换为CdsApiException异常类
     */
    public CdsApiException toException() {
        return new CdsApiException(this);
    }

    /**
     * 转换为CdsApiException异常类
     *
     * @param detail 描述内容
     */
    public CdsApiException toException(String detail) {
        // Appends the detail to this object's own msg, so later messages from the same instance
        // keep it. For example, detail "x" turns "abc" into "abc（额外描述：x)".
        this.msg = this.msg + "（额外描述：" + detail + ")";
        return new CdsApiException(this);
    }

    @Override
    public String toString() {
        return "错误码：" + this.code + ",错误信息：+" + this.msg;
    }
}
