/*
 * Holds process-wide settings in static fields that other SDK code reads and writes directly, and
 * saves three of them to SharedPreferences: the default seal image path, the seal id and the
 * default flag. initSignImageConfig must run first, because it opens the preferences file and
 * loads those values. Until then preferences is null, so editSignImageConif or clearSignImageConif
 * would throw a NullPointerException.
 */
package com.renlatix.ofdsignsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

public class Global {
    public static int screenWidth = 0;//屏幕宽度
    public static int screenHeight = 0;//屏幕高度
    public static boolean bBatchDefalut = false;//图像列表是否选中默认项
    public static boolean bStampTime = false;//是否盖章时获取时间戳
    public static JSONArray sealInfo = new JSONArray();//印章信息列表
    public static boolean bDefalut = false;
    public static String bDefalutSealId = "0";
    public static String defaultCertPwd = "";
    public static final int reqCode = 1199,resultCode =1199;//签名后返回code
    /**
     * 595 by 842 is the A4 page size in points, where one point is 1/72 inch.
     */
    public static final int HEIGHT_A4=842;//A4高度
    public static final int WIDTH_A4=595;//A4宽度

    public static String idCard = "";
    public static String name = "";

    public static String StampTimeIp = "";//时间戳地址
    public static String StampTimePort = "";//时间戳端口

    public static String DefaultSignPicPath = "";//默认签章图片路径
    public static String DefaultSavePicPath = "";//默认截图生成图片路径
    public static String DefaultSignBatchPicPath = "";//批量印章默认签章图片路径

    private static SharedPreferences preferences;

    /**
     * Editor Sign image set
     */
    public static void editSignImageConif(){
        SharedPreferences.Editor edit = preferences.edit();
        // The key spellings must match exactly across the edit, init and clear methods, or saved
        // values will not load.
        edit.putString("DefauleSignPicPath",DefaultSignPicPath);
        edit.putString("bDefalutSealId",bDefalutSealId);
        edit.putBoolean("IsDefault",bDefalut);
        edit.commit();
    }

    /**
     * Init Sign image set
     */
    public static void initSignImageConfig(Context mContext){
        // The file name is "setUp" followed by idCard, so idCard must be set before this call.
        // Changing idCard later has no effect until this method runs again.
        preferences = mContext.getSharedPreferences("setUp"+idCard, Context.MODE_PRIVATE);
        DefaultSignPicPath = preferences.getString("DefauleSignPicPath","");//默认公章图片路径
        bDefalut = preferences.getBoolean("IsDefault",false);
        bDefalutSealId = preferences.getString("bDefalutSealId","0");
    }

    /**
     * Clear Sign image set
     */
    public static void clearSignImageConif(){
        // Only the stored values are reset; the static fields keep their values until
        // initSignImageConfig reloads them.
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("DefauleSignPicPath","");
        edit.putString("bDefalutSealId","0");
        edit.putBoolean("IsDefault",false);
        edit.commit();
    }

}
