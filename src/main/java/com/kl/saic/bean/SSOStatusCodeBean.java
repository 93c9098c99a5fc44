/*
 * A read-only pair of a numeric status code and its message, exposed only through getters.
 */
package com.kl.saic.bean;

/**
 * 单点登录服务端状态码表中的一项
 */
public class SSOStatusCodeBean {
    private double code;
    private String message;

    public double getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
