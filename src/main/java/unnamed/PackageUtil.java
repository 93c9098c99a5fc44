package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Installed packages' versions.
 */
public final class PackageUtil {
    private PackageUtil() {
    }

    /** The package's version code; 0 when it is not installed. */
    public static int getVersionCode(Context context, String packageName) {
        try {
            return (int) context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
