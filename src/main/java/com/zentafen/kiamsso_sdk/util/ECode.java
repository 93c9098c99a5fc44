/*
 * Defines negative integer error codes and maps each one to its Chinese description for display or
 * logging.
 */
package com.zentafen.kiamsso_sdk.util;

public class ECode {
    //二维码内容不是url
    public static final int ERROR_6100 = -6100;
    //网络请求异常
    public static final int ERROR_6150 = -6150;
    //空的接口响应结果
    public static final int ERROR_6160 = -6160;
    //json字符串转java对象异常
    public static final int ERROR_6180 = -6180;
    //json字符串转Map异常
    public static final int ERROR_6181 = -6181;

    public static String getMessgeByCode(int errCode){
         String errMsg = "";
        switch(errCode){
            case ECode.ERROR_6100:
                errMsg = "二维码内容不是url";
                break;
            case ECode.ERROR_6150:
                errMsg = "网络请求异常";
                break;
            case ECode.ERROR_6160:
                errMsg = "空的接口响应结果";
                break;
            case ECode.ERROR_6180:
                errMsg = "json字符串转java对象异常";
                break;
            case ECode.ERROR_6181:
                errMsg = "json字符串转Map异常";
                break;
            // Any code not listed, including zero or positive values, gets the generic
            // custom-error text rather than an empty string.
            default:
                errMsg = "自定义的异常";
                break;
        }
        return errMsg;
    }
}
