// Stand-in for the mini-app container's (the maker's, not fetched) result of an app-info update.
package com.alibaba.ariver.resource.api.prepare;

import com.alibaba.ariver.resource.api.models.AppModel;

import java.util.List;

public interface UpdateAppCallback {
    void onSuccess(List<AppModel> apps);

    void onError(String reason);
}
