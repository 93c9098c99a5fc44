/*
 * Lists the SSO login kinds, each with a numeric id and a string key, and maps a numeric id back
 * to its constant.
 */
package com.kl.saic.sso.ssoGA;

public enum  SSOLoginType {

    PKCS7(0,"pkcs7"), //采用pkcs7为客户端关键报文格式
    cert(1, "cert"),//采用证书绑定信息的方式
    passwd(2, "usr_password"),//采用口令
    BAD_TYPE(-1, "不支持的类型");   //未定义


    private int type_id;
    private String tyep_key;

    private SSOLoginType(int type_id, String tyep_key) {
        this.type_id = type_id;
        this.tyep_key = tyep_key;
    }

    /**
     * Linear scan over values(); 1 gives cert, while an id with no match, e.g. 7, falls through to
     * BAD_TYPE.
     */
    public static SSOLoginType valueof(int typeId) {
        for (SSOLoginType sSOLoginType : values()) {
            if (sSOLoginType.getType_id() == typeId)
                return sSOLoginType;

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
