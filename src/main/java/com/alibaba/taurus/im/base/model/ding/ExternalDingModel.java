package com.alibaba.taurus.im.base.model.ding;

/**
 * A Ding that came from outside the app, to be sent on into a chat.
 */
public class ExternalDingModel {
    public String dingId;
    public String dingBody;
    public String bodyType;
}
