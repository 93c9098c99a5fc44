package kl.cds.api.client.key.policy;

import kl.cds.api.client.key.BaseReqKey;

/***
 * 策略更新请求参数定义
 */
public class PolicyUpdateReqKey extends BaseReqKey {

}
