// Replacement for the maker's JSON library (com.alibaba:fastjson, not fetched): a JSON object over
// gson's JsonObject with the getters called.
package com.alibaba.fastjson;

import com.google.gson.JsonElement;

public class JSONObject extends JSON {
    private final com.google.gson.JsonObject object;

    public JSONObject() {
        this(new com.google.gson.JsonObject());
    }

    JSONObject(com.google.gson.JsonObject object) {
        this.object = object;
    }

    public Double getDouble(String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsDouble();
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
