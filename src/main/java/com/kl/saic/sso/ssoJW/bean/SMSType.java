/*
 * Enumerates SMS business types, each with a numeric id, a CDS-side id string and a display label;
 * valueof maps a numeric id back to its constant.
 */
package com.kl.saic.sso.ssoJW.bean;

public enum SMSType {
    CERT_ISSUE(1, "USER_ACTION", "证书签发"),
    TERM_CHANGE(2, "TERM_CHANGE", "设备变更"),
    RESET_PASSWD(3, "RESET_PASSWD", "密码重置"),
    DEFAULT(4, "DEFAULT", "不进行业务处理"),
    /**
     * Returned by valueof when no id matches; its CDS id is empty.
     */
    BAD_TYPE(-1, "", "不支持的类型");

    private int type_id;
    private String tyep_cds_id;
    private String tyep_key;

    SMSType(int type_idin, String tyep_cds_idin, String tyep_keyin) {
        type_id = type_idin;
        tyep_cds_id = tyep_cds_idin;
        tyep_key = tyep_keyin;
    }

    /**
     * Returns the first constant with this id, or BAD_TYPE for an unknown id such as 0.
     */
    public static SMSType valueof(int type_idin) {
        for (SMSType enumin : values()) {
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

    public String getTyep_cds_id() {
        return tyep_cds_id;
    }
}
