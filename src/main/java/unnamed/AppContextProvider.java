package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * The application context, set by the Application at start.
 */
public final class AppContextProvider {

    private static Application application;

    private AppContextProvider() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application get() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }
}
