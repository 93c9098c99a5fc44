package kl.cds.api.client.key.terminal;

import kl.cds.api.client.key.BaseRespKey;

/**
 * 终端初始化
 */
public class TermInitRespKey extends BaseRespKey
{

	/**
	 * 证书ID
	 */
	public static final String CERT_TYPE_ID = "cert_type_id";
	
	/**
	 * 证书标题
	 */
	public static final String CERT_TYPE_CAPTION = "cert_type_caption";
	
	/**
	 * 是否双证书
	 */
	public static final String cert_type_is_dual_cert = "cert_type_is_dual_cert";
	
	/**
	 * 非对称算法代码
	 */
	public static final String CERT_TYPE_KEY_ASYMM_ALGO = "cert_type_key_asymm_algo";
	
	/**
	 * 密匙的位长度
	 */
	public static final String CERT_TYPE_KEY_BIT_LENGTH = "cert_type_key_bit_length";
	
	/**
	 * 证书的存放位置
	 */
	public static final String CERT_TYPE = "cert_type";
	
	/**
	 * 证书介质提供商名称
	 */
	public static final String CERT_DEVICE_CSP_NAME = "cert_device_csp_name";
		
	/**
	 * 安全设备口令
	 */
	public static final String DEVICE_PIN = "device_pin";
	
	/**
	 * sopin
	 */
	public static final String SOPIN = "sopin";
	
	/**
	 * 安全设备证书存放容器
	 */
	public static final String CONTAINER_NAME = "container_name";
	
	/**
	 * 外设信息
	 */
	public static final String CERT_DEVICE = "cert_device";
	
	/**
	 * 策略初始化参数
	 */
	public static final String INITIALLIZE_PARAM = "initiallize_param";
	
	/**
	 * 协议类型
	 */
	public static final String PROTOCOL_TYPE = "protocol_type";
	
	/**
	 * 哈希算法类型
	 */
	public static final String HASH_ALGO = "hash_algo";
	
	/**
	 * 签字HASH值
	 */
	public static final String HASH_VALUE = "hash_value";
	
	/**
	 * 调用应用端数字证书服务的应用名称
	 */
	public static final String APPLICATION_NAME = "application_name";

}
