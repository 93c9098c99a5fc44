/*
 * Wraps one shared Gson instance, built once in the static block, behind static helpers that turn
 * objects into JSON and JSON back into beans, lists and maps. The instance first consults a
 * mutable map that put fills at runtime, keyed by the type each adapter handles, and also has
 * fixed adapters for OFDColor, RectF and GraphicUnit. The read helpers catch parse failures, print
 * the stack trace and return null. GraphicUnitAdapter picks a concrete class from a "Type" key and
 * parses it by calling back into toBean, so it runs on the same shared instance.
 */
package com.dorvador.ofdview.tools;

import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.dorvador.ofdview.document.models.OFDColor;
import com.dorvador.ofdview.document.models.graphic.GraphicUnit;
import com.dorvador.ofdview.document.models.graphic.OFDImage;
import com.dorvador.ofdview.document.models.graphic.OFDPath;
import com.dorvador.ofdview.document.models.graphic.OFDTextbox;
import com.dorvador.ofdview.document.util.Types;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtil {

    public static final String TAG = "GsonUtil";

    /**
     * Read by the factory each time Gson asks it for an adapter, so entries can be added after
     * gson is created; it is a plain HashMap with no locking, which is why put warns about
     * concurrent calls.
     */
    static private Map<Type, TypeAdapter<?>> typeAdapters = new HashMap<>();
    static private Gson gson;

    private GsonUtil() {

    }

    static {
        gson = new GsonBuilder().registerTypeAdapterFactory(new TypeAdapterFactory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                // Returns null for any type not in the map, which tells Gson to fall through to
                // its other adapters.
                return (TypeAdapter<T>) typeAdapters.get(type.getType());
            }
        })

                .registerTypeAdapter(OFDColor.class, new ColorAdapter())
                .registerTypeAdapter(RectF.class, new RectFAdapter())
                .registerTypeAdapter(GraphicUnit.class, new GraphicUnitAdapter())
                .create();
    }

    /**
     * 非原子操作,应避免多线程同时调用此方法，最好在一个线程中注册所有序列化器
     */
    static public void put(TypeAdapter<?> adapter) {
        if (adapter != null) {
            // The adapter is keyed by the first type findPzdType returns for its class; a second
            // adapter for the same type replaces the first, and a null adapter is ignored.
            Type[] types = Types.findPzdType(adapter.getClass());
            typeAdapters.put(types[0], adapter);
        }
    }

    public static String toJson(Object object) {
        if (gson != null) {
            // Uses the shared instance, so nested RectF, OFDColor and GraphicUnit fields go
            // through the adapters registered above.
            return gson.toJson(object);
        }
        return null;
    }

    public static <T> T toBean(String gsonString, Class<T> cls) {
        T t = null;
        if (gson != null) {
            try {
                // Any exception, such as malformed JSON, leaves t null; Gson also returns null for
                // a null or empty input string.
                t = gson.fromJson(gsonString, cls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }

    public static <T> List<T> toList(String gsonString, Class<T> cls) {
        List<T> list = null;
        if (gson != null) {
            try {
                // getParameterized builds List<cls> at runtime, so elements come back as real cls
                // instances instead of the generic maps Gson makes for an erased element type.
                list = gson.fromJson(gsonString, TypeToken.getParameterized(List.class, cls).getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static <T> List<T> toArrayList(String gsonString, Class<T[]> cls) {
        T[] array = null;
        if (gson != null) {
            try {
                array = gson.fromJson(gsonString, cls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (array == null) {
            return null;
        }
        // Arrays.asList gives a fixed-size list backed by the array: set works, but add and remove
        // throw UnsupportedOperationException.
        return Arrays.asList(array);
    }

    public static <T> List<Map<String, T>> toListMaps(String gsonString) {
        List<Map<String, T>> list = null;
        if (gson != null) {
            try {
                list = gson.fromJson(gsonString, new TypeToken<List<Map<String, T>>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static <T> Map<String, T> toMaps(String gsonString) {
        Map<String, T> map = null;
        if (gson != null) {
            try {
                // Map.class is raw, so values take Gson's plain defaults whatever T the caller
                // expects, e.g. JSON 1 becomes Double 1.0 and nested objects become maps.
                map = gson.fromJson(gsonString, Map.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * eg: {
     * "FileType":"OFD"
     * }
     * fileType 为空时返回 null
     */
    public static String getFileTypeJson(String fileType) {
        if (!TextUtils.isEmpty(fileType)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("FileType", fileType);
                // A JSONException is ignored and also ends in the null return below.
                return jsonObject.toString();
            } catch (JSONException e) {
            }
        }
        return null;
    }

    /**
     * Subclasses supply only write; read is final and always throws, so such an adapter lets Gson
     * serialize its type but makes any parse of that type fail.
     */
    public static abstract class WriteOnlyTypeAdapter<T> extends TypeAdapter<T> {
        @Override
        public final T read(JsonReader reader) {
            throw new UnsupportedOperationException("Only can write");
        }
    }


    static public class RectFAdapter implements JsonDeserializer, JsonSerializer {
        @Override
        public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return readRectF(json, type, context);
        }

        @Override
        public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
            return writeRectF((RectF) src, type, context);
        }

        public RectF readRectF(JsonElement json, Type type, JsonDeserializationContext context) {
            // Expects the array [left, top, width, height] and adds width and height to get right
            // and bottom, e.g. [10, 20, 30, 40] gives RectF(10, 20, 40, 60). Fewer than four
            // numbers throw IndexOutOfBoundsException, while a non-array fails inside toArrayList
            // and returns null.
            List<Float> list = toArrayList(json.toString(), Float[].class);
            if (list == null) {
                return null;
            }
            float left = list.get(0);
            float top = list.get(1);
            float right = list.get(2) + left;
            float bottom = list.get(3) + top;
            return new RectF(left, top, right, bottom);
        }

        public JsonElement writeRectF(RectF src, Type type, JsonSerializationContext context) {
            if (src != null) {
                JsonArray jsonArray = new JsonArray();
                // Writes width and height rather than right and bottom, the inverse of readRectF,
                // so writing then reading gives the same rectangle up to float rounding.
                jsonArray.add(src.left);
                jsonArray.add(src.top);
                jsonArray.add(src.width());
                jsonArray.add(src.height());
                return jsonArray;
            }
            return null;
        }
    }


    static public class ColorAdapter implements JsonDeserializer, JsonSerializer {
        @Override
        public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return readColor(json, type, context);
        }

        @Override
        public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
            return writeColor((OFDColor) src, type, context);
        }

        public OFDColor readColor(JsonElement json, Type type, JsonDeserializationContext context) {
            OFDColor ofdColor = new OFDColor();
            try {
                // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws on
                // anything else; the catch turns a bad or non-string value into an OFDColor with
                // no color set instead of failing the whole parse.
                if (json != null)
                    ofdColor.setColor(Color.parseColor(json.getAsString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ofdColor;
        }

        public JsonElement writeColor(OFDColor src, Type type,
                                      JsonSerializationContext context) {
            // Writes whatever OFDColor.toString returns as a JSON string; reading it back works
            // only if that text is one Color.parseColor accepts.
            return new JsonPrimitive(src.toString());
        }
    }

    static public class GraphicUnitAdapter implements JsonDeserializer, JsonSerializer {
        @Override
        public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return readGraphicUnit(json, type, context);
        }

        @Override
        public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
            return writeGraphicUnit((GraphicUnit) src, type, context);
        }

        public GraphicUnit readGraphicUnit(JsonElement json, Type type, JsonDeserializationContext context) {
            try {
                // Re-parses the element with org.json only to find the "Type" key; a missing or
                // empty Type returns null, as does any value other than the three handled.
                JSONObject object = new JSONObject(json.toString());
                Iterator<String> keys = object.keys();
                String jsonType = null;
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!TextUtils.isEmpty(key) && key.equals("Type")) {
                        jsonType = object.getString(key);
                        break;
                    }
                }
                if (TextUtils.isEmpty(jsonType)) {
                    return null;
                }
                if (jsonType.equals("PathObject")) {
                    // registerTypeAdapter matches GraphicUnit exactly, so parsing OFDPath,
                    // OFDImage or OFDTextbox through toBean uses Gson's reflective adapter and
                    // does not loop back into this method.
                    return toBean(json.toString(), OFDPath.class);
                } else if (jsonType.equals("ImageObject")) {
                    return toBean(json.toString(), OFDImage.class);
                } else if (jsonType.equals("TextObject")) {
                    return toBean(json.toString(), OFDTextbox.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public JsonElement writeGraphicUnit(GraphicUnit src, Type type,
                                            JsonSerializationContext context) {
            // With no type given, context.serialize uses src's runtime class, such as OFDPath, so
            // the subclass fields are written and this adapter is not called again;
            // readGraphicUnit can rebuild the object only if that output carries a "Type" key.
            return context.serialize(src);
        }
    }

}
