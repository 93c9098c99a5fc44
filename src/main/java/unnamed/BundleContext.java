package unnamed;

import android.app.Application;

/**
 * What a bundle's lifecycle hooks get: the app and the name of the process they run in.
 */
public class BundleContext {
    private final Application application;
    private final String processName;

    public BundleContext(Application application, String processName) {
        this.application = application;
        this.processName = processName;
    }

    public Application getApplication() {
        return application;
    }

    public String getProcessName() {
        return processName;
    }
}
