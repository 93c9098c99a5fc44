package com.alibaba.dinggov.bundle.contact.model;

import java.io.Serializable;

/**
 * A personal contact of the user: a person with the memo name the user gave it.
 */
public class ContactModel implements Serializable {
    public String userId;
    public String domainCode;
    public String queryDomainCode;
    public String name;
    public String memoName;
    public String avatar;
    public String orgName;

    public String getName() {
        return name;
    }

    public String getMemoName() {
        return memoName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOrgName() {
        return orgName;
    }
}
