/*
 * Plain holder of one SSL gateway portal entry; every field, including ports and addresses, is a
 * string.
 */
package kl.cds.android.sdk.bean;

/**
 * 上传的SSL网关策略
 */
public class UploadPolicySSL {
    public String portal_name;
    public String portal_ssl_server_type;
    public String portal_dest_type;
    public String portal_ssl_protocol;
    public String portal_local_port;
    public String portal_ssl_server_ip;
    public String portal_dest_ip;
    public String portal_dest_port;
}
