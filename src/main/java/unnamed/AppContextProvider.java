/*
 * Static access to the holder's application and context, plus the app's version name read from the
 * package manager.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The application context and version, from AppContextHolder.
 */
public final class AppContextProvider {
    private AppContextProvider() {
    }

    public static Context get() {
        return AppContextHolder.getInstance().getContext();
    }

    public static Context getContext() {
        return get();
    }

    public static Application getApplication() {
        return AppContextHolder.getInstance().getApplication();
    }

    public static String getAppVersion() {
        Context context = get();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
