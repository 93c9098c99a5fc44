/*
 * Turns millisecond timestamps and durations into display strings, mostly through
 * android.text.format.DateUtils with the context from AppContextHolder, and answers calendar
 * questions such as same day, week or month. The relative formatters read the clock, compare its
 * year, month and day with the target's, then return a label resource (today, yesterday, tomorrow)
 * or hand off to the fixed-pattern formatters below them. Shared static LruCache stores hold
 * results: per-timestamp CacheEntry stores expire after CACHE_TTL_MS, while the per-minute and
 * per-local-day string stores behind the four *Cached formatters have no expiry. Most DateUtils
 * calls catch exceptions, log through DebugLog and fall back to formatDateTimeDigits.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.util.LruCache;

import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 日期格式化工具类
 */
public class DateTimeUtils {

    /**
     * Divisor that turns milliseconds into whole seconds in formatDurationMinSec.
     */
    public static final int MILLIS_PER_SECOND = 1000;
    /**
     * Lifetime of a CacheEntry: 900000 ms is 15 minutes, added to the current time when an entry
     * is stored.
     */
    public static final int CACHE_TTL_MS = 900000;
    /**
     * getWeekOfYear returns this plus one, 53, for late-December days that Calendar counts as week
     * 1.
     */
    public static final int WEEKS_PER_YEAR = 52;
    /**
     * Compared with a 1-based month in getWeekOfYear, so 12 means December.
     */
    public static final int MONTHS_PER_YEAR = 12;
    /**
     * Amount added to the current month or year in isBeforeNextMonth and isBeforeNextYear.
     */
    public static final int DEFAULT_STEP = 1;

    private static final long SECOND_IN_MILLIS = DateUtils.SECOND_IN_MILLIS;
    private static final long MINUTE_IN_MILLIS = DateUtils.MINUTE_IN_MILLIS;

    private static final long HOUR_IN_MILLIS = DateUtils.HOUR_IN_MILLIS;

    private static final long DAY_IN_MILLIS = DateUtils.DAY_IN_MILLIS;

    public static final String TAG = DateTimeUtils.class.getSimpleName();
    /**
     * The six CacheEntry stores are keyed by the exact millisecond timestamp, so two timestamps
     * one millisecond apart get separate entries. Each keeps at most 1000 entries, because
     * LruCache counts one unit per entry unless sizeOf is overridden.
     */
    private static LruCache<Long, CacheEntry> sDateOnlyStore = new LruCache<Long, CacheEntry>(
            1000);
    private static LruCache<Long, CacheEntry> sTodayTomorrowTimeStore = new LruCache<Long, CacheEntry>(
            1000);
    private static LruCache<Long, CacheEntry> sTodayTomorrowDateStore = new LruCache<Long, CacheEntry>(
            1000);
    /**
     * Written and read only by formatSmartDateTime, and the only store that
     * clearRelativeDateTimeCache empties.
     */
    private static LruCache<Long, CacheEntry> sDateTimePreferNowYesterdayStore = new LruCache<Long, CacheEntry>(
            1000);
    private static LruCache<Long, CacheEntry> sDateTimeWithPeriodStore = new LruCache<Long, CacheEntry>(
            1000);
    private static LruCache<Long, CacheEntry> sDateTimeStore = new LruCache<Long, CacheEntry>(
            1000);
    /**
     * The four plain String stores have no expiry. sMinuteStore and sTimeOfDayStore are keyed by
     * timestamp / 60000 and serve formatTimeOfDayCached and formatClockTimeCached. sYearDateStore
     * and sYearTimeStore are keyed by local day number and serve formatDateCached and
     * formatYearDateCached.
     */
    private static LruCache<Long, String> sMinuteStore = new LruCache<Long, String>(
            1000);
    private static LruCache<Long, String> sTimeOfDayStore = new LruCache<Long, String>(
            1000);
    private static LruCache<Long, String> sYearDateStore = new LruCache<Long, String>(
            1000);
    private static LruCache<Long, String> sYearTimeStore = new LruCache<Long, String>(
            1000);

    /**
     * Empties all ten stores. The String stores never expire, so a cached string keeps the locale,
     * time zone and 12/24-hour setting that applied when it was formatted until it is evicted here
     * or dropped by LRU.
     */
    public static void clearCaches() {
        sDateOnlyStore.evictAll();
        sTodayTomorrowTimeStore.evictAll();
        sTodayTomorrowDateStore.evictAll();
        sDateTimeWithPeriodStore.evictAll();
        sDateTimeStore.evictAll();
        sDateTimePreferNowYesterdayStore.evictAll();
        sMinuteStore.evictAll();
        sTimeOfDayStore.evictAll();
        sYearDateStore.evictAll();
        sYearTimeStore.evictAll();
    }

    /**
     * Empties only sDateTimePreferNowYesterdayStore, so formatSmartDateTime recomputes while the
     * other stores keep their entries.
     */
    public static void clearRelativeDateTimeCache() {
        sDateTimePreferNowYesterdayStore.evictAll();
    }

