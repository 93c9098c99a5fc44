package kl.cds.api.client.key.terminal;

import kl.cds.api.client.key.BaseReqKey;

/***
 * 终端注册
 */
public class TermRegisterReqKey extends BaseReqKey
{
	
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
