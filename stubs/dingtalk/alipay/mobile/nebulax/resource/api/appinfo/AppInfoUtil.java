// Stand-in for the mini-app container's (the maker's, not fetched) app-info checks: an app uses the
// mini-program DSL when its extended infos say so (appxEnabled / appChannel 4).
package dingtalk.alipay.mobile.nebulax.resource.api.appinfo;

import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.resource.api.models.AppModel;

public class AppInfoUtil {
    public static boolean isEnableDSL(AppModel appModel) {
        return "YES".equalsIgnoreCase(JSONUtils.getString(appModel.getExtendInfos(), "appxEnabled"))
                || JSONUtils.getInt(appModel.getExtendInfos(), "appChannel") == 4;
    }
}
