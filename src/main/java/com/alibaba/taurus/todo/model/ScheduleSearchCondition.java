/*
 * Search parameters for schedules, assembled through ScheduleSearchConditionBuilder because the
 * constructor is private. The builder accumulates several filters: a time range both as
 * ScheduleTime values and as Long timestamps, status and type lists, a single eventType, confirm
 * statuses, bizId, calendarId, principal and agentType. build() passes all of them to the
 * constructor in one step. Any filter never set stays null, so consumers must read null as "not
 * given".
 */
package com.alibaba.taurus.todo.model;

import com.alibaba.taurus.todo.model.agency.Principal;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索条件
 */
public class ScheduleSearchCondition {

    /** 开始时间 */
    private ScheduleTime start;

    /** 结束时间 */
    private ScheduleTime end;

    private List<String> status;

    private List<String> types;

    /** bizId */
    private String bizId;

    private String calendarId;

    /**
     * Boxed Long, so an unset bound is null rather than 0.
     */
    private Long startTimeStamp;

    private Long endTimeStamp;

    /** 代理人 */
    private Principal principal;

    private String agentType;

    /** 日程类型 目前 该字段的值 参照 Schedule#EventType */
    private String eventType;

    /** 回复状态 参照 Schedule#ConfirmStatus */
    public List<String> confirmStatus;

    public ScheduleTime getStart() {
        return start;
    }

    public ScheduleTime getEnd() {
        return end;
    }

    /**
     * Returns the same list as the public confirmStatus field. Unlike the private fields, callers
     * can also reassign that field directly after build().
     */
    public List<String> getConfirmStatus() {
        return confirmStatus;
    }

    public String getEventType() {
        return eventType;
    }

    public String getAgentType() {
        return agentType;
    }

    public Principal getPrincipal() {
        return principal;
    }

    public Long getStartTimeStamp() {
        return startTimeStamp;
    }

    public Long getEndTimeStamp() {
        return endTimeStamp;
    }

    public List<String> getStatus() {
        return status;
    }

    public List<String> getTypes() {
        return types;
    }

    public String getBizId() {
        return bizId;
    }

    public String getCalendarId() {
        return calendarId;
    }

    /**
     * Assigns every builder field by reference. The lists are shared with the builder, so later
     * add calls on the same builder show up in conditions already built.
     */
    private ScheduleSearchCondition(ScheduleSearchConditionBuilder builder) {
        this.endTimeStamp = builder.endTimeStamp;
        this.startTimeStamp = builder.startTimeStamp;
        this.status = builder.status;
        this.types = builder.types;
        this.bizId = builder.bizId;
        this.calendarId = builder.calendarId;
        this.start = builder.start;
        this.end = builder.end;
        this.principal = builder.principal;
        this.agentType = builder.agentType;
        this.eventType = builder.eventType;
        this.confirmStatus = builder.confirmStatus;
    }

    public static class ScheduleSearchConditionBuilder {
        /** 开始时间 */
        private Long startTimeStamp;

        /** 结束时间 */
        private Long endTimeStamp;

        private List<String> types;

        private List<String> status;

        private List<String> confirmStatus;

        /** bizId */
        private String bizId;

        private String calendarId;

        private ScheduleTime start;

        private ScheduleTime end;

        /** 代理人 */
        private Principal principal;

        private String agentType;

        /**
         * A single event type string, kept apart from the types list that addType fills.
         */
        private String eventType;

        public ScheduleSearchConditionBuilder setEventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        public ScheduleSearchConditionBuilder setAgentType(String agentType) {
            this.agentType = agentType;
            return this;
        }

        public ScheduleSearchConditionBuilder setPrincipal(Principal principal) {
            this.principal = principal;
            return this;
        }

        public ScheduleSearchConditionBuilder setEnd(ScheduleTime end) {
            this.end = end;
            return this;
        }

        public ScheduleSearchConditionBuilder setStart(ScheduleTime start) {
            this.start = start;
            return this;
        }

        public ScheduleSearchConditionBuilder setBizId(String bizId) {
            this.bizId = bizId;
            return this;
        }

        public ScheduleSearchConditionBuilder setCalendarId(String calendarId) {
            this.calendarId = calendarId;
            return this;
        }

        public ScheduleSearchConditionBuilder setStatus(List<String> status) {
            this.status = status;
            return this;
        }

        public ScheduleSearchConditionBuilder setEndTimeStamp(Long endTimeStamp) {
            this.endTimeStamp = endTimeStamp;
            return this;
        }

        public ScheduleSearchConditionBuilder setStartTimeStamp(Long startTimeStamp) {
            this.startTimeStamp = startTimeStamp;
            return this;
        }

        public ScheduleSearchConditionBuilder setTypes(List<String> types) {
            this.types = types;
            return this;
        }

        /**
         * Creates the list on first use. After setTypes, the type is appended to the supplied list
         * itself. A setTypes call made later discards what was added here.
         */
        public ScheduleSearchConditionBuilder addType(@Schedule.EventType String type) {
            if (this.types == null) {
                this.types = new ArrayList<>();
            }
            this.types.add(type);
            return this;
        }

        public ScheduleSearchConditionBuilder addStatus(@Schedule.Status String status) {
            if (this.status == null) {
                this.status = new ArrayList<>();
            }
            this.status.add(status);
            return this;
        }

        /**
         * Same lazy-append rule for confirm statuses. The builder has no setter for a whole
         * confirmStatus list, so this method is the only way to fill it.
         */
        public ScheduleSearchConditionBuilder addConfirmStatus(@Schedule.ConfirmStatus String status) {
            if (this.confirmStatus == null) {
                this.confirmStatus = new ArrayList<>();
            }
            this.confirmStatus.add(status);
            return this;
        }

        public ScheduleSearchCondition build() {
            return new ScheduleSearchCondition(this);
        }

    }

}
