package com.alibaba.dinggov.bundle.account.model;

/**
 * The login request behind a scanned QR code: the client asking to sign in and its state.
 */
public class QrcodeInfoResponse {
    public String code;
    public String clientName;
    public String status;
}
