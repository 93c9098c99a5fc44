/*
 * A serializable holder for the code of the meeting a meeting request is about.
 */
package com.alibaba.taurus.avmeeting.api;

import java.io.Serializable;

/**
 * The meeting a meeting request is about.
 */
public class CreateMeetingSetting implements Serializable {

    public String meetingCode;

    /**
     * Builds a setting holding only the given code.
     */
    public static CreateMeetingSetting createSetting(String meetingCode) {
        CreateMeetingSetting setting = new CreateMeetingSetting();
        setting.meetingCode = meetingCode;
        return setting;
    }
}
