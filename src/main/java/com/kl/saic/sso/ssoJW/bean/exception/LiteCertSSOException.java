/*
 * An exception for the SSO flow that can carry a string code, a user-facing message and an
 * SmfError, alongside the usual Throwable message and cause.
 */
package com.kl.saic.sso.ssoJW.bean.exception;

import com.kl.saic.constant.SmfError;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LiteCertSSOException extends Exception {

    private String mCode;
    private String mMessage;
    private SmfError mSmfError;

    public LiteCertSSOException() {
        super();
    }

    public LiteCertSSOException(String s) {
        super(s);
    }

    public LiteCertSSOException(String code, String msg, SmfError smferror) {
        super(msg);
        mCode = code;
        mMessage = msg;
        mSmfError = smferror;
    }

    /**
     * The code is the SmfError id as text; getmMessage returns the advice text, while getMessage
     * returns the description.
     */
    public LiteCertSSOException(SmfError smfError) {
        super(smfError.getDesc());
        mCode = "" + smfError.getId();
        mMessage = smfError.getAdvice();
        mSmfError = smfError;
    }

    /**
     * mMessage becomes the cause's full stack trace, and mSmfError stays null.
     */
    public LiteCertSSOException(String code, Throwable cause) {
        super(cause);
        String exceptionMsg = getStringFromThrow(cause);
        mCode = code;
        mMessage = exceptionMsg;
    }

    /**
     * Leaves the code, message and SmfError null, as the no-argument and String constructors also
     * do.
     */
    public LiteCertSSOException(Throwable cause) {
        super(cause);
    }

    public String getmCode() {
        return mCode;
    }

    public String getmMessage() {
        return mMessage;
    }

    public SmfError getSmfError() {
        return mSmfError;
    }

    /**
     * A null cause yields a fixed placeholder; otherwise the stack trace is captured through a
     * PrintWriter and wrapped in CRLF pairs.
     */
    private String getStringFromThrow(Throwable cause) {
        if (cause == null) {
            return "空 Throwable";
        } else {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            cause.printStackTrace(printWriter);
            StringBuilder exceptionMsg = new StringBuilder();
            exceptionMsg.append("\r\n").append(writer.toString()).append("\r\n");
            return exceptionMsg.toString();
        }

    }
}
