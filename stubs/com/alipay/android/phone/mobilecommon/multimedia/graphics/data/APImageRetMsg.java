// Stand-in for the media platform's image result (outside code): a code and a message.
package com.alipay.android.phone.mobilecommon.multimedia.graphics.data;

public class APImageRetMsg {
    public enum RETCODE {
        SUCCESS(0), FILE_NOT_EXIST(2), PARAM_ERROR(3), UNKNOWN_ERROR(99);

        private final int value;

        RETCODE(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    private final RETCODE code;
    private final String msg;

    public APImageRetMsg(RETCODE code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public RETCODE getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
