// Stand-in for the mini-app container's (the maker's, not fetched) null-safe JSON readers.
package com.alibaba.ariver.kernel.common.utils;

import com.alibaba.fastjson.JSONObject;

public class JSONUtils {
    public static String getString(JSONObject json, String key) {
        return getString(json, key, null);
    }

    public static String getString(JSONObject json, String key, String defValue) {
        String value = json == null ? null : json.getString(key);
        return value == null ? defValue : value;
    }

    public static int getInt(JSONObject json, String key) {
        Integer value = json == null ? null : json.getInteger(key);
        return value == null ? 0 : value;
    }

    public static JSONObject getJSONObject(JSONObject json, String key, JSONObject defValue) {
        JSONObject value = json == null ? null : json.getJSONObject(key);
        return value == null ? defValue : value;
    }
}
