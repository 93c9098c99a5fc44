/*
 * Response keys for pushed messages: a certificate-locked flag and lock duration, the blacklist
 * release time, a notice and its text, and a policy-updated flag with the policy content, all
 * added to BaseRespKey's keys.
 */
package kl.cds.api.client.key.secondary.msgPush;

import kl.cds.api.client.key.BaseRespKey;

public class MsgPushRespKey extends BaseRespKey
{

	
	/**
	 * 用户证书是否锁定
	 */
	public static final String CERT_LOCKED = "cert_locked";
	/**
	 * 锁定时长
	 */
	public static final String LOCK = "lock";
	/**
	 * 提示信息
	 */
	public static final String NOTICE = "notice";
	/**
	 * 提示内容
	 */
	public static final String NOTICE_MSG = "notice_msg";
	/**
	 * 更新策略，策略是否有更新
	 */
	public static final String POLICY_UPDATED = "policy_updated";
	/**
	 * 策略内容
	 */
	public static final String POLICY = "policy";
	/**
	 * 黑名单解锁时间
	 */
	public static final String RELEASE_TIME = "release_time";
	
}
