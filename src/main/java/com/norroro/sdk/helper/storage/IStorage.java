/*
 * Contract for keyed object storage with insert, update, delete and query. The overloads without a
 * key use the class's simple name as the key.
 */
package com.norroro.sdk.helper.storage;

import java.lang.reflect.Type;

public interface IStorage {
    /**
     * 存object
     */
    boolean insert(Object object);

    /**
     * 存
     */
    boolean insert(String key, Object object);

    boolean delete(String key);

    <T> boolean delete(Class<T> cls);

    boolean update(String key, Object object);

    boolean update(Object object);

    <T> T query(Class<T> cls);

    <T> T query(String key, Class<T> cls);

    <T> T query(String key, Type type);
}
