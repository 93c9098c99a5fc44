/*
 * Organisation query response keys for the name and the results; "query_results" is the same
 * string TestUserMsgRespKey uses.
 */
package kl.cds.api.client.key.secondary.msgChannel;

import kl.cds.api.client.key.BaseRespKey;

public class OrgMsgRespKey extends BaseRespKey
{

	/**
	 * 机构名称
	 */
	public static final String ORG_NAME = "org_name";
	/**
	 * 查询结果
	 */
	public static final String QUERY_RESULTS = "query_results";
}
