package kl.cds.api.client.key.policy;

import kl.cds.api.client.key.BaseReqKey;

/***
 * 策略更新返回参数定义
 */
public class PolicyUpdateRespKey extends BaseReqKey {

}
