package com.zentafen.kiamsso_sdk.bean;

/** The body text of an SSO response, with code 0 while it was read, or the reading failure's code. */
public class ResponseBase {
    private int code;
    private String content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
