/*
 * Immutable set of options for listing the sub-organizations and employees under an organization.
 * It can only be made through the nested builder, since the constructor is private. The builder
 * starts with organizations included, employees and hidden entries excluded, and ids, type and
 * query null. Each setter returns the builder for chaining, and build copies the builder's current
 * values into a new condition.
 */
package com.alibaba.taurus.user.interfaze.condition;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 子部门/员工查询条件
 */
public class SubOrgAndEmployQueryCondition {

    private String orgId;
    private String parentId;
    private String type;
    private boolean includeOrg;
    private boolean includeEmploy;
    private boolean includeHidden;
    private String query;

    /**
     * Copies every field once, so changing the builder after build does not alter conditions
     * already built, and one builder can produce several of them.
     */
    private SubOrgAndEmployQueryCondition(
        SubOrgAndEmployQueryConditionBuilder subOrgQueryConditionBuilder) {
        this.orgId = subOrgQueryConditionBuilder.orgId;
        this.parentId = subOrgQueryConditionBuilder.parentId;
        this.type = subOrgQueryConditionBuilder.type;
        this.includeOrg = subOrgQueryConditionBuilder.includeOrg;
        this.includeEmploy = subOrgQueryConditionBuilder.includeEmploy;
        this.includeHidden = subOrgQueryConditionBuilder.includeHidden;
        this.query = subOrgQueryConditionBuilder.query;
    }

    public String getQuery() {
        return query;
    }

    public boolean isIncludeHidden() {
        return includeHidden;
    }

    /**
     * Returns the raw string set on the builder, or null if setType was never called; it is not
     * checked against SubOrgAndEmployType.
     */
    public String getType() {
        return type;
    }

    public boolean isIncludeEmploy() {
        return includeEmploy;
    }

    public String getParentId() {
        return parentId;
    }

    public boolean isIncludeOrg() {
        return includeOrg;
    }

    public String getOrgId() {
        return orgId;
    }

    public static class SubOrgAndEmployQueryConditionBuilder {
        private String orgId;
        private String parentId;
        /**
         * With these defaults, a builder built without any setter calls gives includeOrg true and
         * includeEmploy false, so it asks for organizations only.
         */
        private boolean includeOrg = true;
        private boolean includeEmploy = false;
        private boolean includeHidden = false;
        private String type;
        private String query;

        public SubOrgAndEmployQueryConditionBuilder setQuery(String query) {
            this.query = query;
            return this;
        }

        public SubOrgAndEmployQueryConditionBuilder setIncludeEmploy(boolean includeEmploy) {
            this.includeEmploy = includeEmploy;
            return this;
        }

        public SubOrgAndEmployQueryConditionBuilder setIncludeHidden(boolean includeHidden) {
            this.includeHidden = includeHidden;
            return this;
        }


        public SubOrgAndEmployQueryConditionBuilder setOrgId(String orgId) {
            this.orgId = orgId;
            return this;
        }

        public SubOrgAndEmployQueryConditionBuilder setParentId(String parentId) {
            this.parentId = parentId;
            return this;
        }

        public SubOrgAndEmployQueryConditionBuilder setIncludeOrg(boolean includeOrg) {
            this.includeOrg = includeOrg;
            return this;
        }

        public SubOrgAndEmployQueryConditionBuilder setType(String type) {
            this.type = type;
            return this;
        }

        /**
         * Performs no validation: orgId or parentId may still be null, and all three include flags
         * may be false.
         */
        public SubOrgAndEmployQueryCondition build() {
            return new SubOrgAndEmployQueryCondition(this);
        }

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SubOrgAndEmployType {
        String EMP = "emp";
        String ORG = "org";
        String ALL = "all";
    }
}
