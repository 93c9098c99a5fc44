// Stand-in for the media platform's file download events (outside code).
package com.alipay.android.phone.mobilecommon.multimedia.file;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileDownloadRsp;

public interface APFileDownCallback {
    void onDownloadStart(APMultimediaTaskModel model);

    void onDownloadProgress(APMultimediaTaskModel model, int progress, long total, long downloaded);

    void onDownloadBatchProgress(APMultimediaTaskModel model, int progress, int total, long downloaded, long totalSize);

    void onDownloadFinished(APMultimediaTaskModel model, APFileDownloadRsp rsp);

    void onDownloadError(APMultimediaTaskModel model, APFileDownloadRsp rsp);
}
