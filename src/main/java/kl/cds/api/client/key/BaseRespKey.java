/*
 * Names the basic response keys, which the response key classes inherit and extend with their own.
 */
package kl.cds.api.client.key;

public class BaseRespKey {
	/*===== 基本信息键值 开始 =====*/
	/*** 业务类型 */
	public static final String BIZ_TYPE = "biz_type";
	/*** 业务ID */
	public static final String BIZ_ID = "biz_id";
	/*** 业务操作 */
	public static final String BIZ_OPT = "biz_opt";
	/*** 业务内容 */
	public static final String BIZ_BODY = "biz_body";

	/**
	 * 不支持此操作 
	 * */
	protected BaseRespKey() {
		// Blocks instances of this class and of all its subclasses.
		throw new UnsupportedOperationException("不支持此操作");
	}
}
