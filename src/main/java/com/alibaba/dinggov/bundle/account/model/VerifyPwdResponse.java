package com.alibaba.dinggov.bundle.account.model;

/**
 * A password check: the ticket a following action hands back, and the tries left.
 */
public class VerifyPwdResponse {
    public boolean success;
    public String ticket;
    public int retryTimes;
}
