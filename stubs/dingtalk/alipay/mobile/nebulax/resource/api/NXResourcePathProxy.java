// Stand-in for the mini-app container's (the maker's, not fetched) package folders.
package dingtalk.alipay.mobile.nebulax.resource.api;

import android.content.Context;

public interface NXResourcePathProxy {
    String getInstallRootPath(Context context);

    String getDownloadRootPath(Context context);
}
