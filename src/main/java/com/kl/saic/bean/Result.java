/*
 * Generic return envelope for SDK calls, holding an error code, message, detail, an optional map,
 * and either one value or an array of R. setResult copies the id, description and advice of an
 * SmfError into an existing result.
 */
package com.kl.saic.bean;

import android.text.TextUtils;

import com.kl.saic.constant.SmfError;

import java.util.Map;

public class Result<R> {
    private double errorCode;
    private String message;
    private String detail;
    private Map<String, Object> options;
    private R retObject;
    private R[] retObjectArray;

    public static void setResult(Result result, SmfError smfError) {
        result.setErrorCode(smfError.getId());
        result.setMessage(smfError.getDesc());
        result.setDetail(smfError.getAdvice());
    }


    public double getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(double errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDetail() {
        // Falls back to message when detail is null or empty, so after setMessage("x") with no
        // detail set, getDetail returns "x".
        if (TextUtils.isEmpty(detail)) {
            return message;
        }
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    public void setOptions(Map<String, Object> options) {
        this.options = options;
    }

    public R getObject() {
        return this.retObject;
    }

    public void setObject(R t) {
        this.retObject = t;
    }

    public R[] getObjectArray() {
        return this.retObjectArray;
    }

    public void setObjectArray(R[] t) {
        retObjectArray = t;
    }

    /**
     * Builds JSON-like text in which string values are appended without quotes. Because getDetail
     * falls back to message, a result that has only a message prints it twice, for example
     * {"errorCode":0.0, "message":ok, "detail":ok}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{\"errorCode\":").append(getErrorCode());
        if (getMessage() != null) {
            builder.append(", \"message\":").append(getMessage());
        }
        if (getDetail() != null) {
            builder.append(", \"detail\":").append(getDetail());
        }
        if (getObject() != null) {
            builder.append(", \"Object\":").append(getObject());
        }
        if (getObjectArray() != null) {
            builder.append(", \"ObjectArray\":").append(getObjectArray());
        }
        builder.append("}");
        return builder.toString();
    }
}
