package com.selladex.sdk.bean;

/** The status service's /status reply. */
public class StatusBean {
    private int ProxyService;

    public int getProxyService() {
        return ProxyService;
    }
}
