/*
 * Key names for an organisation query request, the organisation code and a filter flag, added to
 * BaseReqKey's keys; "query_param" is also the string TestUserMsgReqKey uses.
 */
package kl.cds.api.client.key.secondary.msgChannel;

import kl.cds.api.client.key.BaseReqKey;

public class OrgMsgReqKey extends BaseReqKey
{

	/**
	 * 查询机构的编码。
	 */
	public static final String ORG_CODE = "org_code";
	/**
	 * 查询的过滤类型标识
	 */
	public static final String QUERY_PARAM = "query_param";
}
