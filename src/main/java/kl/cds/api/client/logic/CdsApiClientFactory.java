/*
 * Static factory that rejects a null configuration through ArgsUtils and wraps a non-null one in a
 * NetworkOperatorImpl, so callers see only the NetworkOperator interface.
 */
package kl.cds.api.client.logic;

import com.norroro.sdk.util.ArgsUtils;

import kl.cds.api.client.logic.config.IApiClientCfg;
import kl.cds.api.client.logic.net.NetworkOperator;
import kl.cds.api.client.logic.net.NetworkOperatorImpl;

public class CdsApiClientFactory {
	private CdsApiClientFactory() {
		throw new UnsupportedOperationException("不支持此操作");
	}

	/**
	 * 创建一个接口调用客户端的实现实例
	 */
	public static NetworkOperator genClient(IApiClientCfg cfg) {
		ArgsUtils.notNull(cfg, "apiClientCfg");
		return new NetworkOperatorImpl(cfg);
	}
}
