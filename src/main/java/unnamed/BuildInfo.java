/*
 * Copies the OS release, model, maker and display build string from android.os.Build once, when
 * the class loads.
 */
package unnamed;

import android.os.Build;

/**
 * The phone's build.
 */
public final class BuildInfo {
    public static final String osVersion = Build.VERSION.RELEASE;
    public static final String model = Build.MODEL;
    public static final String manufacturer = Build.MANUFACTURER;
    public static final String buildNumber = Build.DISPLAY;

    private BuildInfo() {
    }
}
