/*
 * Produces hex output with two separate helpers: SM4 encryption under a key that SM4KeyUtil makes
 * from the given key string, and a two-stage digest. Encryption throws on any failure, while the
 * digest prints the error and returns null, so callers must handle the two differently.
 */
package com.zentafen.kiamsso_sdk.util;

import com.norroro.sdk.sm.SM3Util;
import com.norroro.sdk.sm.SM4KeyUtil;
import com.norroro.sdk.sm.SM4Util;

import java.security.MessageDigest;

import org.bouncycastle.util.encoders.Hex;

public class SMEncryptUtil{

    public static String encryptWithSM4(String key, String data) {
        String enDataHex = null;
        try {
            //生成SM密钥并进行SM4加密
            byte[] enData = SM4Util.encrypt_Ecb_Padding(SM4KeyUtil.generateKey(key), data.getBytes("UTF-8"));
            enDataHex = Hex.toHexString(enData);
        } catch(Exception e) {
            throw new IllegalStateException("SM4 encryption failed", e);
        }
        return enDataHex;
    }

    public static String digestWithShaAndSM3(String resultString){
        String digestDataHex = null;
        try {
            //使用摘要算法SHA
            MessageDigest messageDigest = MessageDigest.getInstance("SHA");
            byte[] resultBytes = messageDigest.digest(resultString.getBytes("UTF-8"));
            //数字摘要：SM3算法，SM3算法是一种杂凑算法，用来进行数字摘要
            byte[] digestData = SM3Util.hash(resultBytes);
            digestDataHex = Hex.toHexString(digestData);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return digestDataHex;
    }

}
