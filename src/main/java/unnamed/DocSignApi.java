package unnamed;

import android.content.Context;

import com.alibaba.dinggov.docsigninterface.model.DocSignParamModel;
import com.alibaba.dinggov.docsigninterface.model.DocSignResultModel;
import com.alibaba.dinggov.docsigninterface.model.RealmSubscribeParamModel;
import com.alibaba.dinggov.docsigninterface.model.RealmSubscribeResultModel;
import com.alibaba.dinggov.docsigninterface.model.RealmUnsubscribeParamModel;
import com.alibaba.dinggov.docsigninterface.model.RealmUnsubscribeResultModel;

/**
 * The read-and-sign service (registered in ServiceLocator): sign a document or a form, take a
 * config push, and the message channel of the signing area.
 */
public interface DocSignApi {
    void startDocSign(Context context, DocSignParamModel param, DataCallback<DocSignResultModel> callback);

    void saveConfig(String sourceId, String configString);

    void subscribeRealm(Context context, RealmSubscribeParamModel param, DataCallback<RealmSubscribeResultModel> callback);

    void unsubscribeRealm(Context context, RealmUnsubscribeParamModel param, DataCallback<RealmUnsubscribeResultModel> callback);
}
