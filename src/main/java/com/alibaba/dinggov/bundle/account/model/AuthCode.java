package com.alibaba.dinggov.bundle.account.model;

/**
 * A sent SMS code: the ticket that verifySms hands back with it, and seconds until it may be sent again.
 */
public class AuthCode {
    public String ticket;
    public int resendAfter;
}
