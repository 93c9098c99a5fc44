// Stand-in for the media platform's image upload request (outside code): a path or bytes, the
// listener, the compression option (a JPEG quality 1..100; 0 keeps the image as given) and a
// timeout in ms.
package com.alipay.android.phone.mobilecommon.multimedia.graphics.data;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageUploadCallback;

public class APImageUpRequest {
    public String path;
    public byte[] fileData;
    public APImageUploadCallback callback;
    public int option;
    private int timeout = 60000;

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
