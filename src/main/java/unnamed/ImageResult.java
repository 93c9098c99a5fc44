/*
 * Holds the outcome of an image upload or download: a return code, a message, and either the
 * uploaded image's cloud id or the loaded bytes with their load source. The private constructor
 * leaves the two static factories as the only way to build one. Each factory copies fields out of
 * the library's response object.
 */
package unnamed;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp;

public class ImageResult {

    private int retCode;

    private String cloudId;

    private String msg;

    private int loadFrom;

    private byte[] imageData;

    private ImageResult() {

    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public int getLoadFrom() {
        return loadFrom;
    }

    public void setLoadFrom(int loadFrom) {
        this.loadFrom = loadFrom;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    static ImageResult fromUploadRsp(APImageUploadRsp uploadRsp) {
        ImageResult imageResult = new ImageResult();
        // Needs non-null getTaskStatus(), getRetmsg() and getCode(); the return code is the enum's
        // value() integer.
        imageResult.cloudId = uploadRsp.getTaskStatus().getCloudId();
        imageResult.retCode = uploadRsp.getRetmsg().getCode().value();
        imageResult.msg = uploadRsp.getRetmsg().getMsg();
        return imageResult;
    }

    static ImageResult fromDownloadRsp(APImageDownloadRsp downloadRsp) {
        ImageResult imageResult = new ImageResult();
        // Stores the response's byte array reference as it is, so changes to either array show in
        // both.
        imageResult.imageData = downloadRsp.imageData;
        imageResult.loadFrom = downloadRsp.loadFrom;
        imageResult.retCode = downloadRsp.getRetmsg().getCode().value();
        imageResult.msg = downloadRsp.getRetmsg().getMsg();
        return imageResult;
    }
}
