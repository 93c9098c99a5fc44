package com.zentafen.kiamsso_sdk.bean;

/** The QR code verify/login reply: code, message and the app/session data it carries. */
public class ResponseQrCodeBean {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
