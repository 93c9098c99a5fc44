package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * This app's version.
 */
public final class VersionUtil {
    private VersionUtil() {
    }

    /** The version code of the app the context (of the given kind) belongs to. */
    public static int getVersionCode(Context context, Class<? extends Context> kind) {
        return PackageUtil.getVersionCode(kind.cast(context), context.getPackageName());
    }

    /** The version name; "" when the package cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
