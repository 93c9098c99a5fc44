/*
 * Describes one position held by a user. The two non-transient fields, employeePosition and
 * organizationLine, are the source data; every other field is a transient cache. A getter fills
 * its cache from the source on first use and then returns the cached value. A setter overwrites
 * the cache, and a non-null cached value is never read again from the source. Because caches are
 * transient, a deserialized Job rebuilds them from the two source fields. getSortedOrganizations
 * turns the unordered organization set into a chain from root to leaf by following parentCode
 * links.
 */
package com.alibaba.dinggov.bundle.contact.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.AppContextProvider;
import unnamed.R;

public class Job implements Serializable{
    /**
     * 岗位名称
     */
    public transient String name;

    /**
     * 职务
     */
    private transient  JobLevel level;

    /**
     * 联系电话
     */
    private transient String phone;

    /**
     * 传真
     */
    private transient String fax;

    /**
     * 后台对应 organizationCode，仅包含当前职位所在单位的 code
     */
    public transient String orgCode;

    /**
     * 详细地点
     */
    private transient String address;

    /**
     * 邮箱
     */
    private transient String email;

    /**
     * 后台对 organizationCode 的抽象，主要是为了解析层级关系
     */
    public transient Set<Organization> organizations;

    /**
     * 该岗位下的组织架构，对应 orgCode 中的路径
     */
    private transient List<Organization> sortedOrganizations;

    /**
     * 当前岗位下详细的信息
     */
    public EmployeePosition employeePosition;

    public OrganizationLine organizationLine;

    /**
     * PART_TIME=副职，FULL_TIME=正职,TEMPORARY=临时工
     */
    public transient JobType type = null;

    /**
     * 员工工号
     */
    public transient String staffCode;

