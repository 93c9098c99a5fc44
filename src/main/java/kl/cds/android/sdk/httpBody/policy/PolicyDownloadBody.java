/*
 * Handles the POLICY_DOWNLOAD endpoint without mapping the response: the business body map goes
 * back to the caller as parsed.
 */
package kl.cds.android.sdk.httpBody.policy;

import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

/***
 *  策略下载，直接返回原始数据
 */
public class PolicyDownloadBody extends AbstractHttpBody<Map<String,Object>> {

    public PolicyDownloadBody(UserInfoCfg userInfoCfg) {
        super(userInfoCfg);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.POLICY_DOWNLOAD;
    }

    @Override
    protected Map<String, Object> parseBizBody(Map<String, Object> bizBodyData) throws CdsSdkException {
        // The map instance itself is returned, so every key the server sent reaches the caller,
        // and a null body returns null.
        return bizBodyData;
    }
}
