// Stand-in for the media platform's file request (outside code): what to upload (a path or bytes,
// under an alias name), or which cloud file to download and where to save it.
package com.alipay.android.phone.mobilecommon.multimedia.file.data;

public class APFileReq {
    private String uploadIdentifier;
    private byte[] uploadData;
    private String aliasFileName;
    private String cloudId;
    private String savePath;

    public String getUploadIdentifier() {
        return uploadIdentifier;
    }

    public void setUploadIdentifier(String uploadIdentifier) {
        this.uploadIdentifier = uploadIdentifier;
    }

    public byte[] getUploadData() {
        return uploadData;
    }

    public void setUploadData(byte[] uploadData) {
        this.uploadData = uploadData;
    }

    public String getAliasFileName() {
        return aliasFileName;
    }

    public void setAliasFileName(String aliasFileName) {
        this.aliasFileName = aliasFileName;
    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
