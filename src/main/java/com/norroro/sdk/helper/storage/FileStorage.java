/*
 * Stores objects as JSON strings in one SharedPreferences file. Every write goes through
 * insert(String, Object), which serializes with GsonUtils and commits at once; update and delete
 * are routed to it. Reads fetch the string and decode it with GsonUtils. The overloads that take
 * only an object or a class use the class's simple name as the key.
 */
package com.norroro.sdk.helper.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.norroro.sdk.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 本地存储文件
 * SharedPreferences
 */
class FileStorage implements IStorage {

    /**
     * Opened once in the constructor and shared by every read and write of this instance.
     */
    private SharedPreferences mySharedPreferences = null;

    public FileStorage(Context mContext, String sPName) {
        // A null or empty name falls back to "kl_config", so StorageManager can pass an unset
        // name.
        sPName = TextUtils.isEmpty(sPName) ? "kl_config" : sPName;
        mySharedPreferences = mContext.getSharedPreferences(sPName, Context.MODE_PRIVATE);
    }

    @Override
    public boolean insert(Object object) {
        // The key is the simple class name, so two classes with the same simple name in different
        // packages overwrite each other.
        return insert(object.getClass().getSimpleName(), object);
    }

    @Override
    public boolean insert(String key, Object object) {
        boolean result = false;
        // An empty key is rejected before any serialization, and the method returns false.
        if (TextUtils.isEmpty(key)) return result;
        try {
            String valueObject = GsonUtils.toJson(object);
            // Remove and put go through the same editor, and commit writes synchronously. The
            // method returns true only when serialization and commit finish without throwing.
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.remove(key);
            editor.putString(key, valueObject);
            editor.commit();
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean delete(String key) {
        // Does not remove the key; it overwrites the entry with GsonUtils' serialization of an
        // empty string.
        return insert(key, "");
    }

    @Override
    public <T> boolean delete(Class<T> cls) {
        return insert(cls.getSimpleName(), "");
    }

    @Override
    public boolean update(String key, Object object) {
        return insert(key, object);
    }

    @Override
    public boolean update(Object object) {
        return insert(object);
    }

    @Override
    public <T> T query(Class<T> cls) {
        return query(cls.getSimpleName(), cls);
    }

    @Override
    public <T> T query(String key, Class<T> cls) {
        T object = null;
        // A missing or empty entry, or a decoding exception (which is logged), gives null.
        if (TextUtils.isEmpty(key)) return object;
        try {
            String json = mySharedPreferences.getString(key, "");
            if (TextUtils.isEmpty(json)) return object;
            object = GsonUtils.fromJson(json, cls);
        } catch (Exception e) {
            Log.e("json", "query " + key, e);
        }
        return object;
    }

    /**
     * Unlike the class-based query, this overload does not check for an empty key.
     */
    @Override
    public <T> T query(String key, Type type) {
        String json = mySharedPreferences.getString(key, "");
        if (TextUtils.isEmpty(json)) return null;
        // A list-type target turns a stored "{}" into "[]", and any other target turns "[]" into
        // "{}". For example, "{}" read as a List type is parsed as an empty array instead of
        // failing on a shape mismatch.
        if (GsonUtils.isSubObjectOf(type, List.class)) {
            if ("".equals(json) || "{}".equals(json)) {
                json = "[]";
            }
        } else {
            if ("".equals(json) || "[]".equals(json)) {
                json = "{}";
            }
        }
        try {
            return GsonUtils.fromJson(json, type);
        } catch (Exception e) {
            Log.e("json", e.getMessage());
            return null;
        }
    }

}