    /**
     * Sorts a time into coarse buckets against today's start: recent or today, yesterday, the day
     * before yesterday, this month, a month name for up to three months back, or early. When
     * upToTodayEarlier is true, today returns the same dt_calendar_recent string as future times.
     */
    public static String formatDayPhrase(long time, boolean upToTodayEarlier) {
        long now = TimeProvider.currentTimeMillis();
        long startOfTomorrow = getNextDayStartMillis();
        // Any time at or after the start of tomorrow returns dt_calendar_recent before any other
        // check runs.
        if (time >= startOfTomorrow) {
            return AppContextHolder.getInstance().getContext()
                    .getString(R.string.dt_calendar_recent);
        }
        Calendar cal = CalendarFactory.getCalendar();
        cal.setTimeInMillis(now);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTimeInMillis(time);
        int endYear = cal.get(Calendar.YEAR);
        int endMonth = cal.get(Calendar.MONTH);
        String result = null;
        // More than one calendar year back is always early. With the current year 2, a time in
        // year 0 gives 2 - 0 = 2 > 1, whatever the month.
        if ((year - endYear) > 1) {
            result = AppContextHolder.getInstance().getContext()
                    .getString(R.string.dt_calendar_early);
        } else {
            // Builds today's start from the year, month and day of now with hour, minute and
            // second set to zero. Times from that instant on count as today.
            Calendar todayCal = CalendarFactory.getCalendar();
            todayCal.set(Calendar.YEAR, year);
            todayCal.set(Calendar.MONTH, month);
            todayCal.set(Calendar.DAY_OF_MONTH, day);
            todayCal.set(Calendar.HOUR_OF_DAY, 0);
            todayCal.set(Calendar.MINUTE, 0);
            todayCal.set(Calendar.SECOND, 0);
            long startOfToday = todayCal.getTimeInMillis();
            if (time >= startOfToday) {
                if (upToTodayEarlier) {
                    result = AppContextHolder.getInstance().getContext()
                            .getString(R.string.dt_calendar_recent);
                } else {
                    result = AppContextHolder.getInstance().getContext()
                            .getString(R.string.calendar_today);
                }
            } else {
                // diff is measured from today's start, not from now. A time 24 h or less before
                // midnight is yesterday, and one more day back is the day before yesterday.
                long diff = startOfToday - time;
                if (diff <= DAY_IN_MILLIS) {
                    result = AppContextHolder.getInstance().getContext()
                            .getString(R.string.calendar_yesterday);
                } else if (diff <= 2 * DAY_IN_MILLIS) {
                    result = AppContextHolder.getInstance().getContext()
                            .getString(R.string.calendar_the_day_before_yesterday);
                } else {
                    // Same year: the same month gives dt_calendar_month. One to three months back
                    // gives the month name without year, and four or more gives early. With now in
                    // May (4), February (1) gives 3 and takes the month name, while January (0)
                    // gives 4 and is early.
                    if (year == endYear) {
                        if (month == endMonth) {
                            result = AppContextHolder.getInstance().getContext()
                                    .getString(R.string.dt_calendar_month);
                        } else if ((month - endMonth) < 4) {
                            result = formatDateVariant(time, false);
                        } else {
                            result = AppContextHolder.getInstance().getContext()
                                    .getString(R.string.dt_calendar_early);
                        }
                    } else {
                        // Previous year, since year - endYear is 1 here. Month indices are
                        // 0-based, so this matches up to three months back across the new year:
                        // March with December, February with November or December, January with
                        // October to December. These show month and year.
                        if ((month == 2 && endMonth == 11)
                                || (month == 1 && (endMonth == 11 || endMonth == 10))
                                || (month == 0 && (endMonth == 11
                                        || endMonth == 10 || endMonth == 9))) {
                            result = formatDateVariant(time, true);
                        } else {
                            result = AppContextHolder.getInstance().getContext()
                                    .getString(R.string.dt_calendar_early);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns just now for anything later than one minute ago, including future times. Otherwise
     * it returns a numeric date with year for another year, the 24-hour clock for today, the
     * yesterday label plus clock, or month-day plus clock. Yesterday is matched only as
     * day-of-month minus one within the same month.
     */
    public static String formatRelativeTime(long milliTime) {
        // Reads System.currentTimeMillis, while formatDayPhrase reads TimeProvider, so the two can
        // use different clocks.
        long now = System.currentTimeMillis();
        Context context = AppContextHolder.getInstance().getContext();
        if (milliTime > now - MINUTE_IN_MILLIS) {
            return context.getString(R.string.calendar_just_now);
        }
        Calendar msgCal = CalendarFactory.getCalendar();
        msgCal.setTimeInMillis(now);
        int year = msgCal.get(Calendar.YEAR);
        int month = msgCal.get(Calendar.MONTH);
        int day = msgCal.get(Calendar.DAY_OF_MONTH);
        msgCal.setTimeInMillis(milliTime);
        int endYear = msgCal.get(Calendar.YEAR);
        int endMonth = msgCal.get(Calendar.MONTH);
        int endDay = msgCal.get(Calendar.DAY_OF_MONTH);
        if (year != endYear) {
            return formatYearDateCached(milliTime);
        } else if (endDay == day && month == endMonth) {
            return formatClockTimeCached(milliTime);
        } else if ((day - endDay) == 1 && month == endMonth) {
            return StringUtils.concat(new String[]{context.getString(R.string.calendar_yesterday), " ", formatClockTimeCached(milliTime)});
        } else {
            return StringUtils.concat(new String[]{formatDateCached(milliTime), " ", formatClockTimeCached(milliTime)});
        }
    }

    /**
     * Adds one day to now, then clears hour, minute and second. Calendar.add carries over month
     * and year ends, so the last day of a year rolls to the first day of the next.
     */
    public static long getNextDayStartMillis() {
        long time = TimeProvider.currentTimeMillis();
        Calendar cal = CalendarFactory.getCalendar();
        cal.setTimeInMillis(time);
        cal.add(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Same as the three-argument form with useCache false, so no store is read or written.
     */
    public static String formatRelativeDate(long dateTime,
            boolean preferYesterday) {
        return formatRelativeDate(dateTime, preferYesterday, false);
    }

    /**
     * Delegates with fullTimeFormat false, so today shows the device-default time style.
     */
    public static String formatRelativeDate(long dateTime,
            boolean preferYesterday, boolean useCache) {
        return formatRelativeDateWithOptions(dateTime, preferYesterday,
                useCache, false);
    }

    /**
     * Returns a short relative date: numeric date with year for another year, a clock time for
     * today, the yesterday label, or month-day otherwise. Only same-year results are stored,
     * because the different-year branch skips the put.
     */
    public static String formatRelativeDateWithOptions(long dateTime,
            boolean preferYesterday, boolean useCache, boolean fullTimeFormat) {
        long now = System.currentTimeMillis();
        if (useCache) {
            // sDateOnlyStore is read and written only by this method. It is keyed by the raw
            // timestamp.
            CacheEntry cacheEntry = sDateOnlyStore.get(dateTime);
            // An expired entry is ignored but stays in the store until it is overwritten by the
            // put below or dropped by LRU.
            if (cacheEntry != null && now < cacheEntry.expiryMillis) {
                return cacheEntry.value;
            }
        }
        Calendar calendar = CalendarFactory.getCalendar();
        calendar.setTimeInMillis(now);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTimeInMillis(dateTime);
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH);
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
        String result = null;
        if (year != endYear) {
            result = formatYearDateCached(dateTime);
        } else {
            if (month == endMonth) {
                if (endDay == day) {
                    // fullTimeFormat forces the 24-hour clock. Otherwise formatTimeOfDayCached
                    // passes only FORMAT_SHOW_TIME, so DateUtils follows the device's 12/24-hour
                    // setting.
                    if (fullTimeFormat) {
                        result = formatClockTimeCached(dateTime);
                    } else {
                        result = formatTimeOfDayCached(dateTime);
                    }
                } else if ((day - endDay) == 1) {
                    result = AppContextHolder.getInstance().getContext()
                            .getString(R.string.calendar_yesterday);
                } else {
                    result = formatDateCached(dateTime);
                }
            } else {
                result = formatDateCached(dateTime);
            }
            if (useCache) {
                sDateOnlyStore.put(dateTime, new CacheEntry(result,
                        now + CACHE_TTL_MS));
            }
        }
        return result;
    }

    /**
     * Like formatRelativeDateWithOptions, but every branch includes a time, use24Hour chooses the
     * clock style, and caching depends on the app config instead of a parameter. Results from
     * every branch are stored, unlike the date-only version.
     */
    public static String formatSmartDateTime(long timestamp, boolean use24Hour) {
        long now = System.currentTimeMillis();

        // Caching is on only when the config's isDateCacheEnabled is true. The same flag switches
        // the per-minute and per-day stores inside the *Cached formatters.
        boolean useCache = AppContextHolder.getInstance().getConfig()
                .isDateCacheEnabled();
        if (useCache) {
            CacheEntry cacheEntry = sDateTimePreferNowYesterdayStore
                    .get(timestamp);
            if (cacheEntry != null && now < cacheEntry.expiryMillis) {
                return cacheEntry.value;
            }
        }

        Calendar calendar = CalendarFactory.getCalendar();
        calendar.setTimeInMillis(now);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTimeInMillis(timestamp);
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH);
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
        String result = null;
        if (year != endYear) {
            // Another year gives a numeric date with year and time, in the 24-hour or
            // device-default style.
            result = formatDateTimeAdaptive(timestamp, use24Hour);
        } else if (month == endMonth) {
            if (endDay == day) {
                result = formatSmartTime(timestamp, use24Hour);
            } else if ((day - endDay) == 1) {
                // Builds yesterday label, space and time with the builder from
                // DDStringBuilderProxy, the same builder the digit formatters use.
                result = DDStringBuilderProxy.getDDStringBuilder()
                        .append(AppContextHolder.getInstance().getContext()
                                .getString(R.string.calendar_yesterday))
                        .append(" ").append(formatSmartTime(timestamp, use24Hour)).toString();
            } else {
                result = formatDateOrTimeOfDay(timestamp, use24Hour);
            }
        } else {
            result = formatDateOrTimeOfDay(timestamp, use24Hour);
        }

        if (useCache) {
            sDateTimePreferNowYesterdayStore.put(timestamp,
                    new CacheEntry(result, now + CACHE_TTL_MS));
        }
        return result;
    }

    /**
     * Both branches show date and time. use24Hour forces the 24-hour clock, while false leaves the
     * clock style to the device setting through formatTimeOnly.
     */
    public static String formatDateOrTimeOfDay(long timestamp,
            boolean use24Hour) {
        return use24Hour ? formatDateTimeWithYear(timestamp)
                : formatTimeOnly(timestamp);
    }

    /**
     * Labels today or tomorrow with the 24-hour time appended. Other days in the year get
     * month-day plus time, and another year gets only the numeric date with year, without a time.
     * Tomorrow means day-of-month plus one in the same month, and only same-year results are
     * stored.
     */
    public static String formatTodayTomorrowTime(long timestamp,
            boolean useCache) {
        long now = System.currentTimeMillis();
        if (useCache) {
            CacheEntry cacheEntry = sTodayTomorrowTimeStore.get(timestamp);
            if (cacheEntry != null && now < cacheEntry.expiryMillis) {
                return cacheEntry.value;
            }
        }
        Calendar calendar = CalendarFactory.getCalendar();
        calendar.setTimeInMillis(now);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTimeInMillis(timestamp);
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH);
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
        String result = null;
        if (year != endYear) {
            result = formatYearDateCached(timestamp);
        } else {
            if (endDay == day && month == endMonth) {
                result = AppContextHolder.getInstance().getContext()
                        .getString(R.string.calendar_today)
                        + " " + formatClockTimeCached(timestamp);
            } else if ((endDay - day) == 1 && month == endMonth) {
                result = AppContextHolder.getInstance().getContext()
                        .getString(R.string.calendar_tomorrow)
                        + " " + formatClockTimeCached(timestamp);
            } else {
                result = formatDateCached(timestamp) + " "
                        + formatClockTimeCached(timestamp);
            }
            if (useCache) {
                sTodayTomorrowTimeStore.put(timestamp,
                        new CacheEntry(result, now + CACHE_TTL_MS));
            }
        }
        return result;
    }

    /**
     * Date-only twin of formatTodayTomorrowTime: today or tomorrow labels, otherwise the date
     * followed by the weekday from formatAbbrevDate. The year is shown only when it differs from
     * now, and as in the time version only same-year results are cached.
     */
    public static String formatTodayTomorrowDate(long timestamp,
            boolean useCache) {
        long now = System.currentTimeMillis();
        if (useCache) {
            CacheEntry cacheEntry = sTodayTomorrowDateStore.get(timestamp);
            if (cacheEntry != null && now < cacheEntry.expiryMillis) {
                return cacheEntry.value;
            }
        }
        Calendar calendar = CalendarFactory.getCalendar();
        calendar.setTimeInMillis(now);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTimeInMillis(timestamp);
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH);
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
        String result = null;
        if (year != endYear) {
            result = formatYearDateCached(timestamp) + " "
                    + formatAbbrevDate(timestamp);
        } else {
            if (endDay == day && month == endMonth) {
                result = AppContextHolder.getInstance().getContext()
                        .getString(R.string.calendar_today);
            } else if ((endDay - day) == 1 && month == endMonth) {
                result = AppContextHolder.getInstance().getContext()
                        .getString(R.string.calendar_tomorrow);
            } else {
                result = formatDateCached(timestamp) + " "
                        + formatAbbrevDate(timestamp);
            }
            if (useCache) {
                sTodayTomorrowDateStore.put(timestamp,
                        new CacheEntry(result, now + CACHE_TTL_MS));
            }
        }
        return result;
    }

    /**
     * Asks DateUtils for the weekday in abbreviated form. Callers append it after a date string,
     * and on failure the full digit string is returned instead.
     */
    public static final String formatAbbrevDate(long time) {
        try {
            return DateUtils.formatDateTime(AppContextHolder.getInstance().getContext(), time,
                    DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY);
        } catch (Exception e) {
            DebugLog.logError(TAG, e);
            return formatDateTimeDigits(time);
        }
    }

    /**
     * FORMAT_NO_MONTH_DAY drops the day, leaving an abbreviated month, plus the year when showYear
     * is true. No exception is caught here, so a failure reaches formatDayPhrase.
     */
    public static String formatDateVariant(long time, boolean showYear) {
        if (showYear) {
            return DateUtils.formatDateTime(AppContextHolder.getInstance().getContext(), time,
                    DateUtils.FORMAT_SHOW_YEAR
                            | DateUtils.FORMAT_NO_MONTH_DAY
                            | DateUtils.FORMAT_ABBREV_ALL);
        } else {
            return DateUtils.formatDateTime(AppContextHolder.getInstance().getContext(), time,
                    DateUtils.FORMAT_NO_MONTH_DAY
                            | DateUtils.FORMAT_ABBREV_ALL);
        }
    }

    /**
     * Abbreviated month and year without the day. On failure it returns an empty string without
     * logging, unlike the other formatters.
     */
    public static String formatFullDate(long time) {
        try {
            return DateUtils.formatDateTime(AppContextHolder.getInstance().getContext(), time,
                    DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_NO_MONTH_DAY
                            | DateUtils.FORMAT_ABBREV_ALL);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Chooses between the two per-minute caches: forced 24-hour clock or the device-default clock.
     */
    public static final String formatSmartTime(final long timestamp,
            final boolean use24Hour) {
        if (use24Hour) {
            return formatClockTimeCached(timestamp);
        } else {
            return formatTimeOfDayCached(timestamp);
        }
    }

    /**
     * Device-default clock time, cached per minute when the config allows. Key 1 covers timestamps
     * 60000 to 119999, all of which share one string. This lines up with local minutes as long as
     * the zone offset is a whole number of minutes. Catches Throwable, which is wider than the
     * other formatters.
     */
    public static final String formatTimeOfDayCached(long timestamp) {
        try {
            if (!AppContextHolder.getInstance().getConfig().isDateCacheEnabled()) {
                return DateUtils.formatDateTime(AppContextHolder.getInstance().getContext(),
                        timestamp, DateUtils.FORMAT_SHOW_TIME);
            } else {
                long cacheKey = timestamp / MINUTE_IN_MILLIS;
                // Locking the store makes the get, format and put one step, so two threads missing
                // the same key do not interleave between the check and the write.
                synchronized (sMinuteStore) {
                    String result = sMinuteStore.get(cacheKey);

                    if (result == null) {
                        result = DateUtils.formatDateTime(
                                AppContextHolder.getInstance().getContext(), timestamp,
                                DateUtils.FORMAT_SHOW_TIME);
                        sMinuteStore.put(cacheKey, result);
                    }

                    return result;
                }
            }
        } catch (Throwable e) {
            DebugLog.logError(TAG, e);
            return formatDateTimeDigits(timestamp);
        }
    }

    /**
     * Passes FORMAT_SHOW_TIME with FORMAT_12HOUR, so the result is a 12-hour time only, without a
     * date.
     */
    public static final String formatFullDateTime(long timestamp) {
        try {
            return DateUtils.formatDateTime(AppContextHolder.getInstance().getContext(),
                    timestamp, DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_12HOUR);
        } catch (Exception e) {
            DebugLog.logError(TAG, e);
            return formatDateTimeDigits(timestamp);
        }
    }

    /**
     * Same per-minute scheme as formatTimeOfDayCached, but with FORMAT_24HOUR and its own store,
     * so the 12-hour and 24-hour strings for one minute never overwrite each other.
     */
    public static final String formatClockTimeCached(long timestamp) {
        try {
            if (!AppContextHolder.getInstance().getConfig().isDateCacheEnabled()) {
                return DateUtils.formatDateTime(AppContextHolder.getInstance().getContext(),
                        timestamp,
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_24HOUR);
            } else {
                long minuteIndex = timestamp / MINUTE_IN_MILLIS;
                synchronized (sTimeOfDayStore) {
                    String result = sTimeOfDayStore.get(minuteIndex);
                    if (result == null) {
                        result = DateUtils.formatDateTime(
                                AppContextHolder.getInstance().getContext(), timestamp,
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_24HOUR);
                        sTimeOfDayStore.put(minuteIndex, result);
                    }
                    return result;
                }
            }
        } catch (Exception e) {
            DebugLog.logError(TAG, e);
            return formatDateTimeDigits(timestamp);
        }
    }

    /**
     * Abbreviated month and day without the year. With the config cache on, one string is kept per
     * local day under the key explained below.
     */
    public static String formatDateCached(long timestamp) {
        try {
            if (!AppContextHolder.getInstance().getConfig().isDateCacheEnabled()) {
                return DateUtils.formatDateTime(AppContextHolder.getInstance().getContext(),
                        timestamp,
                        DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_NO_YEAR
                                | DateUtils.FORMAT_ABBREV_ALL);
            } else {
                // The key is the local day number, computed with the zone's offset at that instant
                // (daylight saving is included). With UTC+8 (28800000 ms), timestamp 57599999 gives
                // (57599999 + 28800000) / 86400000 = 0, and timestamp 57600000 gives key 1. Every
                // timestamp on the same local day therefore shares one cached string.
                long tzOffset = TimeZone.getDefault().getOffset(timestamp);
                long days = (timestamp + tzOffset) / DAY_IN_MILLIS;
                synchronized (sYearDateStore) {
                    String cached = sYearDateStore.get(days);

                    if (cached == null) {
                        cached = DateUtils.formatDateTime(
                                AppContextHolder.getInstance().getContext(), timestamp,
                                DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_NO_YEAR
                                        | DateUtils.FORMAT_ABBREV_ALL);
                        sYearDateStore.put(days, cached);
                    }

                    return cached;
                }
            }
        } catch (Exception e) {
            DebugLog.logError(TAG, e);
            return formatDateTimeDigits(timestamp);
        }
    }

    /**
     * Shows a numeric date with year for another year, or the short month-day for the current
     * year. It uses Calendar.getInstance, so the year test uses the default zone and locale.
     */
    public static String formatYearAwareDate(long targetTime) {
        long currentTime = System.currentTimeMillis();
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTimeInMillis(currentTime);
        int currentYear = rightNow.get(Calendar.YEAR);
        rightNow.setTimeInMillis(targetTime);
        int targetYear = rightNow.get(Calendar.YEAR);
        if (currentYear != targetYear) {
            return formatYearDateCached(targetTime);
        } else {
            return formatDateCached(targetTime);
        }
    }

    /**
     * Numeric date with year, cached per local day in sYearTimeStore with the same key as
     * formatDateCached. The separate store keeps the two formats apart for the same day number.
     */
    public static String formatYearDateCached(long timestamp) {
        try {
            if (!AppContextHolder.getInstance().getConfig().isDateCacheEnabled()) {
                return DateUtils.formatDateTime(AppContextHolder.getInstance().getContext(),
                        timestamp,
                        DateUtils.FORMAT_SHOW_YEAR
                                | DateUtils.FORMAT_NUMERIC_DATE);
            } else {
                long tzOffset = TimeZone.getDefault().getOffset(timestamp);
                long days = (timestamp + tzOffset) / DAY_IN_MILLIS;
                synchronized (sYearTimeStore) {
                    String cached = sYearTimeStore.get(days);

                    if (cached == null) {
                        cached = DateUtils
                                .formatDateTime(
                                        AppContextHolder.getInstance().getContext(),
                                        timestamp,
                                        DateUtils.FORMAT_SHOW_YEAR
                                                | DateUtils.FORMAT_NUMERIC_DATE);
                        sYearTimeStore.put(days, cached);
                    }

                    return cached;
                }
            }
        } catch (Exception e) {
            DebugLog.logError(TAG, e);
            return formatDateTimeDigits(timestamp);
        }
    }

    /**
     * Numeric date with year and time. is24Hour adds FORMAT_24HOUR, otherwise DateUtils follows
     * the device setting.
     */
    private static String formatDateTimeAdaptive(long timestamp,
            boolean is24Hour) {
        try {
            if (is24Hour) {
                return DateUtils.formatDateTime(AppContextHolder.getInstance().getContext(),
                        timestamp, DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_SHOW_YEAR
                                | DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_24HOUR
                                | DateUtils.FORMAT_NUMERIC_DATE);
            } else {
                return DateUtils.formatDateTime(AppContextHolder.getInstance().getContext(),
                        timestamp, DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_SHOW_YEAR
                                | DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_NUMERIC_DATE);
            }
        } catch (Exception e) {
            DebugLog.logError(TAG, e);
            return formatDateTimeDigits(timestamp);
        }
    }

    /**
     * Abbreviated date with year and no time.
     */
    public static String formatShortDateTime(long dateTime) {
        try {
            return DateUtils.formatDateTime(AppContextHolder.getInstance().getContext(), dateTime,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                            | DateUtils.FORMAT_ABBREV_ALL);
        } catch (Exception e) {
            DebugLog.logError(TAG, e);
            return formatDateTimeDigits(dateTime);
        }
    }

    /**
     * Date with 24-hour time. Neither FORMAT_SHOW_YEAR nor FORMAT_NO_YEAR is passed, so DateUtils
     * shows the year only when it differs from the current year.
     */
    public static String formatDateTimeWithYear(long dateTime) {
        try {
            return DateUtils.formatDateTime(AppContextHolder.getInstance().getContext(), dateTime,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_24HOUR);
        } catch (Exception e) {
            DebugLog.logError(TAG, e);
            return formatDateTimeDigits(dateTime);
        }
    }

    /**
     * Reads the clock through AppUtils. Another year gives numeric date, year and time; the
     * current year gives date and time in the device clock style.
     */
    public static String formatSmartDate(long targetTime) {
        long currentTime = AppUtils.currentTimeMillis();
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTimeInMillis(currentTime);
        int currentYear = rightNow.get(Calendar.YEAR);
        rightNow.setTimeInMillis(targetTime);
        int targetYear = rightNow.get(Calendar.YEAR);
        if (currentYear != targetYear) {
            return formatDateTimeShort(targetTime);
        } else {
            return formatTimeOnly(targetTime);
        }
    }

    /**
     * Shows a date as well as a time, with the clock style left to the device setting.
     */
    public static String formatTimeOnly(long time) {
        try {
            return DateUtils.formatDateTime(AppContextHolder.getInstance().getContext(), time,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
        } catch (Exception e) {
            DebugLog.logError(TAG, e);
            return formatDateTimeDigits(time);
        }
    }

    /**
     * Numeric date with year and time in the device clock style.
     */
    public static String formatDateTimeShort(long dateTime) {
        try {
            return DateUtils.formatDateTime(AppContextHolder.getInstance().getContext(), dateTime,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                            | DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_NUMERIC_DATE);
        } catch (Exception e) {
            DebugLog.logError(TAG, e);
            return formatDateTimeDigits(dateTime);
        }
    }

    /**
     * Fallback for most formatters. It needs no Context or resources, only the calendar fields.
     * The pattern is zero-padded year-month-day hour:minute:second, then a colon and the unpadded
     * millisecond, so 5 ms ends in ":5" and 50 ms in ":50".
     */
    public static String formatDateTimeDigits(long timestamp) {
        Calendar calendar = CalendarFactory.getCalendar();
        calendar.setTimeInMillis(timestamp);
        DDStringBuilder dram = DDStringBuilderProxy.getDDStringBuilder();
        dram.append(calendar.get(Calendar.YEAR));
        dram.append("-");
        // Calendar.MONTH is 0-based, so one is added before padding: index 0 prints as "01".
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 10) {
            dram.append("0");
        }
        dram.append(month);
        dram.append("-");
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (day < 10) {
            dram.append("0");
        }
        dram.append(day);
        dram.append(" ");
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 10) {
            dram.append("0");
        }
        dram.append(hour);
        dram.append(":");
        int min = calendar.get(Calendar.MINUTE);
        if (min < 10) {
            dram.append("0");
        }
        dram.append(min);
        dram.append(":");
        int sec = calendar.get(Calendar.SECOND);
        if (sec < 10) {
            dram.append("0");
        }
        dram.append(sec);
        dram.append(":");
        dram.append(calendar.get(Calendar.MILLISECOND));
        return dram.toString();
    }

    /**
     * Time-only form of formatDateTimeDigits: padded hour, minute and second, then the unpadded
     * millisecond after a colon.
     */
    public static String formatTimeDigits(long timestamp) {
        Calendar calendar = CalendarFactory.getCalendar();
        calendar.setTimeInMillis(timestamp);
        DDStringBuilder dram = DDStringBuilderProxy.getDDStringBuilder();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 10) {
            dram.append("0");
        }
        dram.append(hour);
        dram.append(":");
        int min = calendar.get(Calendar.MINUTE);
        if (min < 10) {
            dram.append("0");
        }
        dram.append(min);
        dram.append(":");
        int sec = calendar.get(Calendar.SECOND);
        if (sec < 10) {
            dram.append("0");
        }
        dram.append(sec);
        dram.append(":");
        dram.append(calendar.get(Calendar.MILLISECOND));
        return dram.toString();
    }

    /**
     * Builds a slash-wrapped string: year, padded month, day and 24-hour hour, then the raw
     * millisecond timestamp, with a slash before every part and one at the end.
     */
    public static String formatSlashDateTime(long timestamp) {
        Calendar calendar = CalendarFactory.getCalendar();
        calendar.setTimeInMillis(timestamp);
        DDStringBuilder dram = DDStringBuilderProxy.getDDStringBuilder();
        dram.append("/");
        dram.append(calendar.get(Calendar.YEAR));
        dram.append("/");
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 10) {
            dram.append("0");
        }
        dram.append(month);
        dram.append("/");
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (day < 10) {
            dram.append("0");
        }
        dram.append(day);
        dram.append("/");
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 10) {
            dram.append("0");
        }
        dram.append(hour);
        dram.append("/");
        dram.append(timestamp);
        dram.append("/");
        return dram.toString();
    }

    /**
     * Negative input returns "Invalid". Today and yesterday labels come from the given Context and
     * need the same year and month. Every other day, even in another year, gets month-day without
     * a year from formatDateCached.
     */
    public static String formatDayLabel(long dayTime, Context context) {
        String todayText = null;
        if (dayTime < 0) {
            return "Invalid";
        }
        long now = System.currentTimeMillis();
        Calendar cal = CalendarFactory.getCalendar();
        cal.setTimeInMillis(now);
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTimeInMillis(dayTime);
        int targetYear = cal.get(Calendar.YEAR);
        int targetMonth = cal.get(Calendar.MONTH) + 1;
        int targetDay = cal.get(Calendar.DAY_OF_MONTH);
        if (currentYear == targetYear && targetMonth == currentMonth) {
            if (targetDay == currentDay) {
                todayText = context.getResources().getString(
                        R.string.calendar_today);
                return todayText;
            } else if (currentDay - targetDay == 1) {
                todayText = context.getResources().getString(
                        R.string.calendar_yesterday);
                return todayText;
            }
        }
        return formatDateCached(dayTime);
    }

    /**
     * Same label rules as formatDayLabel, but negative input returns an empty string and other
     * days go through formatYearAwareDate, so past years keep their year.
     */
    public static String formatDayLabelOrDate(long dayTime, Context context) {
        if (dayTime < 0) {
            return "";
        }
        long now = System.currentTimeMillis();
        Calendar cal = CalendarFactory.getCalendar();
        cal.setTimeInMillis(now);
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTimeInMillis(dayTime);
        int targetYear = cal.get(Calendar.YEAR);
        int targetMonth = cal.get(Calendar.MONTH) + 1;
        int targetDay = cal.get(Calendar.DAY_OF_MONTH);
        if (currentYear == targetYear && targetMonth == currentMonth) {
            if (targetDay == currentDay) {
                return context.getResources().getString(
                        R.string.calendar_today);
            } else if (currentDay - targetDay == 1) {
                return context.getResources().getString(
                        R.string.calendar_yesterday);
            }
        }
        return formatYearAwareDate(dayTime);
    }

    /**
     * Returns "Invalid" for negative timestamps, otherwise the numeric date with year.
     */
    public static String formatDateOrInvalid(long timestamp) {
        if (timestamp < 0) {
            return "Invalid";
        }
        return formatYearDateCached(timestamp);
    }

    /**
     * Returns "Invalid" for negative timestamps, otherwise a date that shows the year only when it
     * is not the current one.
     */
    public static String formatSmartDateOrInvalid(long timestamp) {
        if (timestamp < 0) {
            return "Invalid";
        }
        return formatYearAwareDate(timestamp);
    }

    /**
     * Builds a 12-hour time with a morning or afternoon word from the resources, then fills both
     * into the date_format_am_pm_hh_mm pattern. Calendar.AM_PM is 0 before noon.
     */
    public static String formatAmPm(long timestamp, Context context) {
        if (timestamp < 0) {
            return "Invalid";
        }
        Calendar cal = CalendarFactory.getCalendar();
        cal.setTimeInMillis(timestamp);
        String time = "";
        String morning = null;
        int am = cal.get(Calendar.AM_PM);
        if (am == 0) {
            morning = context.getResources()
                    .getString(R.string.calendar_morning);
        } else {
            morning = context.getResources().getString(
                    R.string.calendar_afternoon);
        }
        // Calendar.HOUR runs 0 to 11, so 12:05 gives hour 0 and prints "00:05" with the afternoon
        // word.
        int hour = cal.get(Calendar.HOUR);
        if (hour >= 10) {
            time += hour;
        } else {
            time += "0" + hour;
        }
        time += ":";
        int minute = cal.get(Calendar.MINUTE);
        if (minute >= 10) {
            time += minute;
        } else {
            time += "0" + minute;
        }
        return String.format(
                context.getString(R.string.date_format_am_pm_hh_mm), morning,
                time);
    }

    public static String formatTimeOrInvalid(long timestamp) {
        if (timestamp < 0) {
            return "Invalid";
        }
        return formatTimeOfDayCached(timestamp);
    }

    /**
     * Zero-padded 24-hour time without milliseconds, built from the calendar's hour, minute and
     * second. 9 h 5 min 3 s gives "09:05:03".
     */
    public static String formatHms(long timestamp) {
        String time = "";
        Calendar cal = CalendarFactory.getCalendar();
        cal.setTimeInMillis(timestamp);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour >= 10) {
            time += hour;
        } else {
            time += "0" + hour;
        }
        String hstring = time;

        time = "";
        int minute = cal.get(Calendar.MINUTE);
        if (minute >= 10) {
            time += minute;
        } else {
            time += "0" + minute;
        }
        String mstring = time;

        time = "";
        int second = cal.get(Calendar.SECOND);
        if (second >= 10) {
            time += second;
        } else {
            time += "0" + second;
        }
        String sstring = time;
        return String.format("%s:%s:%s", hstring, mstring, sstring);
    }

    /**
     * Uses the caller's Context instead of the shared one: abbreviated weekday with numeric date
     * and year.
     */
    public static String formatDateTimeWithContext(long dateTime, Context context) {
        try {
            return DateUtils.formatDateTime(context, dateTime,
                    DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_WEEKDAY
                            | DateUtils.FORMAT_ABBREV_MONTH
                            | DateUtils.FORMAT_NUMERIC_DATE);
        } catch (Exception e) {
            DebugLog.logError(TAG, e);
            return formatDateTimeDigits(dateTime);
        }
    }

    /**
     * Alias of formatTimeOfDayCached, sharing its per-minute store.
     */
    public static String formatDefaultTime(long timestamp) {
        return formatTimeOfDayCached(timestamp);
    }

    /**
     * Alias of formatDateCached, sharing its per-day store.
     */
    public static String formatDefaultDate(long timestamp) {
        return formatDateCached(timestamp);
    }

    public static String formatDefaultYearDate(long timestamp) {
        return formatYearDateCached(timestamp);
    }

    public static String formatTimeShortDefault(long timestamp) {
        return formatTimeOfDayCached(timestamp);
    }

    public static String formatShortDateTimeDefault(long time) {
        return formatDateTimeShort(time);
    }

    /**
     * Negative input returns "Invalid". Otherwise it gives a year-aware date plus a space and the
     * device-default time, with the year test done on the calendar from CalendarFactory.
     */
    public static String formatDateWithTime(long timestamp) {
        if (timestamp < 0) {
            return "Invalid";
        }
        DDStringBuilder dram = DDStringBuilderProxy.getDDStringBuilder();
        Calendar calendar = CalendarFactory.getCalendar();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currentYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(timestamp);
        int targetYear = calendar.get(Calendar.YEAR);
        if (currentYear != targetYear) {
            dram.append(formatYearDateCached(timestamp));
        } else {
            dram.append(formatDateCached(timestamp));
        }
        dram.append(" ");
        dram.append(formatTimeOfDayCached(timestamp));
        return dram.toString();
    }

    /**
     * Compares DAY_OF_YEAR within one year, so tomorrow is found across a month end. The last day
     * of a year and the next day differ in year and take the first branch instead. Past days,
     * including yesterday, fall to the plain date-and-time branch.
     */
    public static String formatDayLabelFull(long dayTime) {
        if (dayTime < 0) {
            return "Invalid";
        }
        Calendar calendar = CalendarFactory.getCalendar();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currentYear = calendar.get(Calendar.YEAR);
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTimeInMillis(dayTime);
        int targetYear = calendar.get(Calendar.YEAR);
        int targetDay = calendar.get(Calendar.DAY_OF_YEAR);
        if (currentYear != targetYear) {
            return DateUtils.formatDateTime(AppContextHolder.getInstance().getContext(),
                    dayTime,
                    DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_YEAR);
        }
        if (targetDay == currentDay) {
            return StringUtils.concat(new String[]{
                    AppContextHolder.getInstance().getContext()
                            .getString(R.string.calendar_today),
                    " ", formatTimeOfDayCached(dayTime)});
        } else if ((targetDay - currentDay) == 1) {
            return StringUtils.concat(new String[]{
                    AppContextHolder.getInstance().getContext()
                            .getString(R.string.calendar_tomorrow), " ",
                    formatTimeOfDayCached(dayTime)});
        } else {
            return DateUtils.formatDateTime(AppContextHolder.getInstance().getContext(),
                    dayTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
        }
    }

    /**
     * Same layout as formatDateTimeDigits, ending at the padded second with no millisecond part.
     */
    public static String formatDateTimeDigitsNoMillis(long timestamp) {
        Calendar calendar = CalendarFactory.getCalendar();
        calendar.setTimeInMillis(timestamp);
        DDStringBuilder dram = DDStringBuilderProxy.getDDStringBuilder();
        dram.append(calendar.get(Calendar.YEAR));
        dram.append("-");
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 10) {
            dram.append("0");
        }
        dram.append(month);
        dram.append("-");
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (day < 10) {
            dram.append("0");
        }
        dram.append(day);
        dram.append(" ");
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 10) {
            dram.append("0");
        }
        dram.append(hour);
        dram.append(":");
        int min = calendar.get(Calendar.MINUTE);
        if (min < 10) {
            dram.append("0");
        }
        dram.append(min);
        dram.append(":");
        int sec = calendar.get(Calendar.SECOND);
        if (sec < 10) {
            dram.append("0");
        }
        dram.append(sec);
        return dram.toString();
    }

