package com.norroro.sdk.helper.uploader;

import java.io.File;

public interface IUploadResultCallback {
    void onProgress(String info);

    /**
     * @param msg 成功信息
     */
    void onSuccess(String msg);

    /**
     * @param errInfo 错误信息
     */
    void onFailed(String errInfo, Exception exception, File uploadFile);

}
