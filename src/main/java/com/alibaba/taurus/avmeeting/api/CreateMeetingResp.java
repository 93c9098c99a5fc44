/*
 * Holds the server reply to a meeting-creation request, including the meeting's identifiers,
 * creator, host, join config and live stats.
 */
package com.alibaba.taurus.avmeeting.api;

import java.io.Serializable;

import unnamed.TextValidator;

/**
 * @Description: 创建会议返回对象
 */
public class CreateMeetingResp implements Serializable {

    /**
     * checkValid needs both this and meetingCode to be non-empty before the reply counts as valid;
     * the other fields are not checked.
     */
    public String meetingDomain;
    public String meetingId;          // 会议id
    public String clientAppId;
    public String meetingToken;
    public String meetingUuid;
    public String memberUuid;
    public Creator creator;
    public Host host;
    public String meetingCode;
    public String initiateType;    // 会议发起方
    public String meetingAppId;    // appId
    public String traceId;          // traceId
    public MeetingConfigMap configMap;  // 入会配置
    public String meetingStatus;        // 会议状态
    public String meetingName;          // 会议名称
    /**
     * These three start as an empty string and 0 rather than null, so they keep those values when
     * nothing assigns them.
     */
    public String rootOrgName = "";
    public int liveOnlineUserNum = 0;
    public String liveShareIcon = "";

    /**
     * Creator : 会议创建人
     */
    public static class Creator implements Serializable{
        public String userId;
        public String userName;
    }

    /**
     * Host : 主持人
     */
    public static class Host implements Serializable{
        public String userId;
        public String userName;

    }

    /**
     * 校验返回对象是否合法
     */
    public boolean checkValid() {
        // 校验域名和meetingCode存在
        return TextValidator.isNotEmpty(meetingDomain) && TextValidator.isNotEmpty(meetingCode);
    }
}
