package com.alibaba.taurus.im.base.model.ding;

import java.util.List;

/**
 * A Ding to send: its body and the receivers it goes to; scheduleTime is read by scheduleDing only.
 */
public class DingSendModel {
    public String dingBody;
    public String bodyType;
    public String notifyType;
    public long scheduleTime;
    public List<DingModel.Target> receivers;
}
