/*
 * Collects the inputs of one file transfer and turns them into the request object that the
 * multimedia file service takes. The same fields serve both directions. For an upload, the path
 * becomes the upload identifier and is sent with optional raw bytes and an alias file name. For a
 * download, the cloud id names the remote file and the path is where it is saved.
 */
package unnamed;

import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileReq;

public class FileRequest {

    private String filePath;

    private String aliasName;

    private byte[] data;

    private String cloudId;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    APFileReq toUploadRequest() {
        APFileReq fileReq = new APFileReq();
        fileReq.setUploadIdentifier(filePath);
        fileReq.setUploadData(data);
        fileReq.setAliasFileName(aliasName);
        return fileReq;
    }

    APFileReq toDownloadRequest() {
        APFileReq fileReq = new APFileReq();
        fileReq.setCloudId(cloudId);
        fileReq.setSavePath(filePath);
        return fileReq;
    }
}
