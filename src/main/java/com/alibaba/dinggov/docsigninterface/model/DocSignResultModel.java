package com.alibaba.dinggov.docsigninterface.model;

/**
 * The answer of the read-and-sign flow: code 0 with the signed file's uploaded url, -1 cancelled,
 * 100 a failure with its message.
 */
public class DocSignResultModel {
    private int code = -1;
    private String message;
    private String url;

    public void setResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
