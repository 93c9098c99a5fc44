/*
 * Builds a personal seal file from the locally stored certificate by calling the native KTAuSeal
 * library in three steps. First GeUtils.getCertAndMes supplies the certificate fields and
 * BuildSealInfoGB turns them into Base64 seal-structure data. Then GeUtils.signDataByC signs the
 * decoded bytes with the user's password. Finally KTMakeSealGB assembles the seal, and its Base64
 * output is decoded and written to outPath. Every step returns a message string on failure and
 * null on success, and the native errors are read through GetErrorCode right after the failing
 * call.
 */
package com.renlatix.auseal;

import android.content.Context;
import android.util.Base64;

import com.renlatix.gecert.utils.GeUtils;
import com.renlatix.ofdsignsdk.utils.LogUtils;
import com.renlatix.ofdsignsdk.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class KTAuSeal {
    private static final String TAG = "KTAuSeal";

    static {
        // Runs when the class is first initialized, so the native methods below are bound before
        // any call; if the library is missing, class initialization fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("KTAuSeal");
    }

    /*属性*/
    public static String type = "seg";
    public static String ext = "seg";

    public static native String BuildSealInfoGB(
            String name,
            String userinfo,
            int  versionset,
            String versionclass,
            String ocltype,
            String taskid,
            String nonce,
            String imgdata,
            String imgtype, //图片类型
            int imgwidth,  //图片宽度
            int imgheight  //图片高度
    );

    public static native String KTMakeSealGB(
            String seninfo,
            String imgdata,
            String sign
    );

    public static native  int GetErrorCode();
    /**
     * 简单制章流程
     * 生产印章结构信息 --> 签名 --> 生成印章
     * @param pwd 口令
     * @param outPath 输出文件路径
     * @return 成功返回null，失败返回错误信息
     */
    public static String autoPersonSeal(Context context, String pwd,String imgData, int width, int height, String outPath) {
        // 获取证书信息
        String[] certMes = new String[6];
        // Fills certMes; a non-null return is an error text that is passed straight back to the
        // caller.
        String ret = GeUtils.getCertAndMes(context,certMes);
        if(ret != null){
            return ret;
        }
        String name = certMes[0];
        // Index 1 plus a fixed suffix becomes the seal name; indices 3 and 4 below hold the
        // validity start and end as "yyyy-MM-dd HH:mm:ss".
        String sealNames = certMes[1] + "(移动端专用)";
        // 有效期起止时间转为秒级时间戳
        Date beginDate = Utils.stringToDate(certMes[3],"yyyy-MM-dd HH:mm:ss");
        // Integer division truncates milliseconds, e.g. getTime() 1700000000123 gives
        // "1700000000".
        String beginTime = String.valueOf(beginDate.getTime()/1000);
        Date endDate = Utils.stringToDate(certMes[4],"yyyy-MM-dd HH:mm:ss");
        String endTime = String.valueOf(endDate.getTime()/1000);
        String seninfo = BuildSealInfoGB(name,sealNames,2,
                type.toUpperCase(),type,beginTime,endTime,imgData,"png", width, height);
        // Read the native error code immediately, before another native call can replace it.
        if (Utils.isEmpty(seninfo)) return "生产印章结构信息数据失败:" + GetErrorCode();
        // The signature covers the decoded bytes, while the Base64 string itself is what goes to
        // KTMakeSealGB.
        byte[] bytes = Base64.decode(seninfo,Base64.DEFAULT);

        // 签名
        String[] signMes = new String[2];
        ret = GeUtils.signDataByC(context, pwd,bytes,signMes);
        if(ret != null){
            return ret;
        }
        String sign = signMes[0];
        // 生成印章
        String sealBase64 = KTMakeSealGB(name,seninfo,sign);
        if (Utils.isEmpty(sealBase64)) return "生成印章失败:" + GetErrorCode();
        // 保存成文件
        FileOutputStream fos = null;
        try {
            File file = new File(outPath);
            fos = new FileOutputStream(file);
            // Decoding happens inside the try, so malformed Base64 is reported as a save error
            // like an I/O failure.
            byte[] sealBytes = Base64.decode(sealBase64,Base64.NO_WRAP);
            fos.write(sealBytes);
        } catch (Exception e) {
            LogUtils.d(TAG,"保存印章异常：",e);
            return "保存印章异常";
        } finally {
            // fos stays null if opening the file failed, so close is only attempted on a stream
            // that was opened.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {

                }
            }
        }
        return null;
    }
}
