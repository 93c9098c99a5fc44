/*
 * Holds one schedule as public mutable fields with no behaviour, plus nested annotation types
 * whose String constants list the values for confirm status, source type, event type, status,
 * meeting type and read status. The query condition builders put some of these annotations on
 * String parameters, as addType and addStatus do. The annotations with source retention only mark
 * those parameters. Nothing checks at runtime that a field or parameter holds one of the listed
 * strings.
 */
package com.alibaba.taurus.todo.model;

import com.alibaba.taurus.todo.model.agency.AgentInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.List;

/**
 * 日程
 */
public class Schedule {

    /** 日程bizId */
    public String bizId;

    /** 标题 */
    public String title;

    /** 地点 */
    public String location;

    public String calendarId;

    /**
     * Date-based start and end. The ScheduleTime fields start and end further down are separate,
     * and nothing in this class keeps the two pairs in step.
     */
    public Date startTime;

    public Date endTime;

    /**
     * Plain String. The Status holder lists strings such as notStarted and cancelled, but this
     * field is not restricted to them.
     */
    public String status;

    /** 日程 类型  见 Schedule#EventType 定义的值*/
    public String eventType;

    public String type;

    /** 创建者 */
    @Deprecated
    public String creatorId;

    /**
     * Attendee form of the creator, kept next to the deprecated creatorId String. The two are set
     * independently, and neither is derived from the other.
     */
    public Attendee creator;

    /** 是否需要通知 */
    public boolean needNotify;

    /** 会议组织者 */
    public String organizer;

    /** 会议参与群组 */
    public String otherAttends;

    /** 需要移除的参与人 */
    public List<Attendee> attendeesDel;

    /** 需要增加的参与人 */
    public List<Attendee> attendeesAdd;

    /** 提醒 */
    public Reminder reminder;

    public AgentInfo agentInfo;

    /** 参与人 */
    public List<Attendee> attendees;

    /** 参会人员总数 */
    public int attendeeNum;

    /** 已接受参与日程人数 */
    public int acceptedNum;

    /** 已拒绝参与日程人数 */
    public int rejectedNum;

    /**
     * No code here derives attendeeNum, acceptedNum, rejectedNum or unconfirmedNum from attendees,
     * so callers must fill these counters so they agree with each other.
     */
    public int unconfirmedNum;

    /** 回复状态 */
    public String confirmStatus;
    
    public boolean videoFlag;

    /** 回复状态排序 */
    public boolean sortedFlag;

    /** 代理人操作记录标志 */
    public boolean agentOperateLogFlag;

    /** 删除标志 */
    public boolean removeFlag;

    /** 附件列表 */
    public List<Enclosures> enclosures;

    public ScheduleTime start;

    public ScheduleTime end;

    /** 日程来源类型 */
    public String sourceType;

    /** 日程来源名称 */
    public String sourceName;

    public Date dateTime;

    /**
     * 参与人/确认 日程状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConfirmStatus {

        /** 未确认参与人状态 */
        String UNCONFIRM_CALENDAR = "unconfirmed";

        /** 确认加入 */
        String JOINED_CALENDAR = "joined";

        /** 确认不参加 */
        String REJECT_INVITATION = "rejected";

        /** 已从日程移除 */
        String REMOVED_ATTENDEE = "removed";

        /** 接受标识 */
        String ACCEPT_INVITATION = "accepted";

    }

    /**
     * 日程来源类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CalendarSourceType {

        String ZWDD_SYSTEM = "zwdd_system";

        /** 第三方系统 */
        String THIRD_PARTY_SYSTEM = "third_party_system";

    }

    /**
     * 日程类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {

        String ALL = "all";

        /** 值班｜执勤 */
        String ONDUTY = "onDuty";

        /** 会议 */
        String CONFERENCE = "conference";
        
        /* 视讯会议 */
        String VIDEO_MEETING = "videoMeeting";

    }

    /**
     * 日程状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {

        /**
         * Members of an annotation type are implicitly public static final, so ALL and the
         * constants below that spell out those modifiers behave the same.
         */
        String ALL = "all";

        /** 未开始 */
        public static final String NOT_START = "notStarted";

        /** 进行中 */
        public static final String IN_PROGRESS = "inProgress";

        /** 已结束 */
        public static final String ALREADY_OVER = "alreadyOver";

        /** 取消 */
        public static final String CANCELLED = "cancelled";

    }

    /**
     * 会议类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MeetingType {

        /** 讨论会 */
        String DISCUSSION_MEETING = "discussion_meeting";

        String PARTY_GROUP_MEETING = "party_group_meeting";

        String EXECUTIVE_MEETING = "executive_meeting";

    }

    public @interface ReadStatus {

        /** 未读 */
        public static final String UNREAD = "unRead";

        /** 已读 */
        public static final String ALREADY_READ = "alreadyRead";

    }
}
