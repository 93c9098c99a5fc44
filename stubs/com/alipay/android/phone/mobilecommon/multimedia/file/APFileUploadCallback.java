// Stand-in for the media platform's file upload events (outside code).
package com.alipay.android.phone.mobilecommon.multimedia.file;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileUploadRsp;

public interface APFileUploadCallback {
    void onUploadStart(APMultimediaTaskModel model);

    void onUploadProgress(APMultimediaTaskModel model, int progress, long total, long uploaded);

    void onUploadFinished(APMultimediaTaskModel model, APFileUploadRsp rsp);

    void onUploadError(APMultimediaTaskModel model, APFileUploadRsp rsp);
}
