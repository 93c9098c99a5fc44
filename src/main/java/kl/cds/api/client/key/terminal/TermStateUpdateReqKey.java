package kl.cds.api.client.key.terminal;

import kl.cds.api.client.key.BaseReqKey;

/**
 * 终端状态更新
 * */
public class TermStateUpdateReqKey extends BaseReqKey
{

	
	/**
	 * 终端坐标
	 */
	public static final String TERM_LOCATION = "term_location";
	
	/**
	 * 终端本地时间
	 */
	public static final String TERM_LOCAL_TIME = "term_local_time";
}
