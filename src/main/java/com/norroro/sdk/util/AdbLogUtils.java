package com.norroro.sdk.util;

import java.io.File;
import java.io.IOException;

/**
 * Captures the device log (logcat) into rotating files under a folder.
 */
public class AdbLogUtils {
    private static String adbLogPath;
    private static int sizeMb = 1;

    public static void setAdbLogPath(String path) {
        adbLogPath = path;
    }

    /** Size of one log file in MB. */
    public static void setSize(int mb) {
        sizeMb = mb;
    }

    /**
     * Starts logcat writing to adbLogPath/name.log, rotating through fileCount files of the set
     * size.
     */
    public static Process print(String name, int fileCount) throws IOException {
        if (adbLogPath == null) {
            throw new IOException("adb log path not set");
        }
        File dir = new File(adbLogPath);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String file = new File(dir, name + ".log").getAbsolutePath();
        return Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", "-f", file,
                "-r", String.valueOf(sizeMb * 1024), "-n", String.valueOf(fileCount)});
    }
}
