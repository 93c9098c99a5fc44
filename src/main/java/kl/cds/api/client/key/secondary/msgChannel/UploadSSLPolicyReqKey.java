/*
 * Field names for uploading an SSL portal policy: portal name, destination type, IP and port,
 * local proxy port, client protocol, proxy server type and IP, and the policy content. It extends
 * no base class, and six of its key strings are identical to UploadVPNPolicyReqKey's.
 */
package kl.cds.api.client.key.secondary.msgChannel;

public class UploadSSLPolicyReqKey
{

	/**
	 * SSL门户名称
	 */
	public static final String PORTAL_NAME = "portal_name";
	/**
	 * SSL门户类型
	 */
	public static final String PORTAL_DEST_TYPE = "portal_dest_type";
	/**
	 * SSL代理目的IP。
	 */
	public static final String PORTAL_DEST_IP = "portal_dest_ip";
	/**
	 * SSL门户服务器端口。
	 */
	public static final String PORTAL_DEST_PORT = "portal_dest_port";
	/**
	 * SSL门户代理本地端口。
	 */
	public static final String PORTAL_LOCAL_PORT = "portal_local_port";
	/**
	 * SSL门户客户端安全协议。
	 */
	public static final String PORTAL_SSL_PROTOCOL = "portal_ssl_protocol";
	/**
	 * SSL安全代理协议类型
	 */
	public static final String PORTAL_SSL_SERVER_TYPE = "portal_ssl_server_type";
	/**
	 * SSL安全代理服务器IP
	 */
	public static final String PORTAL_SSL_SERVER_IP = "portal_ssl_server_ip";
	/**
	 * SSL策略内容
	 */
	public static final String POLICY_CONTENT = "policy_content";
}
