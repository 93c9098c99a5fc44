/*
 * Test-user query response keys, the results, the test-user list and user code and phone keys,
 * added to those inherited from BaseRespKey.
 */
package kl.cds.api.client.key.secondary.msgChannel;

import kl.cds.api.client.key.BaseRespKey;

public class TestUserMsgRespKey extends BaseRespKey
{

	/**
	 * 查询结果
	 */
	public static final String QUERY_RESULTS = "query_results";
	/**
	 * 测试用户列表
	 */
	public static final String TEST_USERS = "test_users";
	
	public static final String USER_CODE = "user_code";
	public static final String USER_PHONE = "user_phone";
}
