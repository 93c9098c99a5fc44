// Stand-in for the long-link protocol library (outside code): the reply to a frame, a status with a payload.
package com.laiwang.protocol.core;

public class Response {
    private final Request request;
    private final Constants.Status status;
    private byte[] payload = new byte[0];

    private Response(Request request, Constants.Status status) {
        this.request = request;
        this.status = status;
    }

    public static Builder response(Request request, Constants.Status status) {
        return new Builder(new Response(request, status));
    }

    public Request request() {
        return request;
    }

    public byte[] payload() {
        return payload;
    }

    public Constants.Status status() {
        return status;
    }

    public static class Builder {
        private final Response response;

        Builder(Response response) {
            this.response = response;
        }

        public Builder payload(byte[] payload) {
            response.payload = payload;
            return this;
        }

        public Response build() {
            return response;
        }
    }
}
