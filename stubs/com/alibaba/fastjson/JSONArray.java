// Stand-in for fastjson's JSONArray (the maker's JSON library, not fetched): a list of JSON values;
// written and parsed through JSON (gson).
package com.alibaba.fastjson;

import java.util.ArrayList;

public class JSONArray extends ArrayList<Object> {

    public JSONObject getJSONObject(int index) {
        return JSONObject.toJSONObject(get(index));
    }

    public String toJSONString() {
        return JSON.toJSONString(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }
}
