// Stand-in for the long-link protocol library (outside code): one frame, a path with a payload.
package com.laiwang.protocol.core;

public class Request {
    private final String url;
    private final byte[] payload;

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
}
