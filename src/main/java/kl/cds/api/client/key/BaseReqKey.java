/*
 * Names the basic request keys, which the request key classes inherit as constants beside their
 * own.
 */
package kl.cds.api.client.key;

public class BaseReqKey {
	/*===== 基本信息键值 开始 =====*/
	/*** 请求 */
	public static final String CID = "cid";
	/*** 唯一用户名 */
	public static final String UID = "uid";
	/*** 终端类型 */
	public static final String TID = "tid";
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
	protected BaseReqKey() {
		// Every subclass constructor must call this one, so neither this class nor any subclass
		// can be instantiated.
		throw new UnsupportedOperationException("不支持此操作");
	}
}
