// Stand-in for the mini-app container's (the maker's, not fetched) app info: id, version, package
// info, container settings and extended infos, as the app-info server sends it (JSON); parcelled
// as that JSON.
package com.alibaba.ariver.resource.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class AppModel implements Parcelable {
    public static final Creator<AppModel> CREATOR = new Creator<AppModel>() {
        @Override
        public AppModel createFromParcel(Parcel in) {
            return JSON.parseObject(in.readString(), AppModel.class);
        }

        @Override
        public AppModel[] newArray(int size) {
            return new AppModel[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JSON.toJSONString(this));
    }
}
