/*
 * Checked exception that may carry an error code and its own message alongside the standard
 * message and cause; only the two-argument constructors set mCode and mMessage, the others leave
 * both null.
 */
package com.zentafen.kiamsso_sdk.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SSOApiException extends Exception {
    private String mCode;//异常的错误码
    private String mMessage;//异常的信息

    public SSOApiException() {
        super();
    }

    public SSOApiException(String code,String message) {
        super(message);
        this.mCode=code;
        this.mMessage=message;
    }

    public SSOApiException(String message) {
        super(message);
    }

    public SSOApiException(String code,Throwable cause) {
        super(cause);
        // mMessage becomes the cause's full stack trace framed by CRLF pairs, or a fixed
        // placeholder text when the cause is null.
        String s = getStringFromThrow(cause);
        this.mCode=code;
        this.mMessage=s;
    }

    public SSOApiException(Throwable cause) {
        super(cause);
    }

    public String getmCode() {
        return mCode;
    }

    public String getmMessage() {
        return mMessage;
    }

    private String getStringFromThrow(Throwable t) {
        if (t == null) {
            return "空 Throwable";
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(stringWriter);
        t.printStackTrace(writer);
        return "\r\n" + stringWriter.toString() + "\r\n";
    }
}
