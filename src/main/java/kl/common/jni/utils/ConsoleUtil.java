/*
 * Reads console lines through one shared buffered reader, so text buffered by one call is still
 * there for the next. readString returns the default for end of input or a blank line, and null on
 * a read error. readInt parses that result, so non-numeric input, or a read error, throws
 * NumberFormatException.
 */
package kl.common.jni.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ConsoleUtil {
    private static final BufferedReader STDIN_READER = new BufferedReader(new InputStreamReader(System.in));

    public static String readString(String sDefault) {
        String sRet = null;
        try {
            BufferedReader bufferedReader = STDIN_READER;
            sRet = bufferedReader.readLine();
            if (sRet == null || sRet.length() == 0)
                sRet = sDefault;
        } catch (Exception e) {
            sRet = null;
        }
        return sRet;
    }

    public static int readInt(int nDefault) {
        int nRet;
        String sRet;
        sRet = readString(String.valueOf(nDefault));
        nRet = Integer.parseInt(sRet);
        return nRet;
    }
}
