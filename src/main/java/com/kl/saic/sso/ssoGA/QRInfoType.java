/*
 * Lists the kinds of QR info, each with a numeric id and a string key, and maps a numeric id back
 * to its constant.
 */
package com.kl.saic.sso.ssoGA;

public enum QRInfoType {


    QR_SYS_NAME(0,"QR_SYS_NAME"),//应用名
    QR_SYS_URL(1, "QR_SYS_URL"),    //应用地址
    QR_SERIAL_NUMBER(2, "QR_SERIAL_NUMBER"),    //唯一识别序列号
    BAD_TYPE(-1, "不支持的类型");   //未定义




    private int type_id;
    private String tyep_key;

   QRInfoType(int type_id, String tyep_key) {
        this.type_id = type_id;
        this.tyep_key = tyep_key;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose id matches; an
     * unknown id such as 5 yields BAD_TYPE, as does -1.
     */
    public static QRInfoType valueof(int typeId) {
        for (QRInfoType qrInfoType : values()) {
            if (qrInfoType.getType_id() == typeId)
                return qrInfoType;

        }
        return BAD_TYPE;
    }

    public int getType_id() {
        return type_id;
    }

    public String getTyep_key() {
        return tyep_key;
    }



}
