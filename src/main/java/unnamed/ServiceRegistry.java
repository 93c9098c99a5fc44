package unnamed;

/**
 * The ServiceLocator's store under the name the framework bundle uses, and the object
 * ServiceLocator.get() returns.
 */
public final class ServiceRegistry {
    static final ServiceRegistry INSTANCE = new ServiceRegistry();

    private ServiceRegistry() {
    }

    public static <T> void register(Class<T> type, T service) {
        ServiceLocator.register(type, service);
    }

    public static <T> void unregister(Class<T> type) {
        ServiceLocator.unregister(type);
    }

    public <T> T getService(Class<T> type) {
        return ServiceLocator.get(type);
    }
}
