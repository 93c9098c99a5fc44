// Stand-in for the media platform's file transfer service (outside code): uploads a file (or
// bytes) to the media cloud and downloads one by its cloud id, asynchronously with events or
// synchronously; the work is done by standin.media.MediaPlatformStandIn.
package com.alipay.android.phone.mobilecommon.multimedia.api.transfer;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileUploadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileDownloadRsp;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileReq;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileUploadRsp;

public interface APMFileService {
    APMultimediaTaskModel upLoad(APFileReq req, APFileUploadCallback callback, String business);

    APFileUploadRsp upLoadSync(APFileReq req, APFileUploadCallback callback, String business);

    APMultimediaTaskModel downLoad(APFileReq req, APFileDownCallback callback, String business);

    APFileDownloadRsp downLoadSync(APFileReq req, APFileDownCallback callback, String business);

    void cancelUp(String taskId);

    void cancelLoad(String taskId);

    boolean deleteFileCache(String cloudId);
}
