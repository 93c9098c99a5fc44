package com.dorvador.api;

import java.io.Serializable;

/**
 * 描述：接口调用结果。The native library fills it: an error code (0 for success) and the call's
 * data as JSON.
 */
public class Result implements Serializable {
    private final int errorCode;
    private final String json;

    public Result(int errorCode, String json) {
        this.errorCode = errorCode;
        this.json = json;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getJson() {
        return json;
    }
}
