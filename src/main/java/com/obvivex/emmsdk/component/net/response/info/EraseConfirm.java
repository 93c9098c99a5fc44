package com.obvivex.emmsdk.component.net.response.info;

/** The server's answer to an erase confirmation. */
public class EraseConfirm {
    public String deviceRemoved;
}
