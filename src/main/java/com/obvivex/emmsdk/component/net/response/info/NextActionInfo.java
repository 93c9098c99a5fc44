package com.obvivex.emmsdk.component.net.response.info;

/** What the client is to do next. */
public class NextActionInfo {
    public int excuteFlag;
    public int nextFlowNum;
    public int excuteType;
    public int duty;
}