    /**
     * True when cal is before now plus one month. Calendar.add clamps the day, so from the 31st
     * the limit becomes the last day of the next month.
     */
    public static boolean isBeforeNextMonth(Calendar cal) {
        Calendar nextMonth = Calendar.getInstance();
        nextMonth.setTimeInMillis(System.currentTimeMillis());
        nextMonth.add(Calendar.MONTH, DEFAULT_STEP);
        return cal.before(nextMonth);
    }

    /**
     * True when cal is before now plus one year. Adding a year to 29 February clamps to 28
     * February.
     */
    public static boolean isBeforeNextYear(Calendar cal) {
        Calendar nextYear = Calendar.getInstance();
        nextYear.setTimeInMillis(System.currentTimeMillis());
        nextYear.add(Calendar.YEAR, DEFAULT_STEP);
        return cal.before(nextYear);
    }

    /**
     * Both calendars come from Calendar.getInstance, so the day boundary is the default time
     * zone's local midnight.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar oneCal = Calendar.getInstance();
        Calendar twoCal = Calendar.getInstance();
        oneCal.setTimeInMillis(time1);
        twoCal.setTimeInMillis(time2);
        return isSameDay(oneCal, twoCal);
    }

    /**
     * Compares year, month and day-of-month, each read in that calendar's own zone.
     */
    public static boolean isSameDay(Calendar oneCal, Calendar twoCal) {
        return oneCal.get(Calendar.YEAR) == twoCal.get(Calendar.YEAR)
                && oneCal.get(Calendar.MONTH) == twoCal.get(Calendar.MONTH)
                && oneCal.get(Calendar.DAY_OF_MONTH) == twoCal
                        .get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isSameWeek(long time1, long time2) {
        Calendar oneCal = Calendar.getInstance();
        Calendar twoCal = Calendar.getInstance();
        oneCal.setTimeInMillis(time1);
        twoCal.setTimeInMillis(time2);
        return isSameWeek(oneCal, twoCal);
    }

    /**
     * Compares only the numbers from getWeekOfYear, which also sets both calendars' first day of
     * week to Monday.
     */
    public static boolean isSameWeek(Calendar oneCal, Calendar twoCal) {
        int oneWeek = getWeekOfYear(oneCal);
        int twoWeek = getWeekOfYear(twoCal);
        return oneWeek == twoWeek;
    }

    /**
     * Changes the caller's calendar by setting Monday as the first day of the week before reading
     * WEEK_OF_YEAR. How many days week 1 needs still comes from the calendar's locale.
     */
    public static int getWeekOfYear(Calendar cal) {
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        int week = cal.get(Calendar.WEEK_OF_YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        // The last days of December can fall into week 1 of the next year
        if (month == MONTHS_PER_YEAR && week == 1) {
            // 52 + 1 = 53, so a December day that Calendar places in week 1 sorts after week 52 of
            // its own year.
            week = WEEKS_PER_YEAR + 1;
        }
        return week;
    }

    public static boolean isSameMonth(long time1, long time2) {
        Calendar oneCal = Calendar.getInstance();
        Calendar twoCal = Calendar.getInstance();
        oneCal.setTimeInMillis(time1);
        twoCal.setTimeInMillis(time2);
        return isSameMonth(oneCal, twoCal);
    }

    /**
     * Year and month must both match, so the same month in different years is not a match.
     */
    public static boolean isSameMonth(Calendar oneCal, Calendar twoCal) {
        return oneCal.get(Calendar.YEAR) == twoCal.get(Calendar.YEAR)
                && oneCal.get(Calendar.MONTH) == twoCal.get(Calendar.MONTH);
    }

    /**
     * Delegates with ignoreZeroMin false, so a zero minute or hour part is still printed.
     */
    public static String formatDurationShort(Context context, long duration) {
        return formatDuration(context, duration, false);
    }

    public static String formatDuration(Context context, long duration,
            boolean ignoreZeroMin) {
        return formatDurationWithOptions(context, duration, ignoreZeroMin,
                false);
    }

    /**
     * Null context returns null. Up to one minute, including zero or negative input, gives "1"
     * minute. Under an hour gives truncated minutes, so 150000 ms gives 2. Exactly one hour gives
     * 1 hour or 60 minutes depending on minutesAsHours.
     */
    public static String formatDurationWithOptions(Context context,
            long duration, boolean ignoreZeroMin, boolean minutesAsHours) {
        if (context == null) {
            return null;
        }
        if (duration <= MINUTE_IN_MILLIS) {
            return "1"
                    + context.getString(R.string.dt_common_utils_date_min);
        } else if (duration < HOUR_IN_MILLIS) {
            return (duration / MINUTE_IN_MILLIS)
                    + context.getString(R.string.dt_common_utils_date_min);
        } else if (duration == HOUR_IN_MILLIS) {
            if (minutesAsHours) {
                return "1"
                        + context.getString(R.string.dt_common_utils_date_hour);
            } else {
                return (duration / MINUTE_IN_MILLIS)
                        + context.getString(R.string.dt_common_utils_date_min);
            }
        } else if (duration < DAY_IN_MILLIS) {
            // 5400000 ms gives 1 hour and 30 minutes. ignoreZeroMin drops only a zero minute part,
            // so 7200000 ms gives "2" plus the hour unit.
            int hour = (int) (duration / HOUR_IN_MILLIS);
            int minute = (int) ((duration % HOUR_IN_MILLIS) / MINUTE_IN_MILLIS);
            if (!ignoreZeroMin || minute != 0) {
                return hour
                        + context.getString(R.string.dt_common_utils_date_hour)
                        + minute
                        + context.getString(R.string.dt_common_utils_date_min);
            } else {
                return hour
                        + context.getString(R.string.dt_common_utils_date_hour);
            }
        } else {
            // Exactly one day, 86400000 ms, lands here as 1 day 0 hours. The same flag drops a
            // zero hour part at this scale.
            int day = (int) (duration / DAY_IN_MILLIS);
            int hour = (int) ((duration % DAY_IN_MILLIS) / HOUR_IN_MILLIS);
            if (!ignoreZeroMin || hour != 0) {
                return day
                        + context.getString(R.string.dt_common_utils_date_day)
                        + hour
                        + context.getString(R.string.dt_common_utils_date_hour);
            } else {
                return day + context.getString(R.string.dt_common_utils_date_day);
            }
        }
    }

    /**
     * Fills the ${minute}, ${hour} and ${day} placeholders in the spaced templates. The minute
     * range is inclusive, so exactly one hour shows 60 minutes, and 3660000 ms shows 1 hour 1
     * minute.
     */
    public static String formatDurationWithSpaces(Context context, long duration) {
        if (context == null) {
            return null;
        }
        String minStr = context
                .getString(R.string.dt_common_utils_date_min_with_space);
        String hourStr = context
                .getString(R.string.dt_common_utils_date_hour_with_space);
        String dayStr = context
                .getString(R.string.dt_common_utils_date_day_with_space);
        if (duration <= MINUTE_IN_MILLIS) {
            return minStr.replace("${minute}", "1");
        } else if (duration <= HOUR_IN_MILLIS) {
            return minStr.replace("${minute}", String.valueOf(duration
                    / MINUTE_IN_MILLIS));
        } else if (duration < DAY_IN_MILLIS) {
            int hour = (int) (duration / HOUR_IN_MILLIS);
            int minute = (int) ((duration % HOUR_IN_MILLIS) / MINUTE_IN_MILLIS);
            return hourStr.replace("${hour}", String.valueOf(hour)).replace(
                    "${minute}", String.valueOf(minute));
        } else {
            int day = (int) (duration / DAY_IN_MILLIS);
            int hour = (int) ((duration % DAY_IN_MILLIS) / HOUR_IN_MILLIS);
            return dayStr.replace("${day}", String.valueOf(day)).replace(
                    "${hour}", String.valueOf(hour));
        }
    }

    /**
     * Date followed by the abbreviated weekday, with the year shown only for another year. When
     * useCache is true every result is stored in sDateTimeStore for 15 minutes, whichever branch
     * produced it.
     */
    public static String formatDateTimeWithPeriod(long timestamp,
            boolean useCache) {
        long now = System.currentTimeMillis();
        if (useCache) {
            CacheEntry cachedEntry = sDateTimeStore.get(timestamp);
            if (cachedEntry != null && now < cachedEntry.expiryMillis) {
                return cachedEntry.value;
            }
        }
        Calendar calendar = CalendarFactory.getCalendar();
        calendar.setTimeInMillis(now);
        int currentYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(timestamp);
        int targetYear = calendar.get(Calendar.YEAR);
        String result;
        if (currentYear != targetYear) {
            result = StringUtils.concat(new String[]{formatYearDateCached(timestamp), " ", formatAbbrevDate(timestamp)});
        } else {
            result = StringUtils.concat(new String[]{formatDateCached(timestamp), " ",formatAbbrevDate(timestamp)});
        }

        if (useCache) {
            sDateTimeStore.put(timestamp,
                    new CacheEntry(result, now + CACHE_TTL_MS));
        }
        return result;
    }

    /**
     * formatDateTimeWithPeriod with caching on.
     */
    public static String formatDateTimeWithPeriodDefault(long timestamp) {
        return formatDateTimeWithPeriod(timestamp, true);
    }

    /**
     * Date, abbreviated weekday and 24-hour clock, with the year only for another year. It keeps
     * its own 15-minute entries in sDateTimeWithPeriodStore when useStore is true.
     */
    public static String formatYearDateTimeCached(long timestamp,
            boolean useStore) {
        long now = System.currentTimeMillis();
        if (useStore) {
            CacheEntry cachedEntry = sDateTimeWithPeriodStore
                    .get(timestamp);
            if (cachedEntry != null && now < cachedEntry.expiryMillis) {
                return cachedEntry.value;
            }
        }

        Calendar calendar = CalendarFactory.getCalendar();
        calendar.setTimeInMillis(now);
        int currentYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(timestamp);
        int targetYear = calendar.get(Calendar.YEAR);
        String result;
        if (currentYear != targetYear) {
            result = StringUtils.concat(new String[]{formatYearDateCached(timestamp), " ", formatAbbrevDate(timestamp), " ", formatClockTimeCached(timestamp)});
        } else {
            result = StringUtils.concat(new String[]{formatDateCached(timestamp), " ", formatAbbrevDate(timestamp), " " + formatClockTimeCached(timestamp)});
        }
        if (useStore) {
            sDateTimeWithPeriodStore.put(timestamp,
                    new CacheEntry(result, now + CACHE_TTL_MS));
        }
        return result;
    }

    /**
     * formatYearDateTimeCached with the store on.
     */
    public static String formatYearDateTimeDefault(long timestamp) {
        return formatYearDateTimeCached(timestamp, true);
    }

    /**
     * Joins two formatted ends with "~". Different years show full numeric date, year and 24-hour
     * time on both sides. Different days in one year show abbreviated date and 24-hour time
     * without a year on both sides.
     */
    public static String formatDateRange(long beginTime, long endTime) {
        Calendar calendar = CalendarFactory.getCalendar();
        calendar.setTimeInMillis(beginTime);
        int begYear = calendar.get(Calendar.YEAR);
        int begDay = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTimeInMillis(endTime);
        int endYear = calendar.get(Calendar.YEAR);
        int endDay = calendar.get(Calendar.DAY_OF_YEAR);
        if (begYear != endYear) {
            return StringUtils.concat(new String[]{formatDateRangeYear(beginTime), "~", formatDateRangeYear(endTime)});
        } else if (begDay == endDay) {
            // Year and day of year are compared here, so both ends are on one day. On a match the
            // output is full begin date and time, then "~", then the end clock time only.
            return StringUtils.concat(new String[]{formatYearDateTimeCached(beginTime, false), "~", formatClockTimeCached(endTime)});
        } else {
            return StringUtils.concat(new String[]{formatDateRangePart(beginTime), "~", formatDateRangePart(endTime)});
        }
    }

    /**
     * Abbreviated date without year, plus a 24-hour time.
     */
    public static final String formatDateRangePart(long time) {
        try {
            return DateUtils.formatDateTime(AppContextHolder.getInstance().getContext(), time,
                    DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_NO_YEAR
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_24HOUR
                            | DateUtils.FORMAT_ABBREV_ALL);
        } catch (Exception e) {
            DebugLog.logError(TAG, e);
            return formatDateTimeDigits(time);
        }
    }

    /**
     * Numeric date with year and 24-hour time.
     */
    public static String formatDateRangeYear(long time) {
        try {
            return DateUtils.formatDateTime(AppContextHolder.getInstance().getContext(), time,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_YEAR
                            | DateUtils.FORMAT_24HOUR
                            | DateUtils.FORMAT_NUMERIC_DATE);
        } catch (Exception e) {
            DebugLog.logError(TAG, e);
            return formatDateTimeDigits(time);
        }
    }

    /**
     * A day or more gives one fixed resource string. Under a day gives hours and minutes as
     * unpadded strings, so 3900000 ms gives "1" and "5". Under an hour gives a plural minutes
     * string with 0 raised to 1. The result is then wrapped in the and_elapsed_time_above_prefix
     * resource.
     */
    public static String formatElapsedDuration(long duration) {
        Resources res = AppContextHolder.getInstance().getContext()
                .getResources();
        String elapsed = null;
        if (duration >= DAY_IN_MILLIS) {
            elapsed = res.getString(R.string.and_elapsed_time_above_one_day);
        } else if (duration >= HOUR_IN_MILLIS) {
            int hrs = (int) (duration / HOUR_IN_MILLIS);
            int mins = (int) ((duration % HOUR_IN_MILLIS) / MINUTE_IN_MILLIS);
            elapsed = res.getString(R.string.and_elapsed_time_short_format_h_mm,
                    String.valueOf(hrs), String.valueOf(mins));
        } else {
            int mins = (int) (duration / MINUTE_IN_MILLIS);
            if (mins == 0) {
                mins = 1;
            }
            elapsed = res.getQuantityString(R.plurals.duration_minutes,
                    mins, mins);
        }
        return res.getString(R.string.and_elapsed_time_above_prefix, elapsed);
    }

    /**
     * Whole days between now and time, truncated: 36 hours gives 1. With signed false the
     * direction is ignored. With signed true a future time makes delta negative and the result is
     * clamped to 0.
     */
    public static long daysSince(long time, boolean signed) {
        long current = AppUtils.currentTimeMillis();
        long delta = current - time;
        if (!signed) {
            delta = Math.abs(delta);
        }
        long result = delta / DAY_IN_MILLIS;
        return result > 0 ? result : 0;
    }

    /**
     * Moves both ends to local midnight before dividing, so 23:00 to 01:00 the next day counts as
     * 1 day, where the raw two-hour gap would give 0. An end before the start gives a negative
     * count.
     */
    public static int daysBetweenDates(long start, long end) {
        Calendar cal = java.util.Calendar.getInstance();
        cal.setTimeInMillis(start);
        cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
        cal.set(java.util.Calendar.MINUTE, 0);
        cal.set(java.util.Calendar.SECOND, 0);
        cal.set(java.util.Calendar.MILLISECOND, 0);
        long time1 = cal.getTimeInMillis();
        cal.setTimeInMillis(end);
        cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
        cal.set(java.util.Calendar.MINUTE, 0);
        cal.set(java.util.Calendar.SECOND, 0);
        cal.set(java.util.Calendar.MILLISECOND, 0);
        long time2 = cal.getTimeInMillis();
        return (int) (((time2 - time1) / DAY_IN_MILLIS));
    }

    /**
     * Zero or less gives "0" with the seconds unit. 125000 ms gives 2 min 5 sec, and a whole
     * 120000 ms gives only the minutes, because a zero seconds part is skipped.
     */
    public static String formatDurationMinSec(long timeMillis) {
        DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
        if (timeMillis <= 0) {
            sb.append(0).append(AppContextHolder.getInstance().getContext()
                    .getString(R.string.dt_common_sec));
            return sb.toString();
        }
        long totalSecond = timeMillis / MILLIS_PER_SECOND;
        long min = totalSecond / 60;
        long second = totalSecond % 60;
        // True only for 1 to 999 ms, where truncation leaves zero seconds. The value is raised to
        // 1 so the result is never empty.
        if (totalSecond <= 0 && second <= 0) {
            second += 1;
        }
        if (min > 0) {
            sb.append(min).append(AppContextHolder.getInstance().getContext()
                    .getString(R.string.dt_common_min));
        }
        if (second > 0) {
            sb.append(second).append(AppContextHolder.getInstance().getContext()
                    .getString(R.string.dt_common_sec));
        }

        return sb.toString();
    }

    /**
     * Defaults to the minutes:seconds form without an hour field.
     */
    public static String formatMediaDuration(int seconds) {
        return formatMediaDurationWithHours(seconds, false);
    }

    /**
     * Zero or less gives "0:00". Under an hour gives unpadded minutes and padded seconds, so 125 s
     * gives "2:05". With includeHours, 3725 s gives "01:02:05" and 24 hours or more is capped at
     * "23:59:59". Without it, minutes keep growing, so 3725 s gives "62:05".
     */
    public static String formatMediaDurationWithHours(int seconds,
            boolean includeHours) {
        if (seconds <= 0) {
            return "0:00";
        }
        int minutes = seconds / 60;
        String result;
        if (minutes < 60) {
            int remainingSeconds = seconds % 60;
            result = StringUtils.concat(new String[]{formatInteger(minutes), ":",
                    padTwoDigits(remainingSeconds)});
        } else {
            if (includeHours) {
                int hours = minutes / 60;
                if (hours >= 24) {
                    result = "23:59:59";
                } else {
                    minutes = minutes % 60;
                    result = StringUtils.concat(new String[]{padTwoDigits(hours), ":",
                            padTwoDigits(minutes), ":",
                            padTwoDigits(seconds - hours * 3600
                                    - minutes * 60)});
                }
            } else {
                result = StringUtils.concat(new String[]{formatInteger(minutes), ":",
                        padTwoDigits(seconds - minutes * 60)});
            }
        }
        return result;
    }

    /**
     * Pads only 0 to 9, so 5 gives "05" while negative values and values of 10 or more print
     * unchanged.
     */
    public static String padTwoDigits(int value) {
        return (value >= 0 && value < 10) ? StringUtils.concat(new String[]{"0", String.valueOf(value)}) : String.valueOf(value);
    }

    public static String formatInteger(int number) {
        return String.valueOf(number);
    }

    /**
     * A cached string with its absolute expiry time. Readers use it only while the current time is
     * below expiryMillis, and both fields are final.
     */
    static class CacheEntry {

        final String value;
        final long expiryMillis;

        CacheEntry(String value, long expiryMillis) {
            this.value = value;
            this.expiryMillis = expiryMillis;
        }
    }
}
