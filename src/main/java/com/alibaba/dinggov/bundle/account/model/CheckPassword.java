/*
 * Holds the parameters of a password check: the password, the name of the encoding applied to it
 * and a scene number. The builder starts from encryptType NONE and scene GESTURE, and build does
 * no validation, so the password may be left null.
 */
package com.alibaba.dinggov.bundle.account.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CheckPassword {
    private String encryptType;
    private String password;
    /**
     * An int scene code taken from Sence.
     */
    private int sence;

    private CheckPassword(Builder builder) {
        encryptType = builder.encryptType;
        password = builder.password;
        sence = builder.sence;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public String getPassword() {
        return password;
    }

    public int getSence() {
        return sence;
    }

    /**
     * Digest names as strings; this class stores the password exactly as given and hashes nothing
     * itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EncryptType {
        String NONE = "NONE";
        String MD5 = "MD5";
        String SM3 = "SM3";
        String SHA_256 = "SHA-256";
    }

    public static class Builder {
        private String encryptType = EncryptType.NONE;
        private String password;
        private int sence = Sence.GESTURE;

        public Builder withSence(int sence) {
            this.sence = sence;
            return this;
        }

        public Builder withEncryptType(String encryptType) {
            this.encryptType = encryptType;
            return this;
        }

        public Builder withPassword(String password) {
            this.password = password;
            return this;
        }

        public CheckPassword build() {
            return new CheckPassword(this);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Sence {
        int CHANGE_PASSWORD = 1;
        int FINGERPRINT = 1;
        int GESTURE = 1;
        int CHANGE_MOBILE = 2;
    }
}
