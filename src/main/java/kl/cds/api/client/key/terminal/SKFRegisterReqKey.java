package kl.cds.api.client.key.terminal;

import kl.cds.api.client.key.BaseReqKey;

/**
 * skf设备注册
 */
public class SKFRegisterReqKey extends BaseReqKey
{
	
	/**
	 * 终端设备针对用户的唯一标识
	 */
	public static final String MID = "mid";

	/**
	 * 证书介质厂商
	 */
	public static final String CERT_DEVICE_MANUFACTURER = "cert_device_manufacturer";
	
	/**
	 * 外设品牌
	 */
	public static final String CERT_DEVICE_BRAND = "cert_device_brand";
	
	/**
	 * 硬件外设型号
	 */
	public static final String CERT_DEVICE_MODEL = "cert_device_model";
	
	/**
	 * 设备序列号
	 */
	public static final String CERT_DEVICE_SN = "cert_device_sn";
	
	/**
	 * 证书介质厂商的CSP中所显示的提供商名称
	 */
	public static final String CERT_DEVICE_CSP_NAME = "cert_device_csp_name";
	
	/**
	 * SKF外设描述
	 */
	public static final String CERT_DEVICE_DESC = "cert_device_desc";
}
