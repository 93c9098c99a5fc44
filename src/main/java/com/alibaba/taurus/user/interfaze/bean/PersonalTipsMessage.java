package com.alibaba.taurus.user.interfaze.bean;

import unnamed.ThreadModeMessage;

/**
 * responseTips has no setter, so the message is fixed once built; a null passed in stays null.
 */
public class PersonalTipsMessage implements ThreadModeMessage {
    private String responseTips;

    public PersonalTipsMessage(String responseTips) {
        this.responseTips = responseTips;
    }

    public String getResponseTips() {
        return responseTips;
    }

    // Thread mode in which receivers of this message are called back.
    @Override
    public int getThreadMode() {
        return 2;
    }
}
