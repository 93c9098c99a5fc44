package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The camera's capture interceptors: global ones for every capture, and named lists that a caller
 * passes to one camera screen.
 */
public final class Interceptors {

    private static final List<Interceptor> GLOBAL = new CopyOnWriteArrayList<>();
    private static final ConcurrentHashMap<String, List<Interceptor>> ONCE = new ConcurrentHashMap<>();

    private Interceptors() {
    }

    public static void add(Interceptor interceptor) {
        GLOBAL.add(interceptor);
    }

    public static void remove(Interceptor interceptor) {
        GLOBAL.remove(interceptor);
    }

    public static List<Interceptor> getAll() {
        return new ArrayList<>(GLOBAL);
    }

    public static void putOnceInterceptor(String name, List<Interceptor> interceptors) {
        ONCE.put(name, interceptors);
    }

    /** The named list, taken out: it serves one screen. */
    public static List<Interceptor> getOnceInterceptor(String name) {
        return ONCE.remove(name);
    }
}
