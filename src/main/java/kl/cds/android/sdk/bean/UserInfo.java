/*
 * Plain holder of a registered user's details: organisation, group, identity and contact fields,
 * plus the certificate's type, CN and validity bounds, all as strings.
 */
package kl.cds.android.sdk.bean;

/**
 * 注册用户信息
 */
public class UserInfo {
    public String user_name;
    public String user_user_type;
    public String user_sex;
    public String user_org_rid;
    public String user_org_unit;
    public String user_org_subunit;
    public String user_group;
    public String group_code;
    public String user_idno;
    public String user_country;
    public String user_mobileph;
    public String user_email;
    public String user_cert_type;
    public String user_cert_cn;
    public String user_cert_not_before;
    public String user_cert_not_after;
}
