package kl.cds.api.client.key.policy;

import kl.cds.api.client.key.BaseRespKey;

/***
 * 策略下载返回参数定义
 */
public class PolicyDownloadRespKey extends BaseRespKey {
	/** SSL应用名称 */
	public static final String SSL_APP_NAME = "ssl_app_name";
	
	/** SSL应用扩展信息，可空 */
	public static final String SSL_APP_EXT_INFO = "ssl_app_ext_info";
	
	/** SSL应用Logo，可空，Base64格式 */
	public static final String SSL_APP_LOGO = "ssl_app_logo";
	
	/** SSL应用标志，可空，Base64格式 */
	public static final String SSL_APP_TAG = "ssl_app_tag";
	
	/** SSL策略设置 */
	public static final String SSL_POLICY = "ssl_policy";
	
	/** VPN策略设置 */
	public static final String VPN_POLICY = "vpn_policy";
	
	/** 策略发布时间 */
	public static final String RELEASE_TIME = "release_time";
	
	/** 客户端在策略到期前多长时间进行通知 */
	public static final String TIME_NOTICE_BEFORE_EXPIRE = "time_notice_before_expire";
	
	/** 证书复审策略 */
	public static final String CERTREVIEW = "certreview";
	
	/** 客户端建议什么证书操作 */
	public static final String SUGGEST_CERT_OPERATION = "suggest_cert_operation";
	
	/** 告知用户如何签发证书，值是客户端对应的HTML或者TEXT资源ID */
	public static final String HOW_TO_ISSUE_CERT = "how_to_issue_cert";
	
	/** 告知用户如何吊销证书，值是客户端对应HTML或者TEXT资源ID */
	public static final String HOW_TO_REVOKE_CERT = "how_to_revoke_cert";
	
	/** 告知用户如何进行证书更新，值是客户端对应HTML或者TEXT资源Id */
	public static final String HOW_TO_UPDATE_CERT = "how_to_update_cert";
	
	/** 告知用户如何更换证书，值是客户端对应HTML或TEXT资源Id */
	public static final String HOW_TO_REPLACE_CERT = "how_to_replace_cert";
	
	/** 告知用户如何进行介质解锁，值是客户端对应HTML或者TEXT资源ID */
	public static final String HOW_TO_UNLOCK_MEDIA = "how_to_unlock_media";
	
	/** 告知用户如何重置设备sopin，值是客户端对应的HTML或TEXT资源Id */
	public static final String HOW_TO_RESET_MEDIA_SOPIN = "how_to_reset_media_sopin";
	
	/** 客户端支持的信任站点列表，JSON格式 */
	public static final String TRUSTED_SITES = "trusted_sites";
	
	/** 客户端支持的证书链列表，JSON格式 */
	public static final String CERT_CHAINS = "cert_chains";
	
	/** 证书设备设置 */
	public static final String CERT_DEVICE = "cert_device";
	
	/** 是否启用证书复审策略 */
	public static final String CERTREVIEW_ALLOWED = "certreview_allowed";
	
	/** 绑定的证书复审策略Id */
	public static final String CERTREVIEW_ID = "certreview_id";
	
	/** 证书设备应用名 */
	public static final String CERT_DEVICE_APPLICATION_NAME = "cert_device_application_name";
	
	/** 证书设备容器名 */
	public static final String CERT_DEVICE_CONTAINER_NAME = "cert_device_container_name";
	
	/** 证书设备CSP名称 */
	public static final String CERT_DEVICE_CSP_NAME = "cert_device_csp_name";
	
	/** 默认应用名 */
	public static final String CERT_DEVICE_DEFAULT_APP_NAME = "cert_device_default_app_name";
	
	/** 设备PIN码 */
	public static final String CERT_DEVICE_DEVICE_PIN = "cert_device_device_pin";
	
	/** 证书设备扩展属性 */
	public static final String CERT_DEVICE_EXT = "cert_device_ext";
	
	/** 证书设备是否强制使用它的密码输入控件 */
	public static final String CERT_DEVICE_IS_FORCED_PIN_INPUT = "cert_device_is_forced_pin_input";
	
	/** 是否支持获取设备序列号功能 */
	public static final String CERT_DEVICE_IS_SUPPORT_GET_SN = "cert_device_is_support_get_sn";
	
	/** 设备厂商 */
	public static final String CERT_DEVICE_MANUFACTURE = "cert_device_manufacture";
	
	/** 设备型号 */
	public static final String CERT_DEVICE_MODEL = "cert_device_model";
	
	/** 设备新的SOPIN */
	public static final String CERT_DEVICE_NEW_SOPIN = "cert_device_new_sopin";
	
	/** 设备新的用户PIN */
	public static final String CERT_DEVICE_NEW_USERPIN = "cert_device_new_userpin";
	
	/** 设备SOPIN */
	public static final String CERT_DEVICE_SOPIN = "cert_device_sopin";
	
	/** 当前设备是否支持创建或者删除应用 */
	public static final String CERT_DEVICE_SUPPORTED_DELETE_AND_CREATE_APP = "cert_device_supported_delete_and_create_app";
	
	/** 设备支持的终端类型 */
	public static final String CERT_DEVICE_SUPPORTED_TERMINAL_TYPE = "cert_device_supported_terminal_type";
	
	/** 设备是否使用用户PIN */
	public static final String CERT_DEVICE_USE_USERPIN = "cert_device_use_userpin";
	
	/** Vid/Pid列表 */
	public static final String CERT_DEVICE_VID_PID_ARRAY = "cert_device_vid_pid_array";
	
	/** 单个证书设置 */
	public static final String CERT_TYPE = "cert_type";
	
	/** 证书类型标题 */
	public static final String CERT_TYPE_CAPTION = "cert_type_caption";
	
	/** 证书类型ID */
	public static final String CERT_TYPE_ID = "cert_type_id";
	
	/** 是否双证书 */
	public static final String CERT_TYPE_IS_DUAL_CERT = "cert_type_is_dual_cert";
	
	/** 密钥算法 */
	public static final String CERT_TYPE_KEY_ASYMM_ALGO = "cert_type_key_asymm_algo";
	
	/** 密钥长度 */
	public static final String CERT_TYPE_KEY_BIT_LENGTH = "cert_type_key_bit_length";
	
	/** 全局证书更新类型 */
	public static final String CERT_UPDATE_TYPE = "cert_update_type";
}
