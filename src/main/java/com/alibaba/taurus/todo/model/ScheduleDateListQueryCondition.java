/*
 * Deprecated query parameters for listing schedules by date. The constructor is private, so
 * instances come only from the nested builder. Callers chain setters or the add methods on
 * ScheduleDateListQueryBuilder and finish with build(). build() hands the builder's current field
 * references to the constructor, and the result exposes only getters.
 */
package com.alibaba.taurus.todo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 日程日期列表查询参数
 */
@Deprecated
public class ScheduleDateListQueryCondition {

    /** 开始时间 */
    private ScheduleTime start;

    /** 结束时间 */
    private ScheduleTime end;

    private List<String> status;

    private List<String> types;

    private String bizId;

    public ScheduleTime getEnd() {
        return end;
    }

    public ScheduleTime getStart() {
        return start;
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

    /**
     * Copies references, not contents. The status and types lists are shared with the builder, so
     * adding through the same builder after build() also changes this condition.
     */
    private ScheduleDateListQueryCondition(ScheduleDateListQueryBuilder builder) {
        this.status = builder.status;
        this.types = builder.types;
        this.bizId = builder.bizId;
        this.start = builder.start;
        this.end = builder.end;
    }

    public static class ScheduleDateListQueryBuilder {
        /** 开始时间 */
        private ScheduleTime start;

        /** 结束时间 */
        private ScheduleTime end;

        private List<String> status;

        private List<String> types;

        private String bizId;

        public ScheduleDateListQueryBuilder setEnd(ScheduleTime end) {
            this.end = end;
            return this;
        }

        public ScheduleDateListQueryBuilder setStart(ScheduleTime start) {
            this.start = start;
            return this;
        }

        public ScheduleDateListQueryBuilder setBizId(String bizId) {
            this.bizId = bizId;
            return this;
        }

        public ScheduleDateListQueryBuilder setStatus(List<String> status) {
            this.status = status;
            return this;
        }

        public ScheduleDateListQueryBuilder setTypes(List<String> types) {
            this.types = types;
            return this;
        }

        /**
         * Creates the list on first use. If setTypes supplied a list earlier, the type is appended
         * to that caller-owned list rather than to a new one. Calling setTypes afterwards replaces
         * everything added here.
         */
        public ScheduleDateListQueryBuilder addType(@Schedule.EventType String type) {
            if (this.types == null) {
                this.types = new ArrayList<>();
            }
            this.types.add(type);
            return this;
        }

        /**
         * Same lazy create-and-append rule as addType, applied to the status list. A later
         * setStatus call discards what was added.
         */
        public ScheduleDateListQueryBuilder addStatus(@Schedule.Status String status) {
            if (this.status == null) {
                this.status = new ArrayList<>();
            }
            this.status.add(status);
            return this;
        }

        public ScheduleDateListQueryCondition build() {
            return new ScheduleDateListQueryCondition(this);
        }

    }
}
