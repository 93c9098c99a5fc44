/*
 * Carries the result of a finished authentication, returned by CdsSdkEx.auth: a user id, an auth
 * token and the token's validity, all as strings. Values are stored exactly as given to the
 * constructor or setters, with no parsing or checks, so the validity format is whatever the
 * producer supplies.
 */
package kl.cds.android.sdk.bean;

public class AuthFinalResults {
    //认证用户标识
    private String uid;
    //认证编码
    private String auth_token;
    //认证编码有效期
    private String auth_token_validity;

    public AuthFinalResults(String uid, String auth_token, String auth_token_validity){
        this.uid = uid;
        this.auth_token = auth_token;
        this.auth_token_validity = auth_token_validity;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public String getAuth_token_validity() {
        return auth_token_validity;
    }

    public void setAuth_token_validity(String auth_token_validity) {
        this.auth_token_validity = auth_token_validity;
    }
}
