package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's service registry: a service registered under its interface is found by every caller.
 */
public final class ServiceLocator {

    private static final ConcurrentHashMap<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    public static void unregister(Class<?> type) {
        SERVICES.remove(type);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        return (T) SERVICES.get(type);
    }

    public static <T> T getService(Class<T> type) {
        return get(type);
    }
}
