package unnamed;

import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's service store and event bus. A service is registered under its interface and found by
 * every caller form: get(X.class), getService(X.class) and get().getService(X.class). Listeners are
 * registered under an event class and receive each event published of that class.
 */
public final class ServiceLocator {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();
    private static final Map<Class<?>, List<Listener<?>>> LISTENERS = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    public static <T> void unregister(Class<T> type) {
        SERVICES.remove(type);
    }

    public static <T> T get(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }

    public static <T> T getService(Class<T> type) {
        return get(type);
    }

    /** The store as an object, for callers of the get().getService(X.class) form. */
    public static ServiceRegistry get() {
        return ServiceRegistry.INSTANCE;
    }

    public static <E> void register(Class<E> eventType, Listener<E> listener) {
        LISTENERS.computeIfAbsent(eventType, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public static <E> void removeListener(Class<E> eventType, Listener<E> listener) {
        List<Listener<?>> list = LISTENERS.get(eventType);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * Hands the event to the listeners registered for its class, on the main thread when it is a
     * ThreadModeMessage asking for it, else on the calling thread.
     */
    @SuppressWarnings("unchecked")
    public static void publish(final Object event) {
        List<Listener<?>> list = LISTENERS.get(event.getClass());
        if (list == null) {
            return;
        }
        for (final Listener<?> listener : list) {
            if (event instanceof ThreadModeMessage
                    && ((ThreadModeMessage) event).getThreadMode() == ThreadModeMessage.MAIN_THREAD
                    && Looper.myLooper() != Looper.getMainLooper()) {
                MainThreadHandler.getInstance().post(() -> ((Listener<Object>) listener).onEvent(event));
            } else {
                ((Listener<Object>) listener).onEvent(event);
            }
        }
    }
}
