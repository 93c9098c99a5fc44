package kl.cds.api.client.key.terminal;

import kl.cds.api.client.key.BaseRespKey;

/**
 * 终端状态更新
 * */
public class TermStateUpdateRespKey extends BaseRespKey
{

}
