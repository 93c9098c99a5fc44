package com.alibaba.dinggov.bundle.account.model;

/**
 * A login's answer: the session token and the signed-in account.
 */
public class LoginResponse {
    public String token;
    public Account account;
}
