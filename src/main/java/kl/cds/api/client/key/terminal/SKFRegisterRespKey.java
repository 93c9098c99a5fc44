package kl.cds.api.client.key.terminal;

import kl.cds.api.client.key.BaseRespKey;

/**
 * skf设备注册
 */
public class SKFRegisterRespKey extends BaseRespKey
{
	/**
	 * 终端设备针对用户的唯一标识
	 */
	public static final String MID = "mid";
	
	/**
	 * 外设绑定状态
	 */
	public static final String CERT_DEVICE_STATUS = "cert_device_status";
	
}
