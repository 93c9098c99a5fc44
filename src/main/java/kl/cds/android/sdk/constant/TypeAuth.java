/*
 * Pairs each authentication type with a string key and a description. AUTH_FOR_UUID's key is
 * "auth_tele", not its lowercased name, so use getKey() instead of name().
 */
package kl.cds.android.sdk.constant;

public enum TypeAuth {

    AUTH_PWD("auth_pwd", "账号口令认证"),

    AUTH_PHONE("auth_phone","身份证手机认证"),

    AUTH_SMS("auth_sms","短信码认证"),

    AUTH_FACE("auth_face","人脸识别认证"),

    AUTH_SIGN("auth_sign","签名验签认证"),

    AUTH_CERT("auth_cert","换发证书认证"),

    AUTH_FOR_UUID("auth_tele","获取uuid认证");

    private String key;

    private String desc;

    TypeAuth(String key, String desc) {
        this.key = key;
        this.desc = desc;
    }

    public String getKey() {
        return key;
    }

    public String getDesc() {
        return desc;
    }

}
