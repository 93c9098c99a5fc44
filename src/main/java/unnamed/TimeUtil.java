package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Today's date as "yyyy-MM-dd", in the phone's time zone.
 */
public final class TimeUtil {
    private TimeUtil() {
    }

    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
