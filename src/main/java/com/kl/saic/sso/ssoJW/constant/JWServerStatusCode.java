/*
 * Collects server status codes and turns server replies into SmfError values. pauseNewCDSError
 * parses coded CDS messages, getCDSError matches message text against known phrases,
 * getVerifyPINError maps a PIN-check result, getSSOServerDetial extracts bracketed detail text,
 * and getSSOError classifies SSOApiException codes. All members are static and the class keeps no
 * state of its own, except that getCDSError clears the HeadParams cookie on a session-expired
 * reply.
 */
package com.kl.saic.sso.ssoJW.constant;

import android.text.TextUtils;

import com.kl.saic.constant.SmfError;
import com.zentafen.kiamsso_sdk.exception.SSOApiException;

import kl.cds.api.client.logic.bean.HeadParams;

import org.json.JSONObject;

public class JWServerStatusCode {
    /**
     * Outcomes of a PIN check, stored as doubles and compared by getVerifyPINError.
     */
    public static final double CHECK_PIN_SERVER_RIGHT_LOCAL_RIGHT = 0.0;
    public static final double CHECK_PIN_SERVER_RIGHT_LOCAL_NO_CERT= 1.0;
    public static final double CHECK_PIN_FALSE = 2.0;

    //Token临时写死
    public static final String TEMP_SSO_MOBILE_TOKEN = "123456";

    public static final int CODE_SUCCESS = 20000; //成功

    /* 设置密码 */
    public static final String LOCAL_WRONG_PIN_ERROR = "WrongPINException";
    /**
     * Same value, 30601, as SERVER_CHANGE_PWD_OLD_PWD_FALSE.
     */
    public static final int SERVER_PASSWD_ERROR = 30601;           //密码错误
    public static final int SERVER_PASSWD_SYSTEM_ERROR = 40600;    //密码设置异常
    /**
     * Shares the value 30401 with USER_ACTIVED_ALREADY, so a code comparison cannot tell the two
     * apart.
     */
    public static final int SERVER_PWD_SET_ALREADY = 30401;
    public static final int USER_ACTIVED_ALREADY = 30401;

    /* 服务相关 */
    public static final int SERVER_PIN_SERVICE_ERROR = 40700;       //PIN码服务异常
    public static final int SERVER_SERVICE_ERROR = 40500;           //AC服务异常
    public static final int SERVER_QR_AUTH_SYSTEM_ERROR = 40100;   //扫码服务异常

    /* 动态口令 */
    public static final int SERVER_PIN_USER_NOT_EXIST = 30700;	//用户不存在
    public static final int SERVER_PIN_FALSE = 30702;			//PIN码错误
    public static final int SERVER_PIN_NOT_EXIST = 30703;		//用户未设置PIN码

    /* 用户激活 */
    public static final int SERVER_USE_NOT_EXIT = 30500;                 //该用户未使用过该技术
    public static final int SERVER_USE_ACCOUNT_NOT_MATCH_ERROR = 30503; //账号不匹配
    public static final int SERVER_USE_ACTIVE_REPEAT = 30504;			   //该用户已使用该技术

    /* 授权码激活 */
    public static final int SERVER_AUTHCODE_ERROR = 30502;         //授权码无效
    public static final int SERVER_AUTHCODE_OLDTIME_ERROR = 30505; //授权码失效

    /* 重置密码 */
    public static final int SERVER_CHANGE_PWD_OLD_PWD_FALSE = 30601;  //原密码错误
    public static final int SERVER_CHANGE_PWD_AUTH_SMS_FALSE = 30603; //短信验证码错误
    public static final int SERVER_PASSWD_UNUSE_ERROR = 30604;        //用户未设置过密码

