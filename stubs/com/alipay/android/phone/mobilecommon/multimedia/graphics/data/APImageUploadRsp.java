// Stand-in for the media platform's image upload answer (outside code): the task (with the cloud
// id) and the result.
package com.alipay.android.phone.mobilecommon.multimedia.graphics.data;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;

public class APImageUploadRsp {
    private final APMultimediaTaskModel taskStatus;
    private final APImageRetMsg retmsg;

    public APImageUploadRsp(APMultimediaTaskModel taskStatus, APImageRetMsg retmsg) {
        this.taskStatus = taskStatus;
        this.retmsg = retmsg;
    }

    public APMultimediaTaskModel getTaskStatus() {
        return taskStatus;
    }

    public APImageRetMsg getRetmsg() {
        return retmsg;
    }
}
