package com.kl.saic.bean;

/**
 * SSL 连接句柄，由 JInterface 填写
 */
public class SMFSslCtx {
    public long sslHandle;
    public boolean connected;
}
