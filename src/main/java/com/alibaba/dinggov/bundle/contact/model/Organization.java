/*
 * Models one node in an organization tree. fastjson JSONField names map JSON keys onto the fields,
 * for example organizationName to name and displayOrder to order. Identity is by code: equals and
 * hashCode use only code, so sets of organizations, such as the one in Job, keep one node per
 * code. The nested annotation types hold the allowed string values for type, status and
 * organizationBelongTo, and OrganizationLine wraps the chain of organizations the node belongs to.
 */
package com.alibaba.dinggov.bundle.contact.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class Organization implements Serializable {


    @JSONField(name = "domainCode")
    public String domainCode;

    /**
     * 该部门下是否包含员工
     */
    @JSONField(name = "employeeIn")
    public boolean employeeIn;
    /**
     * 是否是叶子节点
     */
    @JSONField(name = "leaf")
    public boolean leaf;

    /**
     * 组织名称
     */
    @JSONField(name = "organizationName")
    public String name;

    /**
     * 组织 code
     */
    @JSONField(name = "organizationCode")
    public String code;

    /**
     * 状态字段，表明组织是否有效，取值见 Status
     */
    @JSONField(name = "status")
    public String status;

    /**
     * 父组织名
     */
    @JSONField(name = "parentName")
    public String parentName;

    /**
     * 组织类型名称
     */
    @JSONField(name = "defaultTypeName")
    public String typeName;

    /**
     * 组织类型编码，取值见 Type
     */
    @JSONField(name = "defaultTypeCode")
    public String type;

    /**
     * 父组织编码
     */
    @JSONField(name = "parentCode")
    public String parentCode;

    /**
     * 显示顺序
     */
    @JSONField(name = "displayOrder")
    public long order;

    /**
     * 组织路径信息
     */
    @JSONField(name = "organizationNameLine")
    public String orgLineName;

    /**
     * 代理单位编码
     */
    @JSONField(name = "belongUnitCode")
    public String unitCode;

    /**
     * 租户迁移后的组织编码
     */
    @JSONField(name = "refOrganizationCode")
    public String refOrganizationCode;

    /**
     * 租户迁移后的组织所属租户
     */
    public String cooperationCode;
    /**
     * 组织所在的层级链
     */
    @JSONField(name = "organizationLine")
    public OrganizationLine organizationLine;

    /**
     * 合作单位Logo
     */
    public String logoMediaId;

    public String organizationDesc;

    /**
     * 组织 所属地址，取值见 OrganizationBelong
     */
    @JSONField(name = "organizationBelongTo")
    public String organizationBelongTo;

    /**
     * 部门转发信ID
     */
    @JSONField(name = "forwardOrganizationCode")
    public String forwardOrganizationCode;

    /**
     * 部门所有员工数
     */
    @JSONField(name = "cascadeOrganizationEmployeeCount")
    public int allStaffCount = -1;

    /**
     * orglineId path
     */
    public ArrayList<String> pathLineList;

    public String getDomainCode() {
        return domainCode;
    }

    public boolean isEmployeeIn() {
        return employeeIn;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getParentName() {
        return parentName;
    }

    public String getType() {
        return type;
    }

    public String getParentCode() {
        return parentCode;
    }

    public long getOrder() {
        return order;
    }

    public String getOrgLineName() {
        return orgLineName;
    }

    public String getUnitCode() {
        return unitCode;
    }

    /**
     * Returns allStaffCount, which stays -1 when the JSON has no cascadeOrganizationEmployeeCount
     * key.
     */
    public int getEmployeeCount() {
        return allStaffCount;
    }

    /**
     * Returns null when there is no line, and otherwise returns the wrapped list itself, not a
     * copy.
     */
    public List<Organization> getOrganizationLine() {
        if (organizationLine == null) {
            return null;
        }
        return organizationLine.organizations;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass means a subclass instance never equals a plain Organization.
        if (o == null || getClass() != o.getClass()) return false;

        Organization that = (Organization) o;

        // Two organizations with a null code are equal only when they are the same instance, which
        // the identity check above catches.
        return code != null && TextUtils.equals(code, that.code);
    }

    @Override
    public int hashCode() {
        // Hashing by code matches equals, so two objects with equal codes land in the same bucket.
        if (code != null) {
            return code.hashCode();
        }
        // With a null code, equality falls back to identity, so the identity hash keeps hashCode
        // consistent with equals.
        return super.hashCode();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String INTERNAL_INSTITUTION = "GOV_INTERNAL_INSTITUTION";
        String INTERNAL_DEPARTMENT = "GOV_INTERNAL_DEPARTMENT";
        String VIRTUAL = "GOV_VIRTUAL";
        String TEMPORARY = "GOV_TEMPORARY";
        String UNIT = "GOV_UNIT";
        // 空心节点
        String HOLLOW_NODE = "GOV_HOLLOW_NODE";

        String TENANT = "TENANT";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        String VALID = "A";

        String INVALID = "F";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OrganizationBelong {
        String DIVISION_ADDRESS = "DIVISION_ADDRESS";
        String STRIP_LINE_ADDRESS = "STRIP_LINE_ADDRESS";
        String COOPERATION_ADDRESS = "COOPERATION_SPACE";
    }

    /**
     * Wraps the organization list read by getOrganizationLine. The list field is package-private.
     */
    public static class OrganizationLine implements Serializable {
        List<Organization> organizations;
    }
}
