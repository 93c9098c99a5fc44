/*
 * Carries the outcome of one file upload or download: a return code, a message, a trace id and,
 * for uploads only, the cloud id. The constructor is private, so instances come from the two
 * package-private factories. Setters still let callers change any field afterwards.
 */
package unnamed;

import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileDownloadRsp;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileUploadRsp;

public class FileResult {
    
    private int retCode;
    
    private String cloudId;
    
    private String traceId;
    
    private String msg;
    
    private FileResult() {
    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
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

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
    
    static FileResult fromUploadRsp(APFileUploadRsp uploadRsp) {
        FileResult result = new FileResult();
        // Reads the cloud id from the request echoed back in the response, so both uploadRsp and
        // its getFileReq() must be non-null here.
        result.cloudId = uploadRsp.getFileReq().getCloudId();
        result.retCode = uploadRsp.getRetCode();
        result.msg = uploadRsp.getMsg();
        result.traceId = uploadRsp.getTraceId();
        return result;
    }
    
    /**
     * A download result keeps cloudId null, so callers that need the id must keep the one they put
     * in the request.
     */
    static FileResult fromDownloadRsp(APFileDownloadRsp downloadRsp) {
        FileResult result = new FileResult();
        result.retCode = downloadRsp.getRetCode();
        result.msg = downloadRsp.getMsg();
        result.traceId = downloadRsp.getTraceId();
        return result;
    }
}
