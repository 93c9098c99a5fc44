/*
 * Keeps one SMS verification token per process in a static SMSToken, holding only its Base64 SM4
 * ciphertext and the millisecond time it was set. SetToken encrypts the token with the
 * EncryptUtil.SEED key and stamps the time, and getTokenData decrypts with the same key.
 * authSMSAuthToken reports whether a token was set under ten minutes ago, and reset clears both
 * fields. getTokenData does not check the age, so that check comes only from authSMSAuthToken.
 */
package com.kl.saic.sso.ssoJW.helper;

import android.text.TextUtils;

import com.kl.saic.Exception.SmfSdkException;
import com.kl.saic.constant.SmfError;

import java.util.Calendar;

import kl.cds.android.sdk.utils.EncryptUtil;

/*记录sms_token的状态
将sms_token密文缓存在内存中，在使用期间保证安全
*/
public class SMSTokenHelper {
    //短信校验标识，有效期10min
    private static SMSToken SMS_TOKEN = new SMSToken();

    /*********设置SMS_TOKEN***********/
    public static void SetToken(String smstoken_p)
    {
        //将sms_token用内部密钥加密，确保本地内存的安全性
        SMS_TOKEN.setValidTime(getCurrentTimeStamp());
        // smstoken_p must not be null, or getBytes throws. Both directions use the platform
        // default charset, so encrypt and decrypt agree.
        String encryResult = EncryptUtil.B64_SM4Encrypt(EncryptUtil.SEED.getBytes(), smstoken_p.getBytes());
        SMS_TOKEN.setEncryptData(encryResult);//base64的加密数据
    }

    /********获取解密后的sms_token******/
    public static String getTokenData() throws SmfSdkException{
        //获取到内存中的密文数据
        if(TextUtils.isEmpty(SMS_TOKEN.getEncryptData()))
        {
            // An empty ciphertext means no token has been set since start or since reset, so the
            // call fails with the invalid-token error.
            throw new SmfSdkException(SmfError.SSO_JW_SMS_TOKEN_INVALIDATE.getDesc(),
                    SmfError.SSO_JW_SMS_TOKEN_INVALIDATE.getId()+"");
        }

        // The key must match the one used in SetToken, or the stored ciphertext cannot be
        // decrypted.
        return EncryptUtil.B64_SM4Decrypt(EncryptUtil.SEED.getBytes(), SMS_TOKEN.getEncryptData().getBytes());
    }


    /*******重置********/
    public static void reset()
    {
        //将内部内存置空即可
        SMS_TOKEN.setValidTime(0);
        // After this, getTokenData throws and authSMSAuthToken returns false until SetToken is
        // called again.
        SMS_TOKEN.setEncryptData(null);
    }


    //获取当前时间
    private static long getCurrentTimeStamp() {
        Calendar cal = Calendar.getInstance();//使用日历类
        long times7002 = cal.getTimeInMillis();
        return times7002;
    }

    //true表示SMS授权token有效
    public static boolean authSMSAuthToken() {
        if(TextUtils.isEmpty(SMS_TOKEN.getEncryptData())) {
            return false;//未有过授权
        }

        long timerv = (Calendar.getInstance()).getTimeInMillis();
        // Integer division truncates the minutes, so 599,999 ms gives 9 and true, while 600,000 ms
        // gives 10 and false. A clock moved back gives a negative difference, which is also true.
        if((timerv - SMS_TOKEN.getValidTime())/(1000 * 60) < 10) {
            return true;//10min以内
        }

        return false;
    }


    /**
     * A plain holder whose fields are public as well as exposed by getters and setters.
     */
    public static class SMSToken{
        //毫秒时间戳
        public long validTime=0;
        //密文
        public String encryptData;

        public long getValidTime() {
            return validTime;
        }

        public void setValidTime(long validTime) {
            this.validTime = validTime;
        }

        public String getEncryptData() {
            return encryptData;
        }

        public void setEncryptData(String encryptData) {
            this.encryptData = encryptData;
        }
    }

}
