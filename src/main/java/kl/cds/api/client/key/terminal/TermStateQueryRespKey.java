package kl.cds.api.client.key.terminal;

import kl.cds.api.client.key.BaseRespKey;

/**
 * 终端状态查询接口的协议
 */
public class TermStateQueryRespKey extends BaseRespKey
{

	/**
	 * 终端设备状态
	 */
	public static final String TERM_STATUS = "term_status";
	
}
