package kl.cds.api.client.key.terminal;

import kl.cds.api.client.key.BaseReqKey;

/**
 * 终端状态查询接口的协议
 */
public class TermStateQueryReqKey extends BaseReqKey
{

}
