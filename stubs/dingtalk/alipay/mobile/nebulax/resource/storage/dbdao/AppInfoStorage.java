// Stand-in for the mini-app container's (the maker's, not fetched) app-info table: the highest
// version of each app, and saving (or caching) app infos, through the app-info store.
package dingtalk.alipay.mobile.nebulax.resource.storage.dbdao;

import com.alibaba.ariver.resource.api.models.AppModel;

import java.util.Collection;
import java.util.Map;

import standin.nebula.AppStore;

public class AppInfoStorage {
    private static final AppInfoStorage sInstance = new AppInfoStorage();

    public static AppInfoStorage getInstance() {
        return sInstance;
    }

    public Map<String, AppModel> getAllHighestAppInfo() {
        return AppStore.get().highest();
    }

    public void saveAppInfoList(Collection<AppModel> apps, boolean isPreset) {
        for (AppModel app : apps) {
            AppStore.get().save(app);
        }
    }

    public void putCache(AppModel app) {
        AppStore.get().save(app);
    }
}
