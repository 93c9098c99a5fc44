/*
 * Test-user query request keys, the user count and a filter flag, added to BaseReqKey's;
 * "query_param" matches OrgMsgReqKey.
 */
package kl.cds.api.client.key.secondary.msgChannel;

import kl.cds.api.client.key.BaseReqKey;

public class TestUserMsgReqKey extends BaseReqKey
{

	/**
	 * 用户数
	 */
	public static final String USER_COUNT = "user_count";
	/**
	 * 查询的过滤类型标识
	 */
	public static final String QUERY_PARAM = "query_param";
}