    /**
     * Long.MIN_VALUE means no order is known; getOrder returns it while employeePosition is null.
     */
    private transient long order = Long.MIN_VALUE;

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // A transient long would come back as 0 after deserialization, so it is reset to the
        // "unknown" marker here.
        order = Long.MIN_VALUE;
    }

    private transient Organization innerOrg = null;

    private transient Organization unitOrg = null;

    /**
     * 岗位状态
     */
    public String getStatus(){
        return employeePosition != null ? employeePosition.status : null;
    }

    public JobLevel getLevel() {
        // If the source value is null, the cache stays null and the source is read again on the
        // next call. The same lazy pattern is used by the phone, fax, name, address and email
        // getters.
        if (level != null) {
            return level;
        }
        if (employeePosition != null && employeePosition.govaffairsBaseProperties != null) {
            level = employeePosition.govaffairsBaseProperties.govEmpPosEmployeeRole;
        }
        return level;
    }

    public void setLevel(JobLevel level) {
        this.level = level;
    }

    public String getPhone() {
        if (phone != null) {
            return phone;
        }
        if (employeePosition != null && employeePosition.govaffairsBaseProperties != null) {
            phone = employeePosition.govaffairsBaseProperties.govEmpPosPhoneNo;
        }
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        if (fax != null) {
            return fax;
        }
        if (employeePosition != null && employeePosition.govaffairsBaseProperties != null) {
            fax = employeePosition.govaffairsBaseProperties.govEmpPosFaxNo;
        }
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }


    public String getName() {
        if (name != null) {
            return name;
        }
        if (employeePosition != null && employeePosition.govaffairsBaseProperties != null) {
            name = employeePosition.govaffairsBaseProperties.govEmpPosJob;
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgCode() {
        if (orgCode != null) {
            return orgCode;
        }
        if (employeePosition != null) {
            // Unlike the other getters, this one needs only employeePosition and not its base
            // properties.
            orgCode = employeePosition.organizationCode;
        }
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getAddress() {
        if (address != null) {
            return address;
        }
        if (employeePosition != null && employeePosition.govaffairsBaseProperties != null) {
            address = employeePosition.govaffairsBaseProperties.govEmpPosAddress;
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        if (email != null) {
            return email;
        }
        if (employeePosition != null && employeePosition.govaffairsBaseProperties != null) {
            email = employeePosition.govaffairsBaseProperties.govEmpPosEmail;
        }
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<Organization> getSortedOrganizations() {
        if (sortedOrganizations != null) {
            return sortedOrganizations;
        }
        // With no organizations, the method returns null and caches nothing, so a later call tries
        // again.
        if (getOrganizations() == null) {
            return null;
        }
        boolean changed;
        // Removals happen on this copy, so the cached organizations set is left intact.
        Set<Organization> tmp = new HashSet<>(getOrganizations());
        sortedOrganizations = new ArrayList<>();
        // Each outer pass scans the remaining nodes. It appends any root (parentCode null), and it
        // appends any node whose parentCode equals the code of the last node appended. Example:
        // for {C→B, A root, B→A}, iterating C, A, B gives [A, B] in the first pass (C is skipped
        // because the list is still empty), and C is appended in the second pass.
        while (tmp.size() > 0) {
            changed = false;
            Iterator<Organization> orgIterator = tmp.iterator();
            while (orgIterator.hasNext()) {
                Organization org = orgIterator.next();
                if (org.parentCode == null) {
                    sortedOrganizations.add(org);
                    orgIterator.remove();
                    changed = true;
                } else if (!sortedOrganizations.isEmpty() && org.parentCode.equals(sortedOrganizations.get(sortedOrganizations.size() - 1).code)) {
                    sortedOrganizations.add(org);
                    orgIterator.remove();
                    changed = true;
                }
            }
            // A pass that appends nothing ends the sort. This happens when a node's parent is
            // absent from the set, or when two nodes share a parent, since only one can follow it.
            // In that case the result falls back to all organizations in set iteration order,
            // unsorted.
            if (!changed) {
                sortedOrganizations.clear();
                sortedOrganizations.addAll(getOrganizations());
                break;
            }
        }
        // The result is cached, including the fallback, so later changes to organizations are not
        // reflected here.
        return sortedOrganizations;
    }

    public Set<Organization> getOrganizations() {
        if (organizations != null) {
            return organizations;
        }
        if(null!=organizationLine&&organizationLine.organizations!=null) {
            // Building the HashSet drops organizations that have the same non-null code, because
            // Organization equality is by code.
            organizations = new HashSet<>(organizationLine.organizations);
        }
        return organizations;
    }

    public void setOrganizations(Set<Organization> organizations) {
        this.organizations = organizations;
    }

    public JobType getType() {
        if (type != null) {
            return type;
        }
        if (employeePosition != null) {
            if (employeePosition.mainJob) {
                // Only FULL_TIME or PART_TIME is derived here, chosen by mainJob. The description
                // is a localized string resource.
                type = new JobType(JobType.Type.FULL_TIME, AppContextProvider.get().getString(R.string.taurus_user_full_time));
            } else {
                type = new JobType(JobType.Type.PART_TIME, AppContextProvider.get().getString(R.string.taurus_user_part_time));
            }
        }
        return type;
    }

    public void setType(JobType type) {
        this.type = type;
    }

    /**
     * 主职的排序序号为 -1，排在副职之前
     */
    public long getOrder() {
        // Unlike the other getters, this recomputes on every call whenever employeePosition
        // exists, so a value from setOrder lasts only while employeePosition is null. Example: a
        // part-time job with orderInOrganization 3 returns 3.
        if (employeePosition != null) {
            if (employeePosition.mainJob) {
                order = -1L;
            } else {
                order = employeePosition.orderInOrganization;
            }
        }
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public Organization getInnerOrg() {
        if (innerOrg != null) {
            return innerOrg;
        }
        if (employeePosition != null && employeePosition.govaffairsBaseProperties != null && employeePosition.govaffairsBaseProperties.govEmpPosInnerInstitution != null) {
            // This local variable hides the field, so the field is assigned through this. The
            // return below is outside this block and returns the field. Only code and name are
            // copied into the new Organization.
            EmployeePosition.BaseProperty.Org innerOrg = employeePosition.govaffairsBaseProperties.govEmpPosInnerInstitution;
            this.innerOrg = new Organization();
            this.innerOrg.code = innerOrg.code;
            this.innerOrg.name = innerOrg.name;
        }
        return innerOrg;
    }

    public void setInnerOrg(Organization innerOrg) {
        this.innerOrg = innerOrg;
    }

    public Organization getUnitOrg() {
        if (unitOrg != null) {
            return unitOrg;
        }
        if (employeePosition != null && employeePosition.govaffairsBaseProperties != null && employeePosition.govaffairsBaseProperties.govEmpPosUnit != null) {
            // Same approach as getInnerOrg: the local hides the field, and only code and name are
            // copied.
            EmployeePosition.BaseProperty.Org unitOrg = employeePosition.govaffairsBaseProperties.govEmpPosUnit;
            this.unitOrg = new Organization();
            this.unitOrg.code = unitOrg.code;
            this.unitOrg.name = unitOrg.name;
        }
        return unitOrg;
    }

    public void setUnitOrg(Organization unitOrg) {
        this.unitOrg = unitOrg;
    }

    public String getStaffCode() {
        if (staffCode != null) {
            return staffCode;
        }
        if (employeePosition != null) {
            staffCode = employeePosition.employeeCode;
        }
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    private transient String otherJobAttributes;

    public String getOtherJobAttributes() {
        // The value is refreshed only for jobs that are not the main job. For a main job, it
        // returns whatever was cached earlier or set.
        if (employeePosition != null && !employeePosition.mainJob &&
                employeePosition.govaffairsBaseProperties != null
                && employeePosition.govaffairsBaseProperties.govJobAttributes != null) {
            otherJobAttributes = employeePosition.govaffairsBaseProperties.govJobAttributes.name;
        }
        return otherJobAttributes;
    }

    public void setOtherJobAttributes(String otherJobAttributes) {
        this.otherJobAttributes = otherJobAttributes;
    }

    /**
     * The public list that getOrganizations copies into a set. It is separate from
     * Organization.OrganizationLine.
     */
    public static class OrganizationLine implements Serializable{
        public List<Organization> organizations;
    }

    /**
     * SOURCE retention discards the annotation after compiling, so it serves only as a holder for
     * the status strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        String VALID = "A";

        String INVALID = "F";
    }

    public static class EmployeePosition implements Serializable {
        /**
         * 用户在组织中的岗位编码
         */
        public String employeeCode;
        /**
         * 用户所在的部门编码，职位的父节点
         */
        public String organizationCode;
        /**
         * 是否主职位
         */
        public boolean mainJob;
        /**
         * 排序规则，只有副职位才有，前端用来给副职排序
         */
        public long orderInOrganization;
        /**
         * 岗位状态
         */
        public String status;

        public BaseProperty govaffairsBaseProperties;

        public static class BaseProperty implements Serializable {
            /**
             * 办公地址
             */
            public String govEmpPosAddress;
            /**
             * 工作邮箱
             */
            public String govEmpPosEmail;
            /**
             * 工作电话
             */
            public String govEmpPosPhoneNo;
            /**
             * 工作传真
             */
            public String govEmpPosFaxNo;
            /**
             * 岗位名称
             */
            public String govEmpPosJob;
            /**
             * 所在部门
             */
            public Org govEmpPosDepartment;
            /**
             * 所属内设机构
             */
            public Org govEmpPosInnerInstitution;
            /**
             * 所属虚拟组织
             */
            public Org govEmpPosVirtualOrganization;
            /**
             * 所属单位
             */
            public Org govEmpPosUnit;
            /**
             * 单位或者 部门职务
             */
            public JobLevel govEmpPosEmployeeRole;
            /**
             * 岗位类型
             */
            public Org govJobAttributes;

            public static class Org implements Serializable {
                public String code;
                public String name;
            }
        }
    }

    public static class JobLevel implements Serializable{

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String code;
        public String name;

        public JobLevel() {
        }

        public JobLevel(String code,String name){
            this.code = code;
            this.name = name;
        }
    }

    /**
     * code takes a JobType.Type value, and desc holds the display text.
     */
    public static class JobType implements Serializable{
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
            String FULL_TIME = "FULL_TIME";
            String PART_TIME = "PART_TIME";
            String TEMPORARY = "TEMPORARY";
        }

        public String code;

        public String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public JobType() {
        }

        public JobType(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }
    }

    public static class JobPost implements Serializable{
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
            String OFFCIAL = "";
            String OUTSOURCE = "";
            String PUBLIC_SERVICE = "BIAN_ZHI_GONG_WU_YUAN_BIAN_ZHI";
            String UNKNOWN = "";
        }

        public String code;

        public String name;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public JobPost() {
        }

        public JobPost(String code,String name){
            this.code = code;
            this.name = name;
        }
    }
}
