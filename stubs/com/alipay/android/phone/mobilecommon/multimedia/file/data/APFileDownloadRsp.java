// Stand-in for the media platform's file download answer (outside code): a return code (0 is success),
// a message and a trace id.
package com.alipay.android.phone.mobilecommon.multimedia.file.data;

public class APFileDownloadRsp {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERR_FILE_NOT_FOUND = 2;
    public static final int CODE_ERR_CANCELED = 5;
    public static final int CODE_ERR_IO = 6;

    private final int retCode;
    private final String msg;
    private final String traceId;

    public APFileDownloadRsp(int retCode, String msg, String traceId) {
        this.retCode = retCode;
        this.msg = msg;
        this.traceId = traceId;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getTraceId() {
        return traceId;
    }
}
