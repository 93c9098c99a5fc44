// Stand-in for the media platform's image load events (outside code).
package com.alipay.android.phone.mobilecommon.multimedia.graphics;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;

public interface APImageDownLoadCallback {
    void onSucc(APImageDownloadRsp downloadRsp);

    void onProcess(String url, int process);

    void onError(APImageDownloadRsp downloadRsp, Exception exception);
}
