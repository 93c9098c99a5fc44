package unnamed;

import java.util.Map;

/**
 * A bundle's activator: start registers the bundle's services and listeners, stop removes them,
 * lazyInit does the bundle's deferred work.
 */
public abstract class BaseActivator {
    public abstract void start(Map<String, Object> args);

    public abstract void stop();

    public abstract void lazyInit();
}
