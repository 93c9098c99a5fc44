// Stand-in for fastjson's JSONObject (the maker's JSON library, not fetched): an ordered map of
// JSON values with fastjson's typed getters; written and parsed through JSON (gson).
package com.alibaba.fastjson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keys keep their insertion order here. fastjson's default JSONObject is backed by an unordered
 * HashMap unless it is created as ordered.
 */
public class JSONObject extends LinkedHashMap<String, Object> {

    public JSONObject() {
    }

    public JSONObject(Map<String, Object> map) {
        super(map);
    }

    public static JSONObject parseObject(String text) {
        return JSON.parseObject(text);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static <T> T toJavaObject(JSONObject json, Class<T> clazz) {
        return JSON.toJavaObject(json, clazz);
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public Integer getInteger(String key) {
        Object value = get(key);
        if (value == null || value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        String s = value.toString().trim();
        if (s.isEmpty() || "null".equals(s)) {
            return null;
        }
        try {
            return s.contains(".") ? (int) Double.parseDouble(s) : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new JSONException("can not cast to int, value : " + s, e);
        }
    }

    public int getIntValue(String key) {
        Integer value = getInteger(key);
        return value == null ? 0 : value;
    }

    public Double getDouble(String key) {
        Object value = get(key);
        if (value == null || value instanceof Number) {
            return value == null ? null : ((Number) value).doubleValue();
        }
        String s = value.toString().trim();
        if (s.isEmpty() || "null".equals(s)) {
            return null;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new JSONException("can not cast to double, value : " + s, e);
        }
    }

    public Boolean getBoolean(String key) {
        Object value = get(key);
        if (value == null || value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() == 1;
        }
        String s = value.toString().trim();
        if (s.isEmpty() || "null".equals(s)) {
            return null;
        }
        // Any string other than "true" (in any case) or "1" gives false here. fastjson also reads
        // "Y" and "T" as true and "F" and "N" as false, and throws a JSONException for a string it
        // does not recognise.
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    public boolean getBooleanValue(String key) {
        Boolean value = getBoolean(key);
        return value != null && value;
    }

    public <T> T getObject(String key, Class<T> clazz) {
        Object value = get(key);
        return value == null ? null : JSON.parseObject(JSON.toJSONString(value), clazz);
    }

    public JSONObject getJSONObject(String key) {
        return toJSONObject(get(key));
    }

    /** A value read from a JSON object or array as a JSONObject. */
    static JSONObject toJSONObject(Object value) {
        if (value == null || value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) value;
            return new JSONObject(map);
        }
        return JSON.parseObject(value.toString());
    }

    public String toJSONString() {
        return JSON.toJSONString(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }
}
