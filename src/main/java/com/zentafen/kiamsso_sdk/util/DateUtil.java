/*
 * Formats the current time in the default time zone with a year年month月day日-hour:minute:second
 * pattern, using a new formatter per call.
 */
package com.zentafen.kiamsso_sdk.util;

import java.text.SimpleDateFormat;

public class DateUtil {
    public DateUtil() {
    }

    public static String currentDate() {
        return (new SimpleDateFormat("yyyy年MM月dd日-HH:mm:ss")).format(System.currentTimeMillis());
    }
}
