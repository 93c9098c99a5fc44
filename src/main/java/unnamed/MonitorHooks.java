package unnamed;

/**
 * Holds the online monitor's method listener and the installer that OnlineMonitorInit sets up.
 */
public class MonitorHooks {
    public interface MethodListener {
        void beforeMethod(Object thisObject, String methodTag, Object[] args);

        void afterMethod(Object thisObject, String methodTag, Object[] args);
    }

    public interface HookInstaller {
        void hookMethod(Class owner, String methodName, Object... parameterTypes);

        void hookAllConstructors(Class owner);
    }

    public static volatile MethodListener methodListener;
    public static volatile HookInstaller hookInstaller;
}
