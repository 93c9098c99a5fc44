/*
 * Join-time meeting switches returned by the server.
 */
package com.alibaba.taurus.avmeeting.api;

import java.io.Serializable;

/**
 * 入会接口返回的会议配置参数
 */
public class MeetingConfigMap implements Serializable {

    /**
     * Every switch is kept as a string, so callers compare text values rather than reading
     * booleans.
     */
    public String newMemberNoVoice;      // 入会静音
    public String enableMeetingToLive;   // 是否可以转直播
    public String meetingToLive;         // 会议转直播
    public String allowInviteOthers;     // 允许邀请他人入会
    public String allowCallOthers;       // 允许呼叫他人
    public String allMemberSpeech;       // 全员发言
    public String allNoTalk;             // 全体禁言

}
