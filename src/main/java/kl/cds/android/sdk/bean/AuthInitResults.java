/*
 * Holds what CdsSdkEx.authApply returns: a response string and raw captcha bytes. The array is
 * kept and handed out by reference, so writes through getCaptcha_code change this object's data.
 */
package kl.cds.android.sdk.bean;

public class AuthInitResults {
    //认证号
    private String auth_response;
    //验证码数据
    private byte[] captcha_code;

    public AuthInitResults(String auth_response, byte[] captcha_code){
        this.auth_response = auth_response;
        this.captcha_code = captcha_code;
    }

    public String getAuth_response() {
        return auth_response;
    }

    public void setAuth_response(String auth_response) {
        this.auth_response = auth_response;
    }

    public byte[] getCaptcha_code() {
        return captcha_code;
    }

    public void setCaptcha_code(byte[] captcha_code) {
        this.captcha_code = captcha_code;
    }
}
