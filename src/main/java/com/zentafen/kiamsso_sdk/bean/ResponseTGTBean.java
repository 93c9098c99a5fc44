/*
 * Holds a ticket-granting reply's code, message and ticket; only code has a setter here.
 */
package com.zentafen.kiamsso_sdk.bean;

public class ResponseTGTBean {
    private int code;
    private String message;
    private String tgt;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public String getTgt() {
        return tgt;
    }
}
