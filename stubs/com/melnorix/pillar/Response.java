// Stand-in for the Pillar crypto SDK's Java layer (outside code, absent): the answer of an engine
// call, a code (0 for success) and its bytes.
package com.melnorix.pillar;

public class Response {
    private final int code;
    private final byte[] result;

    public Response(int code, byte[] result) {
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public byte[] getResult() {
        return result;
    }
}
