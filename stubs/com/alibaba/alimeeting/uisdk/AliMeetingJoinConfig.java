// Stand-in for the meeting UI SDK's join config (outside code): the meeting code and its detail
// config (the rating page's link).
package com.alibaba.alimeeting.uisdk;

import java.io.Serializable;

public class AliMeetingJoinConfig implements Serializable {
    private final String meetingCode;
    private final MeetingDetailConfig meetingDetailConfig;

    public AliMeetingJoinConfig(String meetingCode, String rateLink) {
        this.meetingCode = meetingCode;
        this.meetingDetailConfig = new MeetingDetailConfig(rateLink);
    }

    public String getMeetingCode() {
        return meetingCode;
    }

    public MeetingDetailConfig getMeetingDetailConfig() {
        return meetingDetailConfig;
    }

    public static class MeetingDetailConfig implements Serializable {
        private final String rateLink;

        MeetingDetailConfig(String rateLink) {
            this.rateLink = rateLink;
        }

        public String getRateLink() {
            return rateLink;
        }
    }
}
