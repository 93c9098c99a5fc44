// Stand-in for the mini-app container's (the maker's, not fetched) runtime check: an app needs a
// runtime version (its launch parameter getRuntimeRequired()) within what the installed runtime
// package supports (its launch parameters getRuntimeSupportMin()/Max()).
package dingtalk.alipay.mobile.nebulax.resource.api;

import android.os.Bundle;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.TypeUtils;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVAppInfoManager;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.fastjson.JSONObject;

public abstract class RuntimeVersionChecker {
    private final String mRuntimeId;

    public RuntimeVersionChecker(String runtimeId) {
        mRuntimeId = runtimeId;
    }

    public abstract String getRuntimeRequired();

    public abstract String getRuntimeSupportMax();

    public abstract String getRuntimeSupportMin();

    public abstract String getTag();

    public boolean checkRuntimeVersion(AppModel appModel, Bundle startParams) {
        String required = JSONUtils.getString(appModel.getExtendInfos(), getRuntimeRequired());
        if (required == null) {
            return true;
        }
        String installed = RVProxy.get(RVResourceManager.class).getInstalledAppVersion(mRuntimeId);
        AppModel runtime = installed == null ? null
                : RVProxy.get(RVAppInfoManager.class).getAppModel(AppInfoQuery.make(mRuntimeId).version(installed));
        if (runtime == null) {
            RVLogger.w(getTag(), "no runtime " + mRuntimeId);
            return false;
        }
        JSONObject launchParams = JSONUtils.getJSONObject(runtime.getExtendInfos(), "launchParams", null);
        int value = TypeUtils.parseInt(required);
        return value >= TypeUtils.parseInt(JSONUtils.getString(launchParams, getRuntimeSupportMin(), "0"))
                && value <= TypeUtils.parseInt(JSONUtils.getString(launchParams, getRuntimeSupportMax(), String.valueOf(Integer.MAX_VALUE)));
    }
}
