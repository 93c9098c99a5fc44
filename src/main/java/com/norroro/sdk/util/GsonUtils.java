package com.norroro.sdk.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * One Gson for the SDK: object to JSON text and back, and single fields of a JSON object.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String getString(String json, String key) {
        JsonElement element = JsonParser.parseString(json).getAsJsonObject().get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public static int getInt(String json, String key) {
        JsonElement element = JsonParser.parseString(json).getAsJsonObject().get(key);
        return element == null || element.isJsonNull() ? 0 : element.getAsInt();
    }

    public static <T> List<T> parseBeanArr(JsonArray array, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                list.add(GSON.fromJson(element, cls));
            }
        }
        return list;
    }

    /** True when the type, or the raw type of a parameterized one, is cls or a subtype of it. */
    public static boolean isSubObjectOf(Type type, Class<?> cls) {
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        return type instanceof Class && cls.isAssignableFrom((Class<?>) type);
    }
}
