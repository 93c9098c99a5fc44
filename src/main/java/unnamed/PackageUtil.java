/*
 * Reads an installed package's version code, covering the move to long version codes on API 28.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Installed packages' versions.
 */
public final class PackageUtil {
    private PackageUtil() {
    }

    /** The package's version code; 0 when it is not installed. */
    public static int getVersionCode(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // On API 28 and later the long code is cast to int, keeping its low 32 bits (the
            // versionCode part); older releases read the int field.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? (int) info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
