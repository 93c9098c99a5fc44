// Stand-in for fastjson's JSONArray (the maker's JSON library, not fetched): a list of JSON values;
// written and parsed through JSON (gson).
package com.alibaba.fastjson;

import java.util.ArrayList;
import java.util.Map;

public class JSONArray extends ArrayList<Object> {

    public JSONObject getJSONObject(int index) {
        Object value = get(index);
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
