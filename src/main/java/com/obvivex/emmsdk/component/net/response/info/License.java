package com.obvivex.emmsdk.component.net.response.info;

/** The licence text shown at registration. */
public class License {
    public boolean showOnRegister;
    public String content;
}
