/*
 * Enumerates the supported authentication types, each pairing a numeric id with a string key;
 * valueof turns an id back into its constant.
 */
package com.kl.saic.sso.ssoJW.bean;

public enum AuthType {
    PKCS7(0, "pkcs7"),
    cert(1, "cert"),
    face(2, "face"),
    passwd(3, "usr_password"),
    BAD_TYPE(-1, "不支持的类型");
    private int type_id;
    private String tyep_key;

    AuthType(int type_idin, String tyep_keyin) {
        type_id = type_idin;
        tyep_key = tyep_keyin;
    }

    /**
     * Scans the constants in order by id; any unmatched id, such as 7, yields BAD_TYPE with id -1.
     */
    public static AuthType valueof(int type_idin) {
        for (AuthType enumin : values()) {
            if (enumin.getType_id() == type_idin) {
                return enumin;
            }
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
