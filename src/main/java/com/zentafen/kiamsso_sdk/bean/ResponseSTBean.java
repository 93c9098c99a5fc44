/*
 * Holds a service-ticket reply; only code has a setter here, message and ticket are read-only.
 */
package com.zentafen.kiamsso_sdk.bean;

public class ResponseSTBean {
    private int code;
    private String message;
    private String st;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public String getSt() {
        return st;
    }
}
