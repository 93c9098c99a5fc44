// Stand-in for the media platform's image upload events (outside code).
package com.alipay.android.phone.mobilecommon.multimedia.graphics;

import android.graphics.drawable.Drawable;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp;

public interface APImageUploadCallback {
    void onCompressSucc(Drawable resultBitMap);

    void onStartUpload(APMultimediaTaskModel taskModel);

    void onProcess(APMultimediaTaskModel taskModel, int progress);

    void onSuccess(APImageUploadRsp uploadRsp);

    void onError(APImageUploadRsp uploadRsp, Exception exception);
}
