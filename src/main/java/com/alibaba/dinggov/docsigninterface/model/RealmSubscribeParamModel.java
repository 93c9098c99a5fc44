package com.alibaba.dinggov.docsigninterface.model;

/**
 * The message channel a page names (docSign).
 */
public class RealmSubscribeParamModel {
    private String channel;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
