package kl.cds.api.client.logic.config;

import kl.cds.api.client.logic.constant.Protocol;

/**
 * 构建API对象时需要的所有的配置参数信息接口
 */
public interface IApiClientCfg {
	/**
	 * 返回服务端基本服务的协议类型
	 */
	Protocol getServiceProtocol();

	/**
	 * 返回服务端基本服务域名
	 */
	String getServiceHost();

	/**
	 * 返回服务端基本服务端口
	 */
	String getServicePort();

	/**
	 * 返回服务端基本服务的路径
	 */
	String getServiceBasePath();

	/**
	 * 返回服务端对外服务的协议类型
	 */
	Protocol getPublicServiceProtocol();

	/**
	 * 返回服务端对外服务端口
	 */
	String getPublicServicePort();

	/**
	 * 获取PSK的ID
	 */
	String getCipheredPskId();

	/**
	 * 为了防止接口被恶意攻击，设置的一个时间阈值
	 */
	public long getDefendDosTime();

	/**
	 * 获取读超时时间
	 */
	int getReadTimeOut();

	/**
	 * 获取连接超时时间
	 */
	int getConnectTimeOut();

	/**
	 * 设置服务端基本服务的协议类型
	 */
	void setServiceProtocol(Protocol protocol);

	/**
	 * 设置服务端基本服务域名
	 */
	void setServiceHost(String ip);

	/**
	 * 设置服务端基本服务端口
	 */
	void setServicePort(String port);

	/**
	 * 设置服务端基本服务的路径
	 */
	void setServiceBasePath(String path);

	/**
	 * 设置服务端对外服务的协议类型
	 */
	void setPublicServiceProtocol(Protocol protocol);

	/**
	 * 设置服务端对外服务端口
	 */
	void setPublicServicePort(String port);

	/**
	 * 设置PSK的ID
	 */
	void setCipheredPskId(String cipheredPskId);

	/**
	 * 设置为了防止接口被恶意攻击的时间阈值
	 */
	public void setDefendDosTime(long defendDosTime);

	/**
	 * 设置读超时时间
	 */
	void setReadTimeOut(int readTimeOut);

	/**
	 * 设置连接超时时间
	 */
	void setConnectTimeOut(int connectTimeOut);
}
