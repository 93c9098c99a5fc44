/*
 * Parses an INFO_QUERY response into a list of TestUserInfo objects. It walks the test_users list
 * inside query_results and copies each entry's user_code and user_phone strings, keeping the
 * server's order.
 */
package kl.cds.android.sdk.httpBody.msgTunnel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kl.cds.android.sdk.bean.TestUserInfo;
import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

/***
 *  办公应用测试用户查询
 */
public class QueryTestUsersMsgBody extends AbstractHttpBody<List<TestUserInfo>> {

    public QueryTestUsersMsgBody(UserInfoCfg userInfoCfg) {
        super(userInfoCfg);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.INFO_QUERY;
    }

    @Override
    protected List<TestUserInfo> parseBizBody(Map<String, Object> bizBodyData) throws CdsSdkException {
        Map<String, Object> queryResults = (Map) bizBodyData.get("query_results");
        // Both query_results and test_users must be present, or the loop setup throws
        // NullPointerException; an empty test_users list gives an empty result list.
        List<Map> testUsers = (List<Map>) queryResults.get("test_users");

        List<TestUserInfo> list = new ArrayList<>();
        for (Map testUser : testUsers) {
            TestUserInfo testUserInfo = new TestUserInfo();
            testUserInfo.user_code = (String) testUser.get("user_code");
            testUserInfo.user_phone = (String) testUser.get("user_phone");
            list.add(testUserInfo);
        }
        return list;
    }
}
