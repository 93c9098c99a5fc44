/*
 * Wraps the outcome of a cross-language call as a result code, a Type tag and one boxed result.
 * Each value constructor sets code to SUCCESS and the matching Type. The (Type, int) constructor
 * leaves result null and is the only way to carry another code or Type.ERROR. Typed getters check
 * the tag before casting, so asking for the wrong type yields a fallback value rather than a
 * ClassCastException.
 */
package com.alibaba.android.dingtalk.extension.api;

import java.io.Serializable;
import java.util.Map;

/**
 * Standardization of cross-language oriented method return values
 * <p>
 *    for errorCode:
 *      0    - success
 *      -1   - async invoke
 *      1001 - not supported
 *      1002 - unknown error
 *      1003 - system error
 *      1004 - error params
 * </p>
 */
public class ApiResponse implements Serializable{
    public static final int SUCCESS = 0;
    public static final int ASYNC = -1;
    public static final int NOT_SUPPORT = 1001;
    public static final int ERR_UNKNOWN = 1002;
    public static final int ERR_SYSTEM = 1003;
    public static final int ERR_PARAM = 1004;

    /**
     * Only the (Type, int) constructor stores a value other than SUCCESS here, and isSuccess does
     * not read it.
     */
    public final int code;

    public final Type type;
    /**
     * Boxed payload (Integer, Long, Double, Boolean, String or Map), or null for responses built
     * with the (Type, int) constructor.
     */
    public final Object result;

    public ApiResponse(Type type, int errorCode) {
        this.type = type;
        this.code = errorCode;
        this.result = null;
    }

    public ApiResponse(int intValue) {
        this.type = Type.INT;
        this.code = SUCCESS;
        this.result = intValue;
    }

    public ApiResponse(long longValue) {
        this.type = Type.LONG;
        this.code = SUCCESS;
        this.result = longValue;
    }

    public ApiResponse(double doubleValue) {
        this.type = Type.DOUBLE;
        this.code = SUCCESS;
        this.result = doubleValue;
    }

    public ApiResponse(boolean boolValue) {
        this.type = Type.BOOL;
        this.code = SUCCESS;
        this.result = boolValue;
    }

    public ApiResponse(String result) {
        this.type = Type.STRING;
        this.code = SUCCESS;
        this.result = result;
    }

    public ApiResponse(Map<String, String> mapResult) {
        this.type = Type.MAP;
        this.code = SUCCESS;
        this.result = mapResult;
    }

    /**
     * Judged by type alone, so a response counts as failed only when it was built with Type.ERROR,
     * whatever its code.
     */
    public boolean isSuccess() {
        return type != Type.ERROR;
    }

    /**
     * Returns -1 when the tag is not INT or the result is null, so a stored -1 looks the same as a
     * mismatch; read type to tell them apart.
     */
    public int getInt() {
        if (type != Type.INT || result == null) {
            return -1;
        }
        return (int) result;
    }

    public long getLong() {
        if (type != Type.LONG || result == null) {
            return -1L;
        }
        return (long) result;
    }

    /**
     * Falls back to 0, unlike getInt and getLong, which fall back to -1.
     */
    public double getDouble() {
        if (type != Type.DOUBLE || result == null) {
            return 0;
        }
        return (double) result;
    }

    public String getString() {
        if (type != Type.STRING) {
            return null;
        }

        return result instanceof String ? (String) result : null;
    }

    public Map<String, String> getMapResult() {
        if (type != Type.MAP || result == null) {
            return null;
        }
        // Generic parameters are erased at runtime, so only the Map itself is checked and its
        // entries are not verified as strings.
        if (result instanceof Map) {
            return (Map<String, String>) result;
        }
        return null;
    }


    public enum Type {
        ERROR,
        INT,
        LONG,
        DOUBLE,
        BOOL,
        STRING,
        MAP,
    }
}
