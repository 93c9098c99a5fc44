/*
 * Field names for a terminal initialisation request, covering the user, the certificate device and
 * the terminal itself, added to BaseReqKey's keys. The terminal keys from TERMINAL_OS through
 * TERMINAL_DESC carry the same strings as TermRegisterReqKey's, and MID plus the
 * certificate-device keys match SKFRegisterReqKey's, so the same field names appear in all three
 * requests. TERMINAL_INFO's "term_info" is the one terminal key found only here.
 */
package kl.cds.api.client.key.terminal;

import kl.cds.api.client.key.BaseReqKey;

/**
 * 终端初始化
 */
public class TermInitReqKey extends BaseReqKey
{
	/**
	 * 终端设备针对用户的唯一标识
	 */
	public static final String MID = "mid";

	
	/**
	 * 证书介质厂商的CSP中所显示的提供商名称
	 */
	public static final String CERT_DEVICE_CSP_NAME = "cert_device_csp_name";
	
	/**
	 * USER_INFO uses the same "user_info" string as RegUserMsgReqKey, and USER_CERT_TYPE,
	 * USER_IDNO and USER_MOBILEPH below also match that class's keys.
	 */
	public static final String USER_INFO = "user_info";
	
	/**
	 * 证书类型
	 */
	public static final String USER_CERT_TYPE = "user_cert_type";
	
	/**
	 * 用户证件号
	 */
	public static final String USER_IDNO = "user_idno";
	
	/**
	 * 用户手机号
	 */
	public static final String USER_MOBILEPH = "user_mobileph";
	
	/**
	 * 介质信息（序列号）
	 */
	public static final String CERT_DEVICE_INFO = "cert_device_info";
	
	/**
	 * 证书介质厂商
	 */
	public static final String CERT_DEVICE_MANUFACTURER = "cert_device_manufacturer";
	
	/**
	 * 硬件外设型号
	 */
	public static final String CERT_DEVICE_MODEL = "cert_device_model";
	
	/**
	 * 外设品牌
	 */
	public static final String CERT_DEVICE_BRAND = "cert_device_brand";
	
	/**
	 * 设备序列号
	 */
	public static final String CERT_DEVICE_SN = "cert_device_sn";
	
	/**
	 * SKF外设描述
	 */
	public static final String CERT_DEVICE_DESC = "cert_device_desc";
	
	/**
	 * 外设硬件类型
	 */
	public static final String CERT_DEVICE_HD_TYPE = "cert_device_hd_type";
	
	/**
	 * 终端系统信息
	 */
	public static final String TERMINAL_INFO = "term_info";
	
	/**
	 * 终端操作系统类型
	 */
	public static final String TERMINAL_OS = "term_os";
	
	/**
	 * 终端设备品牌
	 */
	public static final String TERMINAL_BRAND = "term_brand";
	
	/**
	 * 终端设备型号
	 */
	public static final String TERMINAL_MODEL = "term_model";
	
	/**
	 * 终端操作系统描述
	 */
	public static final String TERMINAL_OS_DESC = "term_os_desc";
	
	/**
	 * 	系统版本号
	 */
	public static final String TERMINAL_OS_VERSION = "term_os_version";
	
	/**
	 * ROM版本号
	 */
	public static final String TERMINAL_ROM_VERSION = "term_rom_version";
	
	/**
	 * IE主版本
	 */
	public static final String TERMINAL_IE_MAIN_VERSION = "term_ie_main_version";
	
	/**
	 * 终端滚内存空间类型
	 */
	public static final String TERMINAL_ROM = "term_rom";
	
	/**
	 * 终端滚内存空间描述
	 */
	public static final String TERMINAL_ROM_DESC = "term_rom_desc";
	
	/**
	 * 端上的硬盘类型
	 */
	public static final String TERM_HDTYPE = "term_hdtype";
	
	/**
	 * 终端系统盘卷标
	 */
	public static final String TERMINAL_SYS_ADMIN_NAME = "term_sys_admin_name";
	
	/**
	 * 终端机器的Mac地址
	 */
	public static final String TERMINAL_MAC = "term_mac";
	
	/**
	 * 终端所属厂商
	 */
	public static final String TERMINAL_MANUFACTURER = "term_manufacturer";
	
	/**
	 * 终端设备的唯一标识符
	 */
	public static final String TERMINAL_IMEI = "term_imei";
	
	/**
	 * 该SIM卡的国际移动用户识别码
	 */
	public static final String TERMINAL_SIM_SN = "term_sim_sn";
	
	/**
	 * 终端设备描述
	 */
	public static final String TERMINAL_DESC = "term_desc";
}
