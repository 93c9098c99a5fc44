/*
 * Parses a user-registration response sent through INFO_QUERY by returning the uid string found at
 * the top level of the business body.
 */
package kl.cds.android.sdk.httpBody.msgTunnel;

import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

/***
 *  办公应用注册用户信息
 */
public class RegisterUserBody extends AbstractHttpBody<String> {

    public RegisterUserBody(UserInfoCfg userInfoCfg) {
        super(userInfoCfg);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.INFO_QUERY;
    }

    @Override
    protected String parseBizBody(Map<String, Object> bizBodyData) throws CdsSdkException {
        // Unlike the other INFO_QUERY bodies here, uid is read directly from bizBodyData rather
        // than from query_results; an absent uid returns null.
        String uid = (String) bizBodyData.get("uid");
        return uid;
    }
}
