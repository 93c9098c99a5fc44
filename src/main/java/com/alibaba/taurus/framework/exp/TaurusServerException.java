/*
 * Checked exception that carries a server error code and message. The code defaults to "-1" and
 * the message to "" when a ResultError supplies neither.
 */
package com.alibaba.taurus.framework.exp;

import android.text.TextUtils;

import unnamed.ResultError;

public class TaurusServerException extends Exception {

    private String errorCode = "-1";
    private String errorMsg = "";

    public TaurusServerException() {
    }

    /**
     * A null or empty errorCode falls back to "-1". A null errorMsg becomes "" both here and in
     * the Exception message.
     */
    public TaurusServerException(ResultError error) {
        super(error.errorMsg == null ? "" : error.errorMsg);
        if (TextUtils.isEmpty(error.errorCode)) {
            errorCode = "-1";
        }else {
            errorCode = error.errorCode;
        }

        if (TextUtils.isEmpty(error.errorMsg)) {
            errorMsg = "";
        }else {
            errorMsg = error.errorMsg;
        }
    }

    /**
     * The Exception message stays null here, while getErrorMsg returns "".
     */
    public TaurusServerException(String errorCode) {
        this.errorCode = errorCode;
        this.errorMsg = "";
    }

    public TaurusServerException(String errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
