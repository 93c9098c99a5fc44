/*
 * Response body for the AUTH_EXCUTE endpoint that reads uid, auth_token and auth_token_validity
 * from the reply's biz_body into an AuthFinalResults; a missing key becomes null in the result.
 */
package kl.cds.android.sdk.httpBody.auth;

import java.util.Map;

import kl.cds.android.sdk.bean.AuthFinalResults;
import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

public class AuthExecuteBody extends AbstractHttpBody<AuthFinalResults> {

    public AuthExecuteBody(UserInfoCfg userInfoStore) {
        super(userInfoStore);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.AUTH_EXCUTE;
    }

    @Override
    protected AuthFinalResults parseBizBody(Map<String, Object> bizBodyMap) {
        String uid = (String) bizBodyMap.get("uid");
        String authToken = (String) bizBodyMap.get("auth_token");
        String validity = (String) bizBodyMap.get("auth_token_validity");
        return new AuthFinalResults(uid, authToken, validity);
    }

}
