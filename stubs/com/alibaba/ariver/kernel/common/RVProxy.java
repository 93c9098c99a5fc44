// Stand-in for the mini-app container's (the maker's, not fetched) registry of its managers and
// proxies: one implementation per type, set by the host at start.
package com.alibaba.ariver.kernel.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RVProxy {
    private static final Map<Class<?>, Object> sProxies = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        return (T) sProxies.get(type);
    }

    public static <T> void set(Class<T> type, T impl) {
        sProxies.put(type, impl);
    }
}
