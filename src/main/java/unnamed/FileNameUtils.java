package unnamed;

import android.net.Uri;

/**
 * File names from URLs.
 */
public final class FileNameUtils {
    private FileNameUtils() {
    }

    /** The URL path's last segment (split before decoding, so it may hold a "/"), without its extension. */
    public static String getFileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
