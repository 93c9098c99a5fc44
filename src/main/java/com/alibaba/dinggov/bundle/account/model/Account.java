package com.alibaba.dinggov.bundle.account.model;

import java.io.Serializable;

/**
 * The signed-in account as the account server answers it; realmId is the tenant (enterprise) id.
 */
public class Account implements Serializable {
    public String accountId;
    public String account;
    public String name;
    public String mobile;
    public String realmId;
    public int status;
}
