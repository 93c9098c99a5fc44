// Stand-in for the mini-app container's (the maker's, not fetched) business proxy: an app's entry in
// the app list and its configured version.
package dingtalk.alipay.mobile.nebulax.resource.api;

import com.alibaba.ariver.app.api.EntryInfo;

public interface NXResourceBizProxy {
    EntryInfo getEntryInfo(String appId);

    boolean isNebulaApp(String appId);

    String getWalletConfigVersion(String appId);
}
