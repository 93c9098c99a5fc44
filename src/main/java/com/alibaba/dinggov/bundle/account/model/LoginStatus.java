package com.alibaba.dinggov.bundle.account.model;

/**
 * Whether the session token is still signed in, and whether the password must be changed first.
 */
public class LoginStatus {
    public boolean login;
    public boolean forceChangePassword;
}