    /* 用户登录 */
    public static final int SERVER_GET_ST_TGT_FAILED = 30101;  //ST获取TGT失败
    public static final int SERVER_GET_ST_TGT_NOT_EXIST = 30102;  //ST对应TGT不存在
    public static final int SERVER_AUTH_FAILED = 30104;  //认证失败 （验证PIN码，短信验证码）
    public static final int SERVER_PWD_FALSE = 30106;          //密码错误
    public static final int SERVER_PWD_FALSE_OLD = 50201;
    public static final int SERVER_USERINFO_NO_EXIST = 30105;     //用户信息不存在
    public static final int SERVER_USERINFO_NO_EXIST_OLD = 50301;
    public static final int SERVER_USERINFO_NOT_ACTIVE = 30108;   //用户信息未激活(PIN码用户)
    public static final int SERVER_USERINFO_NOT_ACTIVE_OLD = 50206;
    public static final int SERVER_LOGIN_ERROR = 30107;  //SSO管理端登录失败

    /* 用户状态查询 */
    public static final int SERVER_QR_SEARCH_TGT_FAILED = 30204;    //ST对应TGT错误
    public static final int SERVER_QR_SEARCH_TGT_NOT_EXIST = 30205; //ST对应TGT不存在


    /**
     * Tests equality by subtracting and comparing with zero: 2.0 gives VERIFYPIN_FAILED, while 1.0
     * and every other value, including 0.0, give the no-local-cert error.
     */
    public static SmfError getVerifyPINError(double i) {
        if(0 == i - CHECK_PIN_SERVER_RIGHT_LOCAL_NO_CERT){
            return SmfError.SSO_JW_AUTH_PWD_FAILED_NOCERT_LOCAL_HASCERT_OTHER_TERM;
        }else if(0 == i - CHECK_PIN_FALSE){
            return SmfError.SSO_JW_VERIFYPIN_FAILED;
        }else{
            return SmfError.SSO_JW_AUTH_PWD_FAILED_NOCERT_LOCAL_HASCERT_OTHER_TERM;
        }
    }

