/*
 * The data payload type is chosen by the caller through T. Until set, code is 0 and message and
 * data are null; the setters store values without checks.
 */
package com.zentafen.kiamsso_sdk.bean;

/** The server's common reply {"code":..,"message":..,"data":..}. */
public class ResultEntity<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
