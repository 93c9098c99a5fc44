// Stand-in for the mini-app container's (the maker's, not fetched) app-info update request: the
// apps (id to version) and how to fetch them.
package dingtalk.alipay.mobile.nebula.appcenter.api;

import dingtalk.alipay.mobile.nebula.callback.H5UpdateAppCallback;

import java.util.Map;

public class H5UpdateAppParam {
    private Map<String, String> appMap;
    private boolean forceRpc;
    private boolean downLoadAmr;
    private H5UpdateAppCallback updateCallback;

    public Map<String, String> getAppMap() { return appMap; }
    public void setAppMap(Map<String, String> appMap) { this.appMap = appMap; }
    public boolean isForceRpc() { return forceRpc; }
    public void setForceRpc(boolean forceRpc) { this.forceRpc = forceRpc; }
    public boolean isDownLoadAmr() { return downLoadAmr; }
    public void setDownLoadAmr(boolean downLoadAmr) { this.downLoadAmr = downLoadAmr; }
    public H5UpdateAppCallback getUpdateCallback() { return updateCallback; }
    public void setUpdateCallback(H5UpdateAppCallback updateCallback) { this.updateCallback = updateCallback; }
}
