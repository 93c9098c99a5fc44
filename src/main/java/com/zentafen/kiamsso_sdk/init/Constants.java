/*
 * Holds process-wide mutable static fields; each stays null until some caller assigns it.
 */
package com.zentafen.kiamsso_sdk.init;

import android.app.Application;

public class Constants {

    public static String mAppId;  //应用标识(默认应用标识)
    public static String mAppKey; //应用标识对应的密钥(默认密钥)
    public static String mHost;

    public static Application mApplication;


}
