/*
 * Field names for uploading a VPN portal policy: portal name, SSL protocol, proxy server IP and
 * port, destination IP and port, server mask, URI and policy content. No base class; several key
 * strings equal UploadSSLPolicyReqKey's, while server port, mask and URI exist only here.
 */
package kl.cds.api.client.key.secondary.msgChannel;

public class UploadVPNPolicyReqKey
{


	/**
	 * VPN门户名称
	 */
	public static final String PORTAL_NAME = "portal_name";
	/**
	 * VPN门户ssl协议。
	 */
	public static final String PORTAL_SSL_PROTOCOL = "portal_ssl_protocol";
	/**
	 * VPN门户代理服务器IP。
	 */
	public static final String PORTAL_SSL_SERVER_IP = "portal_ssl_server_ip";
	/**
	 * VPN门户代理服务器端口。
	 */
	public static final String PORTAL_SSL_SERVER_PORT = "portal_ssl_server_port";
	/**
	 * VPN门户目标地址。
	 */
	public static final String PORTAL_DEST_IP = "portal_dest_ip";
	/**
	 * VPN门户目标端口。
	 */
	public static final String PORTAL_DEST_PORT = "portal_dest_port";
	/**
	 * VPN门户服务器掩码。
	 */
	public static final String PORTAL_SERVER_MASK = "portal_server_mask";
	/**
	 * VPN门户URI。
	 */
	public static final String PORTAL_URI = "portal_uri";
	/**
	 * VPN策略内容
	 */
	public static final String POLICY_CONTENT = "policy_content";
}
