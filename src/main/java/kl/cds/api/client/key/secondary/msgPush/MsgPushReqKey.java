/*
 * Push-message request keys; adds nothing to those inherited from BaseReqKey.
 */
package kl.cds.api.client.key.secondary.msgPush;

import kl.cds.api.client.key.BaseReqKey;

public class MsgPushReqKey extends BaseReqKey
{
}
