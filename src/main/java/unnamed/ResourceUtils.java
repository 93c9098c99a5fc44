/*
 * Reads settings stored as string resources and turns them into a flag or a long, using the
 * caller's default when the text is empty or does not parse.
 */
package unnamed;

/**
 * Settings kept as string resources, read as text, flag or number (ResourceHelper's context).
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return ResourceHelper.getString(resId);
    }

    public static boolean getBoolean(int resId, boolean defValue) {
        String value = getString(resId);
        // Only "true" in any case, after trimming, gives true; other non-empty text such as "yes"
        // gives false, not defValue.
        return value == null || value.isEmpty() ? defValue : Boolean.parseBoolean(value.trim());
    }

    public static long getLong(int resId, long defValue) {
        try {
            return Long.parseLong(getString(resId).trim());
        } catch (RuntimeException e) {
            return defValue;
        }
    }
}
