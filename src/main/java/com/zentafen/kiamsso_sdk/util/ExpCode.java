/*
 * Holds string error codes "-1", "-2" and "-11" as constants.
 */
package com.zentafen.kiamsso_sdk.util;

public class ExpCode {
    public final static String EXPCODE_1= "-1";
    public final static String EXPCODE_2= "-2";

    public final static String EXPCODE_11= "-11";
}
