/*
 * Turns the POLICY_QUERY_UPDATE response into a map from TypePolicy to version string. Each body
 * key is resolved through TypePolicy.valueOfEnum, and its value, cast to String, becomes the
 * version; an empty or null version is logged and stored as an empty string.
 */
package kl.cds.android.sdk.httpBody.policy;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.constant.TypePolicy;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.helper.LogSdk;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

/***
 *  查询策略更新信息
 * 这里直接返回Map
 */
public class PolicyUpdateQueryBody extends AbstractHttpBody<Map<TypePolicy, String>> {

    public PolicyUpdateQueryBody(UserInfoCfg userInfoCfg) {
        super(userInfoCfg);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.POLICY_QUERY_UPDATE;
    }

    @Override
    protected Map<TypePolicy, String> parseBizBody(Map<String, Object> bizBodyData) throws CdsSdkException {
        Map<TypePolicy, String> map = new HashMap<>();
        // A null body yields an empty map rather than an exception.
        if (bizBodyData != null) {
            for (Map.Entry<String, Object> entry : bizBodyData.entrySet()) {
                String key = entry.getKey();
                String version = (String) entry.getValue();
                TypePolicy typePolicy = TypePolicy.valueOfEnum(key);
                if (TextUtils.isEmpty(version)) {
                    LogSdk.e("服务端未配有策略版本信息：" + typePolicy.toString());
                    version = "";
                }
                // If two keys resolve to the same TypePolicy, the one the body iterates later
                // overwrites the earlier entry.
                map.put(typePolicy, version);
            }
        }
        return map;
    }
}
