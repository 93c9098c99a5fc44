/*
 * Divides by 1024 until the value is below 1024 or the unit reaches TB. For example, 1,572,864
 * bytes becomes 1536 KB and then 1.5, which gives "1.5 MB"; anything larger stays in TB.
 */
package unnamed;

import java.util.Locale;

/**
 * Byte counts as text: "512 B", "1.5 KB", "2.0 MB", "1.2 GB".
 */
public class FileSizeFormatter {
    public static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
