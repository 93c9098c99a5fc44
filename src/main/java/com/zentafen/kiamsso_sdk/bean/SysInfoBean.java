package com.zentafen.kiamsso_sdk.bean;

/** One entry of the server's directory: a service name and its address. */
public class SysInfoBean {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
