/*
 * Bundles the settings for one URL task (a ten-second default timeout and a channel choice) with a
 * success-or-failure callback and a plain response holder carrying URL, status code, body and
 * headers.
 */
package com.dingtalk.quic.http;

import java.util.HashMap;

import unnamed.UrlTaskError;

public class UrlTaskContext {
    public long timeoutMs = 10 * 1000;

    public enum ChannelType {
        /**
         * Each constant carries an explicit int code in value, separate from its ordinal.
         */
        kMultiChannelDefault(0),
        kMultiChannelCellularOnly(1);
        public int value;

        ChannelType(int value) {
            this.value = value;
        }
    }

    public ChannelType channelType = ChannelType.kMultiChannelDefault;

    public interface ResultCallback {
        void onSuccess(Response response);

        void onFailure(UrlTaskError error);
    }

    public static class Response {
        public String url;
        public int statusCode;
        public byte[] body;
        public HashMap<String, String> headers;
    }

}
