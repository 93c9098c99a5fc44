package com.norroro.sdk.helper.uploader;

import net.lingala.zip4j.core.ZipFile;

public interface IUpload {
    /**
     * @param file zip文件
     * @return 成功 / 失败信息
     * @throws Exception 任何异常，在 {@link IUploadResultCallback#onFailed(String, Exception, java.io.File)} 方法中被拦截
     */
    String execute(ZipFile file) throws Exception;
}
