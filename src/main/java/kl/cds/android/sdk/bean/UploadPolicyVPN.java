/*
 * Plain holder of one VPN gateway portal entry; every field, including ports and the server mask,
 * is a string.
 */
package kl.cds.android.sdk.bean;

/**
 * 上传的VPN网关策略
 */
public class UploadPolicyVPN {
    public String portal_name;
    public String portal_ssl_protocol;
    public String portal_ssl_server_ip;
    public String portal_ssl_server_port;
    public String portal_dest_ip;
    public String portal_dest_port;
    public String portal_uri;
    public String portal_server_mask;
}
