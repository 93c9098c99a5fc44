/*
 * Holds a ticket check's code and an untyped map of values; reads give back the stored reference.
 */
package com.zentafen.kiamsso_sdk.bean;

import java.util.Map;

public class ResponseVerifySTBean {
    private int code;
    private Map map;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }
}
