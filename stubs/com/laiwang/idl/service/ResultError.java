// Stand-in for the IDL RPC library's (outside code) error of a call: the server's code and reason.
package com.laiwang.idl.service;

public class ResultError {
    public String code;
    public String reason;

    public ResultError(String code, String reason) {
        this.code = code;
        this.reason = reason;
    }
}
