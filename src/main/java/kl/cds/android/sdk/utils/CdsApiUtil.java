/*
 * Validates fields of a server response, throwing CdsSdkException with a message naming the
 * missing key when a value is null or, for strings, blank (null, empty or whitespace only).
 */
package kl.cds.android.sdk.utils;

import kl.cds.android.sdk.exception.CdsSdkException;

import org.apache.commons.lang3.StringUtils;

public class CdsApiUtil {
    public static void notNull(Object val, String key) throws CdsSdkException {
        if (val == null) {
            throw new CdsSdkException(String.format("服务器响应不正确。丢失数据 %s ",
                    key));
        }
    }

    public static void notBlank(String val, String key) throws CdsSdkException {
        if (StringUtils.isBlank(val)) {
            throw new CdsSdkException(String.format("服务器响应不正确。丢失数据 %s ",
                    key));
        }
    }


}
