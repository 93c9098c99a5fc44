// Stand-in for the long-link protocol library (outside code): one frame, a path with a payload,
// headers and a reply timeout.
package com.laiwang.protocol.core;

public class Request {
    private final String url;
    private final byte[] payload;
    private final java.util.Map<String, String> headers = new java.util.LinkedHashMap<>();
    private int timeout;

    public Request(String url, byte[] payload) {
        this.url = url;
        this.payload = payload;
    }

    public String url() {
        return url;
    }

    public byte[] payload() {
        return payload;
    }

    public String header(String name) {
        return headers.get(name);
    }

    public int timeout() {
        return timeout;
    }

    public static Builder request(String url) {
        return new Builder(url);
    }

    /** Builds a frame: its path, payload, headers and reply timeout (ms). */
    public static class Builder {
        private final String url;
        private byte[] payload = new byte[0];
        private final java.util.Map<String, String> headers = new java.util.LinkedHashMap<>();
        private int timeout;

        Builder(String url) {
            this.url = url;
        }

        public Builder payload(byte[] payload) {
            this.payload = payload;
            return this;
        }

        public Builder header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Request build() {
            Request request = new Request(url, payload);
            request.headers.putAll(headers);
            request.timeout = timeout;
            return request;
        }
    }
}
