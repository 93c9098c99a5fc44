/*
 * Masks parts of a log string by replacing every match of a caller-supplied regex with
 * "EncryptedData=" plus the match's Base64 and a newline. Any failure, such as an invalid pattern,
 * is logged and the original text is returned unchanged.
 */
package com.zentafen.kiamsso_sdk.util.log;

import android.util.Base64;

import com.norroro.sdk.helper.log.LogLite;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MosaicUtils {

    public MosaicUtils() {
    }

    // 将 text 中匹配 start 正则的部分替换为 Base64 编码后的内容
    public static String mosaic(String text, String start) {
        try {
            Pattern pattern = Pattern.compile(start);
            StringBuffer sb = new StringBuffer();
            StringBuffer stringBuffer = new StringBuffer(text);
            Matcher m = pattern.matcher(stringBuffer);
            while (m.find()) {
                String match = m.group();
                if (match != null) {
                    // Base64 text has no $ or backslash, so appendReplacement inserts it
                    // literally.
                    m.appendReplacement(sb, "EncryptedData="+new String(Base64.encode(match.getBytes(), Base64.DEFAULT))+"\n");
                }
            }
            m.appendTail(sb);
            return sb.toString();
        }catch (Throwable e){
            e.printStackTrace();
            LogLite.e("try to mosaic log failed!");
        }
        return text;
    }
}
