/*
 * Static holder for process-wide values: a ts host and port, plus the screen width and height,
 * which stay empty or zero until assigned.
 */
package com.renlatix.ofdsignsdk.ui;

public class SignFileContents {
    public static String tsIp = "";
    public static int tsPort = 0;
    public static final int bjcyCertValue = 501;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
}
