// Stand-in for the mini-app container's (the maker's, not fetched) package download progress.
package com.alibaba.ariver.resource.api;

public interface PackageDownloadCallback {
    void onPrepare(String urlString);

    void onProgress(String urlString, int progress);

    void onCancel(String urlString);

    void onFinish(String downloadZipPath);

    void onFailed(String urlString, int error, String errorMessage);
}
