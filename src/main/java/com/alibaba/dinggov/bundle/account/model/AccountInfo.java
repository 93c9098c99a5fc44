package com.alibaba.dinggov.bundle.account.model;

/**
 * Editable account fields; a null field is left as it is on the server.
 */
public class AccountInfo {
    public String accountId;
    public String name;
    public String mobile;
    public String avatar;
}
