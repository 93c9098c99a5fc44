/*
 * Subclass of AppInfoQuery whose constructor only passes the app id upward.
 */
package dingtalk.alipay.mobile.nebulax.resource.api.legacy;

import com.alibaba.ariver.resource.api.models.AppInfoQuery;

public class LegacyAppInfoQuery extends AppInfoQuery {
    public LegacyAppInfoQuery(String appId) {
        super(appId);
    }
}
