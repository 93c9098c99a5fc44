package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates as "yyyy-MM-dd" and times as "yyyy-MM-dd HH:mm:ss", in the phone's time zone.
 */
public final class DateUtil {
    private DateUtil() {
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Milliseconds since 1970 of the given time; 0 for text that is no such time. */
    public static long parseDateTime(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime).getTime();
        } catch (ParseException e) {
            Logger.error("DateUtil", "not a time: " + dateTime);
            return 0L;
        }
    }
}
