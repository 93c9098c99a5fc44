/*
 * Runs the two-step login against the server. authApply sends the preparatory request and returns
 * its parsed result. auth sends the credentials, then writes the returned uid into the shared
 * userInfoCfg and the returned token into HeadParams. Both methods build the request through a
 * body helper, post it as JSON with networkOperator and parse the reply with the same helper.
 */
package kl.cds.android.sdk.impl.apiStub;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import kl.cds.android.sdk.bean.AuthFinalResults;
import kl.cds.android.sdk.bean.AuthInitResults;
import kl.cds.android.sdk.constant.TypeAuth;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.helper.IDHelper;
import kl.cds.android.sdk.httpBody.auth.AuthApplyBody;
import kl.cds.android.sdk.httpBody.auth.AuthExecuteBody;
import kl.cds.android.sdk.impl.CdsSdkExImpl;
import kl.cds.api.client.logic.bean.HeadParams;
import kl.cds.api.client.logic.constant.ApisURI;
import kl.cds.api.client.logic.exception.CdsApiException;

public class AuthStub extends AbstractApi implements Api.IAuth {


    public AuthStub(CdsSdkExImpl cdsSdkEx) {
        super(cdsSdkEx);
    }

    @Override
    public AuthInitResults authApply(TypeAuth typeAuth, Map<String, String> reqParams) throws CdsApiException, CdsSdkException {
        Map<String, Object> reqParamsTemp = new HashMap<>();
        // auth_request is always copied, even when it is null. auth_username is added only when
        // present, and auth_action only for SMS auth. Any other keys in reqParams are dropped.
        reqParamsTemp.put("auth_request", reqParams.get("auth_request"));

        if (reqParams.get("auth_username") != null)
            reqParamsTemp.put("auth_username", reqParams.get("auth_username"));
        if (typeAuth.equals(TypeAuth.AUTH_SMS))
            if (reqParams.get("auth_action") != null)
                reqParamsTemp.put("auth_action", reqParams.get("auth_action"));
        AuthApplyBody authApplyBody = new AuthApplyBody(userInfoCfg);

        Map<String, Object> reqMessages = authApplyBody.getReqMessages(reqParamsTemp, typeAuth.getKey());

        return authApplyBody.getRespMessages(networkOperator.requestWithJson(reqMessages, ApisURI.AUTH_APPLY));


    }


    @Override
    public AuthFinalResults auth(TypeAuth typeAuth, Map<String, Object> reqParams) throws CdsApiException, CdsSdkException {
        AuthFinalResults authFinalResults;

        String account = (String) reqParams.get("auth_account");
        if (!TextUtils.isEmpty(account)) {//登录接口可以不传入account，传入时按照account计算uid。
            // The account-derived uid is set before the body is built from userInfoCfg. A uid
            // returned by the server may replace it below.
            String _uid = IDHelper.generateUid(account);
            userInfoCfg.setUid(_uid);
        }

        AuthExecuteBody body = new AuthExecuteBody(this.userInfoCfg);
        Map<String, Object> messages = body.getReqMessages(reqParams, typeAuth.getKey());
        authFinalResults = body.getRespMessages(networkOperator.requestWithJson(messages, ApisURI.AUTH_EXCUTE));

        // A non-empty uid from the server overrides the locally derived one. An empty or missing
        // one leaves the current uid in place.
        String resuid = authFinalResults.getUid();
        if (!TextUtils.isEmpty(resuid))
            userInfoCfg.setUid(resuid);
        // The token is stored even when it is null, which replaces any earlier token.
        HeadParams.setCds_token(authFinalResults.getAuth_token());
        return authFinalResults;
    }


}
