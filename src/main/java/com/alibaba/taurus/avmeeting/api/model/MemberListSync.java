/*
 * Sync message telling clients about a member-list or meeting-setting change: an action type, the
 * meeting code and the details of the update.
 */
package com.alibaba.taurus.avmeeting.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * 成员列表同步消息
 */
public class MemberListSync implements Serializable {

    /**
     * The ActionType constants list the strings this can hold. Some constant names differ from
     * their values: LEAVE_MEETING is "departMeeting" and SINGLE_MEMBER_MUTE is "memberMicrophone".
     * Compare against the constant, not against its name.
     */
    public String actionType;
    public String meetingCode;
    public UpdateInfoBean updateInfo;

    /**
     * A single message can fill any of these fields. memberId names one member, while memberIds
     * covers a batch of members.
     */
    public static class UpdateInfoBean {
        public String userId;
        public Long memberId;              // 指定成员
        public List<Long> memberIds;      // 批量成员
        public int liveUserNum;            // 直播中用户数
        public String applyRes;           // 处理结果
        public String meetingUuid;
        /**
         * Kept as a string, like the MeetingConfigMap switches.
         */
        public String configVal;          // 会议参数配置值
    }

    /**
     * The annotation type is used only to group the action strings, and its fields are implicitly
     * public static final.
     */
    public @interface ActionType {

        // 呼叫他人
        String CALL_MEMBER = "callMember";
        // 加入会议
        String JOIN_MEETING = "joinMeeting";
        // 离开会议
        String LEAVE_MEETING = "departMeeting";
        // 锁定、开锁某个用户
        String LOCK_MEMBER = "lockMember";
        // 允许邀请他人入会
        String ALLOW_INVITE_OTHERS = "allowInviteOthers";
        // 允许呼叫他人
        String ALLOW_CALL_OTHERS = "allowCallOthers";
        // 全员摄像头开启
        String ALL_MEMBER_CAMERA = "allMemberCamera";
        // 全员麦克风开启
        String ALL_MEMBER_MICROPHONE = "allMemberMicrophone";
        // 全员发言
        String ALL_MEMBER_SPEECH = "allMemberSpeech";
        // 全体禁言
        String ALL_NO_TALK = "allNoTalk";
        // 单独静音
        String SINGLE_MEMBER_MUTE = "memberMicrophone";
        // 单独关闭/打开摄像头
        String SINGLE_MEMBER_CAMERA = "memberCamera";
        // 设置新加入与会人为静音
        String NEW_MEMBER_NO_VOICE = "newMemberNoVoice";
        // 开始会议转直播
        String MEETING_TO_LIVE = "meetingToLive";
        // 召回直播
        String BACK_TO_LIVE = "backToLive";
        // 观众申请加入会议
        String APPLY_FOR_LIVE_JOIN_MEETING = "applyForLiveJoinMeeting";
        // 主持人处理申请的结果
        String LIVE_JOIN_MEETING_APPROVAL = "liveJoinMeetingApproval";
        // 线上人数变更
        String LIVE_USERNUM = "liveUserNum";
        // 成员排序
        String SORT_MEMBER = "sortMember";
        // 拒绝呼叫
        String REFUSE_CALLING = "refuseCalling";
        // 会议结束
        String MEETING_END = "meetingEnd";
        // 成员从列表中移除
        String MEMBER_REMOVED = "memberRemoved";
    }
}
