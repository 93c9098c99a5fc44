/*
 * Checks native result codes and argument values. Failed result checks and empty strings throw the
 * checked SslSdkException; null or non-positive arguments throw the unchecked
 * IllegalArgumentException.
 */
package com.selladex.sdk.utils;

import com.selladex.sdk.exception.SslSdkException;

import org.apache.commons.lang3.StringUtils;

public class Args {
    /**
     * Only a result of 1 counts as success; for example, res 0 throws with the message "dest:1
     * target:0".
     */
    public static void checkSuc(int res) throws SslSdkException {
        checkNotEqualThrow(1, res);
    }

    public static void checkNotEqualThrow(int des, int target) throws SslSdkException {
        if (des != target) {
            throw new SslSdkException(String.format("checkNotEqualThrow.dest:%d target:%d", des, target));
        }
    }

    public static void notEmptyStr(String str, String name) throws SslSdkException {
        if (StringUtils.isEmpty(str)) {
            throw new SslSdkException(String.format("字符串 %s 不能为空!", name));
        }
    }

    public static Object notNull(Object ob, String name) {
        if (ob == null) {
            throw new IllegalArgumentException(String.format("参数 %s 不能为空!", name));
        }
        return ob;
    }

    /**
     * Zero is rejected as well as negatives. The value is returned so the call can be used inline
     * in an assignment.
     */
    public static int isPositiveNumber(int i, String name) {
        if (i <= 0) {
            throw new IllegalArgumentException(String.format("参数 %s 不能小于1", name));
        }
        return i;
    }
}
