// Stand-in for the maker's Doraemon framework (outside code): the result of a REQUEST artifact.
package com.alibaba.doraemon.request;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class Response {
    private final int statusCode;
    private final byte[] body;
    private final String errorDescription;

    Response(int statusCode, byte[] body, String errorDescription) {
        this.statusCode = statusCode;
        this.body = body;
        this.errorDescription = errorDescription;
    }

    /** True when the exchange completed (any HTTP status); false on a transport error. */
    public boolean isSuccess() {
        return errorDescription == null;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public long dataLength() {
        return body == null ? 0 : body.length;
    }

    public InputStream getResponseBody() {
        return new ByteArrayInputStream(body == null ? new byte[0] : body);
    }
}
