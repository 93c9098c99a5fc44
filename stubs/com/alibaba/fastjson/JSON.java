// Replacement for the maker's JSON library (com.alibaba:fastjson, not fetched): the members called,
// handing on to gson.
package com.alibaba.fastjson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public abstract class JSON {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public static String toJSONString(Object object) {
        return GSON.toJson(object);
    }

    public static JSONObject parseObject(String text) {
        if (text == null) {
            return null;
        }
        JsonElement element = JsonParser.parseString(text);
        return element.isJsonNull() ? null : new JSONObject(element.getAsJsonObject());
    }
}
