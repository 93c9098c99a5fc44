package unnamed;

import java.util.Calendar;

/**
 * A new Calendar in the default time zone and locale.
 */
public class CalendarFactory {
    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }
}
