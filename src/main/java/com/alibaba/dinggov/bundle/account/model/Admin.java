package com.alibaba.dinggov.bundle.account.model;

/**
 * An administrator of the account's tenant.
 */
public class Admin {
    public String accountId;
    public String name;
    public String mobile;
}
