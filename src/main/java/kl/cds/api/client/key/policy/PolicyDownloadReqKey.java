package kl.cds.api.client.key.policy;

import kl.cds.api.client.key.BaseReqKey;

/***
 * 策略下载请求参数定义
 */
public class PolicyDownloadReqKey extends BaseReqKey {
	/** 机构号码 */
	public static final String MID = "mid";
	
	/** 策略相关联的证书信息 */
	public static final String CON_CERT_INFO = "con_cert_info";
	
	/** 签名证书 */
	public static final String SIGN_CERT = "sign_cert";
	
	/** 签名证书公钥 */
	public static final String SIGN_CERT_PUBLIC_KEY = "sign_cert_public_key";
	
	/** 加密证书 */
	public static final String ENC_CERT = "enc_cert";
	
	/** 加密证书公钥 */
	public static final String ENC_CERT_PUBLIC_KEY = "enc_cert_public_key";
	
	/** 相关系统列表 */
	public static final String CONS = "cons";
	
	/** 系统名称 */
	public static final String CON_NAME = "con_name";
	
	/** 选择系统属性 */
	public static final String SELECTED_CON = "selected_con";
	
	/** 应用列表 */
	public static final String APPS = "apps";
	
	/** 应用名称 */
	public static final String APP_NAME = "app_name";
	
	/** 选择应用属性 */
	public static final String SELECTED_APP = "selected_app";
	
	/** 证书设备 */
	public static final String CERT_DEVICE = "cert_device";
}
