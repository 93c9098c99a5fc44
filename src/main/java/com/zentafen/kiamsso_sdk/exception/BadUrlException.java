package com.zentafen.kiamsso_sdk.exception;

import com.zentafen.kiamsso_sdk.util.ECode;

/** An argument that must be a URL is not one. */
public class BadUrlException extends SSOApiException {
    public BadUrlException() {
        super(String.valueOf(ECode.ERROR_6100), ECode.getMessgeByCode(ECode.ERROR_6100));
    }
}
