/*
 * Response body for the AUTH_APPLY endpoint that turns the reply's biz_body into an
 * AuthInitResults holding the auth response string and an optional decoded captcha.
 */
package kl.cds.android.sdk.httpBody.auth;

import android.text.TextUtils;

import java.util.Map;

import kl.cds.android.sdk.bean.AuthInitResults;
import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

import org.apache.commons.codec.binary.Base64;

public class AuthApplyBody extends AbstractHttpBody<AuthInitResults> {

    public AuthApplyBody(UserInfoCfg userInfoStore) {
        super(userInfoStore);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.AUTH_APPLY;
    }

    @Override
    protected AuthInitResults parseBizBody(Map<String, Object> bizBodyMap) {
        String authResponse = (String) bizBodyMap.get("auth_response");
        String captchaCodeStr = (String) bizBodyMap.get("captcha_code");
        // The captcha stays null when the reply has a missing or empty captcha_code; otherwise the
        // Base64 text is decoded to raw bytes.
        byte[] captchaCode = null;
        if (!TextUtils.isEmpty(captchaCodeStr)) {
            captchaCode = Base64.decodeBase64(captchaCodeStr.getBytes());
        }
        return new AuthInitResults(authResponse, captchaCode);
    }
}
