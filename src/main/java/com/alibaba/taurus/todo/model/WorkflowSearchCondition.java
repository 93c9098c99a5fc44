/*
 * Paging and keyword parameters for a workflow search, built only through
 * WorkflowSearchConditionBuilder, whose build() passes the four values to the private constructor.
 */
package com.alibaba.taurus.todo.model;

public class WorkflowSearchCondition {
    private String type;

    private int pageNum;

    private int pageSize;

    private String keyword;

    public String getType() {
        return type;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getKeyword() {
        return keyword;
    }

    private WorkflowSearchCondition(WorkflowSearchConditionBuilder builder) {
        this.keyword = builder.keyword;
        this.pageNum = builder.pageNum;
        this.pageSize = builder.pageSize;
        this.type = builder.type;
    }

    public static class WorkflowSearchConditionBuilder {
        private String type = "todo";

        /**
         * Stays 0 unless set, and the same holds for pageNum. Nothing here checks that either
         * value is positive.
         */
        private int pageSize;

        private int pageNum;

        private String keyword;

        public WorkflowSearchConditionBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public WorkflowSearchConditionBuilder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public WorkflowSearchConditionBuilder setPageNum(int pageNum) {
            this.pageNum = pageNum;
            return this;
        }

        public WorkflowSearchConditionBuilder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public WorkflowSearchCondition build() {
            return new WorkflowSearchCondition(this);
        }

    }

}
