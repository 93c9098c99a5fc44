// Stand-in for the media platform's image load answer (outside code): the image's bytes, where
// they came from (LOAD_FROM_LOCAL or LOAD_FROM_CLOUD), the task and the result.
package com.alipay.android.phone.mobilecommon.multimedia.graphics.data;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;

public class APImageDownloadRsp {
    public static final int LOAD_FROM_LOCAL = 1;
    public static final int LOAD_FROM_CLOUD = 2;

    public byte[] imageData;
    public int loadFrom;
    public APMultimediaTaskModel taskModel;
    private APImageRetMsg retmsg;

    public APImageRetMsg getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(APImageRetMsg retmsg) {
        this.retmsg = retmsg;
    }
}
