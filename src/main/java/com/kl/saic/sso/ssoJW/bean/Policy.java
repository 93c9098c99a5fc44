/*
 * A plain bean with two private strings, each with an unchecked getter and setter, so both read
 * null until they are set.
 */
package com.kl.saic.sso.ssoJW.bean;

/**
 * One downloaded policy: its version (release time) and content text.
 */
public class Policy {
    private String policy_version;
    private String policy_content;

    public String getPolicy_version() {
        return policy_version;
    }

    public void setPolicy_version(String policy_version) {
        this.policy_version = policy_version;
    }

    public String getPolicy_content() {
        return policy_content;
    }

    public void setPolicy_content(String policy_content) {
        this.policy_content = policy_content;
    }
}
