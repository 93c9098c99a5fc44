package com.selladex.sdk.bean;

/** One proxied service of the status service's /jservice list: its name and local port. */
public class PolicyBean {
    private String desc;
    private int port;

    public String getDesc() {
        return desc;
    }

    public int getPort() {
        return port;
    }
}
