package com.zentafen.kiamsso_sdk.exception;

/** A required argument of an SSO call is null or empty. */
public class BadParamException extends SSOApiException {
    public BadParamException() {
        super("参数不能为空");
    }
}
