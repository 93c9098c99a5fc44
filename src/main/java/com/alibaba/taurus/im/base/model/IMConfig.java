/*
 * Holds immutable settings: server and media endpoints, app identity, device and user ids,
 * appLocal, bizKey and an Android Context. Callers create a Builder with the Context, chain
 * setters that each return the same Builder, and finish with build, which passes the Builder to
 * the private constructor to copy every value into final fields. build checks ten of the strings
 * and logs the builder's contents when any is null or empty. It still returns the config in that
 * case, so a bad setting shows up only in the log.
 */
package com.alibaba.taurus.im.base.model;

import android.content.Context;
import android.text.TextUtils;

import unnamed.AppLogger;

public class IMConfig {

    /**
     * Passed as the second argument to AppLogger.e in Builder.build.
     */
    private static final String LOG_TAG = "IMConfig";

    private final String domain;
    private final String appKey;
    private final String mediaHost;
    private final String fileUploadServerAddress;
    private final String longLinkServerAddress;
    private final String appName;
    private final String mediaUrl;
    private final String privateMediaUrl;
    private final String newMediaDomain;
    private final String deviceId;
    private final String appVersion;
    /**
     * A primitive, so an unset user id reads as 0 rather than null and build cannot tell it apart
     * from a real 0.
     */
    private final long userId;
    private final String appLocal;
    private final String bizKey;
    /**
     * Stored exactly as given to the Builder constructor; no setter replaces it.
     */
    private final Context context;

    /**
     * Only build calls this, so each instance is a snapshot of one Builder at the moment build
     * ran; later setter calls on that Builder do not change it.
     */
    private IMConfig(Builder builder) {
        context = builder.context;
        domain = builder.domain;
        appKey = builder.appKey;
        mediaHost = builder.mediaHost;
        fileUploadServerAddress = builder.fileUploadServerAddress;
        longLinkServerAddress = builder.longLinkServerAddress;
        appName = builder.appName;
        mediaUrl = builder.mediaUrl;
        privateMediaUrl = builder.privateMediaUrl;
        newMediaDomain = builder.newMediaDomain;
        deviceId = builder.deviceId;
        appVersion = builder.appVersion;
        userId = builder.userId;
        appLocal = builder.appLocal;
        bizKey = builder.bizKey;
    }

    /**
     * Getters return stored values as they are and apply no defaults, so unset strings come back
     * null.
     */
    public long getUserId() {
        return userId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Context getContext() {
        return context;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getDomain() {
        return domain;
    }

    public String getFileUploadServerAddress() {
        return fileUploadServerAddress;
    }

    public String getLongLinkServerAddress() {
        return longLinkServerAddress;
    }

    public String getMediaHost() {
        return mediaHost;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getNewMediaDomain() {
        return newMediaDomain;
    }

    public String getPrivateMediaUrl() {
        return privateMediaUrl;
    }

    public String getAppLocal() {
        return appLocal;
    }

    public String getBizKey() {
        return bizKey;
    }

    /**
     * Mutable and not synchronized; one Builder can produce several configs, each reflecting the
     * values set so far.
     */
    public static class Builder {
        private String domain;
        private String appKey;
        private String mediaHost;
        private String fileUploadServerAddress;
        private String longLinkServerAddress;
        private String appName;
        private String mediaUrl;
        private String privateMediaUrl;
        private String newMediaDomain;
        private String deviceId;
        private String appVersion;
        private long userId;
        private String bizKey;
        private String appLocal;
        private Context context;

        /**
         * Context is the only constructor argument; every other string starts null, and userId
         * starts at 0, until its setter runs.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        /**
         * No setter validates its argument; checking happens only in build, and only as a log
         * entry.
         */
        public Builder setUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setFileUploadServerAddress(String fileUploadServerAddress) {
            this.fileUploadServerAddress = fileUploadServerAddress;
            return this;
        }

        public Builder setLongLinkServerAddress(String longLinkServerAddress) {
            this.longLinkServerAddress = longLinkServerAddress;
            return this;
        }

        public Builder setMediaHost(String mediaHost) {
            this.mediaHost = mediaHost;
            return this;
        }

        public Builder setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
            return this;
        }

        public Builder setPrivateMediaUrl(String privateMediaUrl) {
            this.privateMediaUrl = privateMediaUrl;
            return this;
        }

        public Builder setNewMediaDomain(String newMediaDomain) {
            this.newMediaDomain = newMediaDomain;
            return this;
        }

        public Builder setBizKey(String bizKey) {
            this.bizKey = bizKey;
            return this;
        }

        public Builder setAppLocal(String appLocal) {
            this.appLocal = appLocal;
            return this;
        }

        /**
         * Example: a builder with every value set except mediaUrl logs one error containing
         * toString() and still returns an IMConfig whose getMediaUrl() is null. privateMediaUrl,
         * newMediaDomain, bizKey and userId are not checked.
         */
        public IMConfig build() {
            if (TextUtils.isEmpty(appKey)
                    || TextUtils.isEmpty(appName)
                    || TextUtils.isEmpty(appVersion)
                    || TextUtils.isEmpty(deviceId)
                    || TextUtils.isEmpty(domain)
                    || TextUtils.isEmpty(fileUploadServerAddress)
                    || TextUtils.isEmpty(longLinkServerAddress)
                    || TextUtils.isEmpty(mediaHost)
                    || TextUtils.isEmpty(mediaUrl)
                    || TextUtils.isEmpty(appLocal)) {
                AppLogger.e("_IM_GD_", LOG_TAG, "Illegal argument for im config:" + this.toString());
            }
            return new IMConfig(this);
        }

        /**
         * Feeds the log line in build; each string is wrapped in quotes, so a null prints as
         * 'null' and an empty value as ''.
         */
        @Override
        public String toString() {
            return "Builder{" +
                    "domain='" + domain + '\'' +
                    ", appKey='" + appKey + '\'' +
                    ", mediaHost='" + mediaHost + '\'' +
                    ", fileUploadServerAddress='" + fileUploadServerAddress + '\'' +
                    ", longLinkServerAddress='" + longLinkServerAddress + '\'' +
                    ", appName='" + appName + '\'' +
                    ", mediaUrl='" + mediaUrl + '\'' +
                    ", privateMediaUrl='" + privateMediaUrl + '\'' +
                    ", newMediaDomain='" + newMediaDomain + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", appVersion='" + appVersion + '\'' +
                    ", userId=" + userId +
                    ", appLocal='" + appLocal + '\'' +
                    '}';
        }
    }
}
