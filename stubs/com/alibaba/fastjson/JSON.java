// Stand-in for fastjson's JSON (the maker's JSON library, not fetched): parses and writes JSON by
// handing on to gson. Objects and arrays come back as JSONObject/JSONArray with Integer/Long/
// BigDecimal numbers; @JSONField names and serialize=false are honoured.
package com.alibaba.fastjson;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class JSON {
    static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(f -> {
                JSONField a = f.getAnnotation(JSONField.class);
                return a != null && !a.name().isEmpty() ? a.name() : FieldNamingPolicy.IDENTITY.translateName(f);
            })
            .addSerializationExclusionStrategy(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    JSONField a = f.getAnnotation(JSONField.class);
                    return a != null && !a.serialize();
                }

                @Override
                public boolean shouldSkipClass(Class<?> c) {
                    return false;
                }
            })
            .registerTypeAdapter(JSONObject.class, (JsonDeserializer<Object>) (e, t, c) -> toJava(e))
            .registerTypeAdapter(JSONArray.class, (JsonDeserializer<Object>) (e, t, c) -> toJava(e))
            .create();

    public static Object parse(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return toJava(JsonParser.parseString(text));
        } catch (RuntimeException e) {
            throw new JSONException(e.getMessage(), e);
        }
    }

    public static JSONObject parseObject(String text) {
        Object value = parse(text);
        if (value == null || value instanceof JSONObject) {
            return (JSONObject) value;
        }
        throw new JSONException("not a JSON object: " + text);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return parseObject(text, (Type) clazz);
    }

    public static <T> T parseObject(String text, TypeReference<T> type) {
        return parseObject(text, type.getType());
    }

    public static <T> T parseObject(String text, Type type) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(text, type);
        } catch (RuntimeException e) {
            throw new JSONException(e.getMessage(), e);
        }
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            JsonArray array = JsonParser.parseString(text).getAsJsonArray();
            List<T> list = new ArrayList<>(array.size());
            for (JsonElement e : array) {
                list.add(GSON.fromJson(e, clazz));
            }
            return list;
        } catch (RuntimeException e) {
            throw new JSONException(e.getMessage(), e);
        }
    }

    public static String toJSONString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T toJavaObject(Map<String, Object> json, Class<T> clazz) {
        return GSON.fromJson(GSON.toJsonTree(json), clazz);
    }

    static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            JSONObject object = new JSONObject();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) e).entrySet()) {
                object.put(entry.getKey(), toJava(entry.getValue()));
            }
            return object;
        }
        if (e.isJsonArray()) {
            JSONArray array = new JSONArray();
            for (JsonElement item : (JsonArray) e) {
                array.add(toJava(item));
            }
            return array;
        }
        JsonPrimitive p = (JsonPrimitive) e;
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isString()) {
            return p.getAsString();
        }
        String n = p.getAsString();
        if (n.contains(".") || n.contains("e") || n.contains("E")) {
            return new BigDecimal(n);
        }
        BigInteger big = new BigInteger(n);
        if (big.bitLength() < 32) {
            return big.intValue();
        }
        return big.bitLength() < 64 ? (Object) big.longValue() : big;
    }
}
