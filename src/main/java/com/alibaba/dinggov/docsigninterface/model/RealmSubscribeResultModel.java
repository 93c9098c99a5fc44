package com.alibaba.dinggov.docsigninterface.model;

import com.alibaba.fastjson.JSONObject;

/**
 * A message on a subscribed channel: its code and data (for docSign, the signing area's changes).
 */
public class RealmSubscribeResultModel {
    private int code;
    private String message;
    private JSONObject data;

    public void setResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