    /**
     * 新版服务器错误信息
     */
    public static SmfError pauseNewCDSError(String msg, String defaultCode) {
        // A null msg becomes empty. The method splits msg on ||, and with two or more parts it
        // tries the last part as JSON with code and message, else it reads the second part as
        // code:message. For example, x||30702:bad PIN gives code 30702 and message bad PIN, while
        // a||b||{"code":30601,"message":"m"} gives 30601 and m. Without || the code stays
        // defaultCode.
        if(msg == null){
            msg = "";
        }
        String code = defaultCode;
        String message = msg;
        try{
            String[] arr = msg.split("\\|\\|");
            if(arr.length > 1){
                message = arr[1];
                boolean hasMessage = false;
                try {
                    JSONObject obj = new JSONObject(arr[arr.length - 1]);
                    // Any failure here, such as a non-JSON last part or a missing key, leaves
                    // hasMessage false and falls through to the colon format.
                    code = obj.getInt("code") + "";
                    message = obj.getString("message");
                    hasMessage = true;
                } catch (Exception e) {
                }
                // 没有JSON中的message时，从"code:message"格式中解析
                if(!hasMessage && message.contains(":")){
                    // Only the first two colon pieces are used, so a:b:c gives message b; a
                    // trailing colon leaves one piece, and the index error goes to the outer
                    // catch.
                    String[] subArr = message.split(":");
                    code = subArr[0];
                    message = subArr[1];
                }
            }

            double codeDouble = Double.parseDouble(code);
            // When no known SmfError matches, a new one is built from the numeric code, with
            // message used for both texts.
            SmfError error = SmfError.valueof(codeDouble,true);
            if(null == error){
                error = new SmfError(codeDouble,message, message);
            }
            return error;

        }catch(Exception e){
            e.printStackTrace();
            // On any parse error the result takes defaultCode as its code, or -1000 if that is not
            // numeric, with the raw msg as its text.
            double censusCode = -1000;
            try {
                censusCode = Double.parseDouble(defaultCode);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return new SmfError(censusCode, msg, msg);
        }
    }


    /**
     * 根据服务端返回的错误信息匹配错误码
     */
    public static SmfError getCDSError(String msg, SmfError defaultError){
        // Checks the phrases in order and the first hit wins, so a message holding both 不存在 and
        // 用户信息 maps to the no-userinfo error; unmatched text returns defaultError. msg must not be
        // null.
        SmfError error = null;
        if (msg.contains("网络连接")) {
            error = SmfError.SSO_JW_FAILED_CDS_SERVER_CONNECT_FAILED;
        }else if (msg.contains("不唯一") || msg.contains("不存在")) {//用户信息不唯一，请咨询客户管理人员|| 用户不存在
            error = SmfError.SSO_JW_INIT_CDS_NO_USERINFO_FAILED;
        }else if (msg.contains("管理端服务处理失败")) { //反激活，管理端服务处理失败
            error = SmfError.SSO_JW_INIT_CDS_SERVER_ERROR_FAILED;
        }else if (msg.contains("用户信息")) {                   //发送短信时
            error = SmfError.SSO_JW_AUTHCODE_SEND_FAILED_USER_INFO_ERROR;
        }else if (msg.contains("获取tgt失败")) {                 //获取tgt失败
            error = SmfError.SSO_JW_INVALIDATE_TGT;
        } else if (msg.contains("请勿重复激活")) {
            error = SmfError.SSO_JW_AUTHCODE_SMS_FAILED_USER_ACTIVED;
        }else if (msg.contains("您的手机号对应的用户名与系统中的不同，禁止操作")) {
            error = SmfError.SSO_JW_AUTHCODE_SEND_FAILED_USER_INFO_ERROR;
        }else if (msg.contains("短信码验证失败")) {
            error = SmfError.SSO_JW_AUTHCODE_SMS_AUTH_FAILED;
        }else if(msg.contains("session已过期")){                 //验证码接口session过期
            error = SmfError.SSO_JW_AUTHCODE_SMS_FAILED_SESSION_EXPIRED;
            // The expired session's cookie is cleared here as a side effect.
            HeadParams.setCookie_value("");
        }else if (msg.contains("Status")) {                  //用户证书状态错误
            error = SmfError.SSO_JW_ISSUE_CERT_FAILED_WRONG_CERT_STATE;
        }else if(msg.contains("验证码错误")) {
            error = SmfError.SSL_JW_AUTH_CODE_FAILED;
        }else if(msg.contains("验证码已过期")) {
            error = SmfError.SSL_JW_AUTH_CODE_TIMEOUT_FAILED;
        }else if(msg.contains("验证码输入错误")) {
            error = SmfError.SSL_JW_AUTH_CODE_INPUT_FAILED;
        }else{
            error = defaultError;
        }
        return error;
    }



    /**
     * Returns the text after the last [ with every ] removed, so code 500 [timeout] gives timeout;
     * null or empty input gives the default label, and text without [ is returned whole, minus any
     * ].
     */
    public static String getSSOServerDetial(String serverDetail) {
        String serverDetailInfo = "SSO服务端错误";
        if (!TextUtils.isEmpty(serverDetail)) {
            String[] arrSplit = serverDetail.split("\\[");
            serverDetailInfo = arrSplit[arrSplit.length - 1].replace("]", "");
        }
        return serverDetailInfo;
    }



    /**
     * Codes -1, -2 and -11 map to the SSO server error; any other code, including a null or empty
     * one, maps to the system error.
     */
    public static SmfError getSSOError(SSOApiException e) {
        SmfError error = null;
        String mCode = e.getmCode();
        if (!TextUtils.isEmpty(mCode) && (mCode.equals("-1") || mCode.equals("-2") || mCode.equals("-11"))) {
            error = SmfError.SSO_JW_SSO_SERVER_ERROR;
        } else {
            error = SmfError.SSO_JW_SSO_SERVER_SYSTEM_ERROR;
        }
        return error;
    }
}
