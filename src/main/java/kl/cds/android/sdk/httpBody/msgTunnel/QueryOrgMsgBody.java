/*
 * Parses an INFO_QUERY response into one String: the map under query_results is looked up and its
 * org_name entry is returned.
 */
package kl.cds.android.sdk.httpBody.msgTunnel;

import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

/***
 *  查询常用企业信息
 */
public class QueryOrgMsgBody extends AbstractHttpBody<String> {

    public QueryOrgMsgBody(UserInfoCfg userInfoCfg) {
        super(userInfoCfg);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.INFO_QUERY;
    }

    @Override
    protected String parseBizBody(Map<String, Object> bizBodyData) throws CdsSdkException {
        // If query_results is absent, the next line throws NullPointerException; an absent
        // org_name just yields null.
        Map<String, Object> queryResults = (Map) bizBodyData.get("query_results");
        return (String) queryResults.get("org_name");
    }
}
