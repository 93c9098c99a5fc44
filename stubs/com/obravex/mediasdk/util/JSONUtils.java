// Stand-in for the media SDK's JSON helpers: a value of a possibly null object, with a default.
package com.obravex.mediasdk.util;

import com.alibaba.fastjson.JSONObject;

public class JSONUtils {
    public static String getString(JSONObject object, String key, String defaultValue) {
        String value = object == null ? null : object.getString(key);
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    public static JSONObject getJSONObject(JSONObject object, String key) {
        return object == null ? null : object.getJSONObject(key);
    }
}
