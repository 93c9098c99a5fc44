/*
 * Implements DocSignApi by forwarding each call unchanged to a singleton: signing and channel
 * calls go to DocSignManager, and configuration updates go to DocSignCloudSettingManager. It holds
 * no state, so any number of instances behave the same.
 */
package unnamed;

import android.content.Context;

import com.alibaba.dinggov.docsigninterface.model.DocSignParamModel;
import com.alibaba.dinggov.docsigninterface.model.DocSignResultModel;
import com.alibaba.dinggov.docsigninterface.model.RealmSubscribeParamModel;
import com.alibaba.dinggov.docsigninterface.model.RealmSubscribeResultModel;
import com.alibaba.dinggov.docsigninterface.model.RealmUnsubscribeParamModel;
import com.alibaba.dinggov.docsigninterface.model.RealmUnsubscribeResultModel;

/**
 * 重写DocSignApi接口
 * 主要负责阅签
 */
public class DocSignServiceImpl implements DocSignApi {
    @Override
    public void startDocSign(Context context, DocSignParamModel param, DataCallback<DocSignResultModel> callback) {
        DocSignManager.getInstance().startDocSign(context, param, callback);
    }

    @Override
    public void saveConfig(String sourceId, String configString) {
        // The source id and raw config string are passed on as given, without parsing here.
        DocSignCloudSettingManager.getInstance().onConfigUpdate(sourceId, configString);
    }

    @Override
    public void subscribeRealm(Context context, RealmSubscribeParamModel param, DataCallback<RealmSubscribeResultModel> callback) {
        // DocSignJsPlugin calls this both on subscribe and after starting a signing session, each
        // time with its stored callback.
        DocSignManager.getInstance().subscribeRealm(context, param, callback);
    }

    @Override
    public void unsubscribeRealm(Context context, RealmUnsubscribeParamModel param, DataCallback<RealmUnsubscribeResultModel> callback) {
        DocSignManager.getInstance().unsubscribeRealm(context, param, callback);
    }
}
