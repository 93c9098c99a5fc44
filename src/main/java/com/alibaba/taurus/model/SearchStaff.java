package com.alibaba.taurus.model;

import java.io.Serializable;

/**
 * A person as the directory search returns it.
 */
public class SearchStaff implements Serializable {

    public static class UserInfo implements Serializable {
        public String displayName;
        /** The person's main job's organisation line, as one text. */
        public String mainJobLineDesc;
        /** The searching user's domain. */
        public String myDomainCode;
    }

    public String accountId;
    public String avatar;
    public String realName;
    public String domainCode;
    public UserInfo userInfo;

    public String getAccountId() {
        return accountId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRealName() {
        return realName;
    }

    public String getDomainCode() {
        return domainCode;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
