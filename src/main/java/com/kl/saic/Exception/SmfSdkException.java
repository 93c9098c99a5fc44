/*
 * Checked exception that can carry a string error code beside its message and cause.
 */
package com.kl.saic.Exception;

/**
 * SMF SDK 自定义异常，可携带错误码
 */
public class SmfSdkException extends Exception {
    private static final long serialVersionUID = 1L;
    /**
     * Every constructor except (msg, code) leaves this as the empty string.
     */
    private String code = "";

    public SmfSdkException() {
        super();
    }

    public SmfSdkException(String msg) {
        super(msg);
    }

    public SmfSdkException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public SmfSdkException(Throwable cause) {
        super(cause);
    }

    public SmfSdkException(String msg, String code) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
