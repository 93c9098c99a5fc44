/*
 * Holds the constant tag string "kiamsso_sdk" shared by SDK code.
 */
package com.zentafen.kiamsso_sdk.util;

public class Setting {
    public static final String KIAMSSO_SDK_TAG = "kiamsso_sdk";
    public Setting() {
    }
}
