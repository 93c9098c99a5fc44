package com.alibaba.taurus.im.base.model.rpc;

/**
 * How an RPC request body is encoded.
 */
public enum RpcDataType {
    JSON
}
