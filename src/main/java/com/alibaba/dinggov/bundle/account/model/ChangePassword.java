/*
 * Carries the fields of a password-change request. Objects come only from Builder.build, which
 * checks the type and then the fields that type needs, and the built object exposes them through
 * getters with no setters. The builder has no namespace setter, so every built request has
 * namespace "local".
 */
package com.alibaba.dinggov.bundle.account.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.StringUtils;

public class ChangePassword {
    private String code;
    private String newPwd;
    private String oldPwd;
    private String type;
    private String namespace;
    private String name;
    private String account;

    private ChangePassword(Builder builder) {
        code = builder.code;
        newPwd = builder.newPwd;
        oldPwd = builder.oldPwd;
        type = builder.type;
        account = builder.account;
        name = builder.name;
        namespace = builder.namespace;
    }

    public String getCode() {
        return code;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public String getType() {
        return type;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }

    /**
     * Allowed values for type; FIRST_LOGIN_FORCE_CHANGE carries the value "FIRST_LOGIN_CHANGE",
     * not its own name.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String CHANGE_BY_OLD_PASSWORD = "CHANGE_BY_OLD_PASSWORD";
        String RESET_BY_SMS = "RESET_BY_SMS";
        String FIRST_LOGIN_FORCE_CHANGE = "FIRST_LOGIN_CHANGE";
    }

    public static class Builder {
        private String code;
        private String newPwd;
        private String oldPwd;
        private String type;
        /**
         * A fixed default, since no with-method changes it.
         */
        private String namespace = "local";
        private String account;
        private String name;

        public Builder withOldPassword(String oldPassword) {
            oldPwd = oldPassword;
            return this;
        }

        public Builder withNewPassword(String newPassword) {
            newPwd = newPassword;
            return this;
        }

        public Builder withCode(String code) {
            this.code = code;
            return this;
        }

        public Builder withType(String type) {
            this.type = type;
            return this;
        }

        public Builder withAccount(String account) {
            this.account = account;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        /**
         * A null or unknown type fails all three equals checks.
         */
        private boolean isTypeValid() {
            return Type.CHANGE_BY_OLD_PASSWORD.equals(type) ||
                    Type.RESET_BY_SMS.equals(type) ||
                    Type.FIRST_LOGIN_FORCE_CHANGE.equals(type);
        }

        public ChangePassword build() {
            // Checked before the switch because switching on a null String throws
            // NullPointerException.
            if (!isTypeValid()) {
                throw new RuntimeException("change password type must be valid");
            }
            // Each type requires a different set: an old-password change needs oldPwd and newPwd,
            // an SMS reset needs newPwd, code, account and name, and a first-login change needs
            // oldPwd, newPwd and account. Fields a type does not check pass through unchanged, so
            // an SMS reset given an old password keeps it.
            switch (type) {
                case Type.CHANGE_BY_OLD_PASSWORD:
                    if (StringUtils.isEmpty(oldPwd) || StringUtils.isEmpty(newPwd)) {
                        throw new RuntimeException("old password and new password must not empty");
                    }
                    break;
                case Type.RESET_BY_SMS:
                    // For example, a RESET_BY_SMS builder given newPwd, account and name but no
                    // code throws "params is not enough".
                    if (StringUtils.isEmpty(newPwd) || StringUtils.isEmpty(code) || StringUtils.isEmpty(account) || StringUtils.isEmpty(name)) {
                        throw new RuntimeException("params is not enough");
                    }
                    break;

                case Type.FIRST_LOGIN_FORCE_CHANGE:
                    if (StringUtils.isEmpty(oldPwd) || StringUtils.isEmpty(newPwd) || StringUtils.isEmpty(account)) {
                        throw new RuntimeException("params is not enough");
                    }
                    break;
            }
            return new ChangePassword(this);
        }
    }
}
