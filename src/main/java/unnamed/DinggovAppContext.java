/*
 * Gives static access to the Application kept by AppContextHolder; the private constructor stops
 * anyone from making an instance.
 */
package unnamed;

import android.app.Application;

/**
 * The Application, from AppContextHolder.
 */
public final class DinggovAppContext {
    private DinggovAppContext() {
    }

    public static Application getApplication() {
        return AppContextHolder.getInstance().getApplication();
    }
}
