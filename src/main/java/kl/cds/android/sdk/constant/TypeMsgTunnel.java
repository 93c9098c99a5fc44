/*
 * Pairs each message tunnel type with a string key and a description. Every key is the constant's
 * name in lower case, for example ORG to "org".
 */
package kl.cds.android.sdk.constant;

public enum TypeMsgTunnel {

    ORG("org", "机构信息查询"),
    INFO_GET_TEST_USERS("info_get_test_users", "获取已经注册过的终端用户信息"),
    UPLOAD_GWPOLICY_VPN("upload_gwpolicy_vpn", "VPN策略上传"),
    UPLOAD_GWPOLICY_SSL("upload_gwpolicy_ssl", "SSL策略上传"),
    REGISTER_USER("register_user", "注册用户信息");


    private String key;

    private String desc;

    TypeMsgTunnel(String key, String desc) {
        this.key = key;
        this.desc = desc;
    }

    public String getKey() {
        return key;
    }

    public String getDesc() {
        return desc;
    }
}
