/*
 * Turns millisecond timestamps into text, building a new SimpleDateFormat on each call in the
 * default locale and time zone.
 */
package com.norroro.sdk.util;

import java.text.SimpleDateFormat;

/**
 * 时间格式化
 */

public class CM_DateFormat {


    public static String dateFormat(long date) {

        SimpleDateFormat style = new SimpleDateFormat("yyyy/MM/dd - HH.mm.ss");
        // The long is boxed to a Number, which format reads as epoch milliseconds.
        return style.format(date);

    }

    public static String dateFormat2(long date) {

        SimpleDateFormat style = new SimpleDateFormat("yyyy_MM_dd");
        return style.format(date);

    }
}
