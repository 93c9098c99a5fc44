package dingtalk.alipay.mobile.nebulax.resource.biz.receiver;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;

import dingtalk.alipay.mobile.nebulax.resource.storage.dbdao.AppInfoStorage;

import java.io.File;

/**
 * Frees space when the user leaves: the downloaded package of an app already installed (extracted)
 * is no longer needed.
 */
class ClearPackageUtil {

    private static final String LOG_TAG = "NebulaX.AriverRes:ClearPackageUtil";

    static void clear() {
        for (AppModel appModel : AppInfoStorage.getInstance().getAllHighestAppInfo().values()) {
            File download = InternalUtils.getAppDownloadFile(appModel);
            if (download.exists() && InternalUtils.isAppExtracted(appModel) && download.delete()) {
                RVLogger.d(LOG_TAG, "clear package " + download);
            }
        }
    }
}
