// Stand-in for the mini-app container's (the maker's, not fetched) package download result.
package dingtalk.alipay.mobile.nebula.appcenter.download;

public interface H5DownloadCallback {
    void onCancel(String url);

    void onFinish(String url, String savePath);

    void onFailed(String url, int errorCode, String msg);
}
