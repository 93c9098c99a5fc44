package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Day arithmetic on "yyyy-MM-dd" dates of the traffic records.
 */
public final class TrafficDateUtil {
    private TrafficDateUtil() {
    }

    public static String getPreviousDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(format.parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + date, e);
        }
        day.add(Calendar.DAY_OF_MONTH, -1);
        return format.format(day.getTime());
    }

    /** Whether the first date is a day before the second ("yyyy-MM-dd" sorts as text). */
    public static boolean isBefore(String date, String other) {
        return date.compareTo(other) < 0;
    }
}
