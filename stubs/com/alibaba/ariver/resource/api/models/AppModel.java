// Stand-in for the mini-app container's (the maker's, not fetched) app info: id, version, package
// info, container settings and extended infos, as the app-info server sends it (JSON).
package com.alibaba.ariver.resource.api.models;

import com.alibaba.fastjson.JSONObject;

public class AppModel {
    private String appId;
    private String appVersion;
    private AppInfoModel appInfoModel;
    private ContainerModel containerInfo;
    private JSONObject extendInfos;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public AppInfoModel getAppInfoModel() { return appInfoModel; }
    public void setAppInfoModel(AppInfoModel appInfoModel) { this.appInfoModel = appInfoModel; }
    public ContainerModel getContainerInfo() { return containerInfo; }
    public void setContainerInfo(ContainerModel containerInfo) { this.containerInfo = containerInfo; }
    public JSONObject getExtendInfos() { return extendInfos; }
    public void setExtendInfos(JSONObject extendInfos) { this.extendInfos = extendInfos; }
}
