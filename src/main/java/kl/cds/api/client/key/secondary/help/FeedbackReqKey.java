/*
 * Key names for a feedback request's result and message fields, added to those inherited from
 * BaseReqKey.
 */
package kl.cds.api.client.key.secondary.help;

import kl.cds.api.client.key.BaseReqKey;

public class FeedbackReqKey extends BaseReqKey {

	/**
	 * 反馈操作结果
	 */
	public final static String FEEDBACK_RESULT = "feedback_result";
	
	/**
	 * 反馈信息
	 */
	public final static String FEEDBACK_MESSAGE = "feedback_message";
}
