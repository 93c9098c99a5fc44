/*
 * Thin wrapper over a java.util.HashMap created with the given capacity that forwards each call
 * unchanged, so null keys and the replacement of duplicate keys behave as in HashMap.
 */
package com.zaltero.sdk;

import java.util.Collection;
import java.util.HashMap;

class PV_HashMap<K, V> {
    private HashMap<K, V> mHashMap;

    public PV_HashMap(int capacity) {
        mHashMap = new HashMap<K, V>(capacity);
    }

    public V put(K key, V value) {
        return mHashMap.put(key, value);
    }

    public void putAll(PV_HashMap<K, V> map) {
        mHashMap.putAll(map.mHashMap);
    }

    public V get(K key) {
        return mHashMap.get(key);
    }

    public V remove(K key) {
        return mHashMap.remove(key);
    }

    public int size() {
        return mHashMap.size();
    }

    /**
     * This is HashMap's live view, so removals through it change this map.
     */
    public Collection<V> values() {
        return mHashMap.values();
    }

    public void clear() {
        mHashMap.clear();
    }
}
