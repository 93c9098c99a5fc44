/*
 * Holds the fields of an SMS verification request: user, mobile and code plus token, ticket,
 * scene, type and activation flag. Values are set only through Builder, which has a method for
 * every field, and build copies them without any checks, so any field can be null. Defaults are
 * namespace "local" and active 0, which is ActiveType.INACTIVE.
 */
package com.alibaba.dinggov.bundle.account.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SmsVerify {
    private String token;
    /**
     * An int flag taking ActiveType values.
     */
    private int active;
    private String name;
    private String mobile;
    private String account;
    private String code;
    private String namespace;
    private String type;
    /**
     * A String scene, unlike the int scene code in CheckPassword.
     */
    private String scene;
    private String ticket;

    public String getToken() {
        return token;
    }

    public String getCode() {
        return code;
    }

    public String getAccount() {
        return account;
    }

    public String getTicket() {
        return ticket;
    }

    public String getScene() {
        return scene;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public int getActive() {
        return active;
    }

    public String getMobile() {
        return mobile;
    }

    private SmsVerify(Builder builder) {
        token = builder.token;
        active = builder.active;
        name = builder.name;
        mobile = builder.mobile;
        account = builder.account;
        code = builder.code;
        namespace = builder.namespace;
        type = builder.type;
        scene = builder.scene;
        ticket = builder.ticket;
    }

    /**
     * Allowed values for type; FORGET_PASSWORD is sent as "FIND_PASSWORD", the same string as in
     * AccountService.VerifyCodeType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String SMS_LOGIN = "SMS_LOGIN";
        String FORGET_PASSWORD = "FIND_PASSWORD";
        String CHANGE_MOBILE = "CHANGE_MOBILE";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActiveType {
        int INACTIVE = 0;
        int ACTIVE = 1;
    }

    public static class Builder {
        private String token;
        /**
         * Stays at the int default 0, INACTIVE, unless withActive is called.
         */
        private int active;
        private String name;
        private String mobile;
        private String account;
        private String code;
        /**
         * The default namespace, kept unless withNamespace overrides it; passing null there stores
         * null.
         */
        private String namespace = "local";
        private String type;
        private String scene;
        private String ticket;

        public Builder withTicket(String ticket) {
            this.ticket = ticket;
            return this;
        }


        public Builder withScene(String scene) {
            this.scene = scene;
            return this;
        }

        public Builder withCode(String code) {
            this.code = code;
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

        public Builder withToken(String token) {
            this.token = token;
            return this;
        }

        public Builder withActive(int active) {
            this.active = active;
            return this;
        }

        public Builder withMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder withNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder withType(String type) {
            this.type = type;
            return this;
        }

        /**
         * Nothing is required: a bare new Builder().build() yields an object whose String fields
         * are all null except namespace.
         */
        public SmsVerify build() {
            return new SmsVerify(this);
        }
    }
}
