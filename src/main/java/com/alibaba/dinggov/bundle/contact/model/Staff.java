/*
 * Holds one staff member's contact record as a Serializable object graph made of an Account, an
 * Employee with a nested personal property block, extra display info, job lines, organization
 * lines and visibility settings. Most accessors on the outer class are flat shortcuts into those
 * nested objects. Getters return null, or a fixed default, when a holder is missing, while setters
 * first create the holder through checkEmployee, checkAccount or an inline null check. The icon
 * helpers read the client OperatorModel list and fall back to showing the action when no rule
 * matches. Equality and hashing use only employee code, tenant id and account id.
 */
package com.alibaba.dinggov.bundle.contact.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 员工库数据
 *
 */
public class Staff implements Serializable {

    /**
     * 员工状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        /**
         * SOURCE retention drops the annotation at compile time, so only these String constants
         * remain for callers to use.
         */
        String VALID = "A";
        String INVALID = "F";
    }

    /**
     * 唯一key
     */
    public String key;

    /**
     * 账户信息
     */
    public Account account;
    /**
     * 员工库信息
     */
    public Employee employee;

    /**
     * 补充信息
     */
    public EmployeeExtraInfo employeeExtraInfo;
    /**
     * 员工与任职关系
     */
    public List<Job> employeePositionLines;
    /**
     * 员工与组织树关系
     */
    public List<StripLineOrganization> employeeStripLineOrganizationLines;

    /**
     * 部门拼接
     */
    public String organizationNameLine;
    /**
     * Tenant id is one of the three values behind equals and hashCode, so changing it while the
     * object sits in a hash-based collection leaves it stored under its old hash.
     */
    public String tenantId;

    /**
     * 以下可见性开关
     */
    //本人针对自己的可见性变更
    public List<OperatorModel> clientVisibilityServiceTypeModels;
    //他人针对本人的可见性查询
    @Deprecated
    public VisibilityModel visibilityServiceTypeModel;
    //针对本人搜索的可见性控制
    public SearchShowInfo searchEmployeeShowInfo;


    /**
     * Exposes the deprecated visibilityServiceTypeModel field under another name; this getter and
     * the setter below read and write that same field.
     */
    public VisibilityModel getVisibilityModel(){
        return this.visibilityServiceTypeModel;
    }

    public void setVisibilityModel(VisibilityModel model){
        this.visibilityServiceTypeModel = model;
    }

    public List<OperatorModel> getClientVisibilityServiceTypeModels() {
        return this.clientVisibilityServiceTypeModels;
    }

    public List<StripLineOrganization> getEmployeeStripLineOrganizationLines() {
        return employeeStripLineOrganizationLines;
    }

    public SearchShowInfo getSearchEmployeeShowInfo(){
        return this.searchEmployeeShowInfo;
    }

    //在判断时，如果返回为空，等效于返回true；
    public boolean showPhoneIcon(){

        // The loop never breaks, so when several entries carry PHONE_HIDE the last one's
        // displayable flag decides; with a null list or no matching entry the result stays true.
        // Example: [PHONE_HIDE displayable=false, CHAT_INVALID displayable=true] gives false. Only
        // displayable is read, not visible, and SearchShowInfo.showMakePhone plays no part.
        List<Staff.OperatorModel> list = getClientVisibilityServiceTypeModels();
        boolean showMakePhone = true;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if(Staff.VisibilityType.PHONE_HIDE.equals(list.get(i).getServiceTypeCode())){
                    showMakePhone = list.get(i).isDisplayable();
                }
            }
        }
        return showMakePhone;
    }

    public boolean showMsgIcon(){

        // Same scan as showPhoneIcon but keyed on CHAT_INVALID: the default is true and the last
        // matching entry wins, so a single CHAT_INVALID entry with displayable=false hides the
        // message icon.
        boolean showMakeChat = true;
        List<OperatorModel> list = getClientVisibilityServiceTypeModels();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if(Staff.VisibilityType.CHAT_INVALID.equals(list.get(i).getServiceTypeCode())){
                    showMakeChat = list.get(i).isDisplayable();
                }
            }
        }
        return showMakeChat;
    }

    public String getAvatar() {
        // Like the other personal-property getters, this yields null both when the value is unset
        // and when employee or its govaffairsBaseProperties block is absent.
        return employee != null && employee.govaffairsBaseProperties != null ? employee.govaffairsBaseProperties.govEmpAvatar : null;
    }

    public void setAvatar(String avatarPath) {
        checkEmployee();
        employee.govaffairsBaseProperties.govEmpAvatar = avatarPath;
    }

    public String getName() {

        // An existing employee always wins: its employeeName is returned as it is, even when null
        // or empty. account.nickName is tried only when employee is null and the nickname is
        // non-empty; otherwise the result is the empty string.
        if (employee != null) {
            return employee.employeeName;
        }

        if (account != null && !TextUtils.isEmpty(account.nickName)) {
            return account.nickName;
        }

        return "";
    }

    public String getDisplayName() {
        // TextUtils.isEmpty covers both null and the empty string, so this method never returns
        // null.
        if (employeeExtraInfo != null && !TextUtils.isEmpty(employeeExtraInfo.displayName)) {
            return employeeExtraInfo.displayName;
        }

        return "";
    }

    public void setEmployeeNameFullPinyin(String employeeName) {
        // EmployeeExtraInfo is created on demand here, as in setDisplayName and setMemo, so these
        // three setters work in any order.
        if (employeeExtraInfo == null) {
            employeeExtraInfo = new EmployeeExtraInfo();
        }
        employeeExtraInfo.employeeNameFullPinyin = employeeName;
    }

    public void setActiveLevel(int level) {
        // Creates the Account inline, which has the same effect as checkAccount, before storing
        // the level.
        if (account == null) {
            account = new Account();
        }
        account.activeLevel = level;
    }

    public void setDisplayName(String displayName) {
        if (employeeExtraInfo == null) {
            employeeExtraInfo = new EmployeeExtraInfo();
        }
        employeeExtraInfo.displayName = displayName;
    }

    public void setName(String name) {
        checkEmployee();
        employee.employeeName = name;
    }

    public String getCode() {
        // Employee code is one of the three identity values used by equals and hashCode.
        return employee != null ? employee.employeeCode : null;
    }

    public void setCode(String code) {
        checkEmployee();
        employee.employeeCode = code;
    }

    public String getMobile() {
        return employee != null && employee.govaffairsBaseProperties != null ? employee.govaffairsBaseProperties.govEmpCellPhoneNo : null;
    }

    public String getMobileAreaCode() {
        return employee != null && employee.govaffairsBaseProperties != null ? employee.govaffairsBaseProperties.govEmpCellPhoneAreaCode : null;
    }

    public void setMobile(String mobile) {
        checkEmployee();
        employee.govaffairsBaseProperties.govEmpCellPhoneNo = mobile;
    }

    public void setMobileAreaCode(String mobileAreaCode) {
        checkEmployee();
        employee.govaffairsBaseProperties.govEmpCellPhoneAreaCode = mobileAreaCode;
    }

    public String getMarks() {
        return employee != null && employee.govaffairsBaseProperties != null ? employee.govaffairsBaseProperties.govEmpRemarks : null;
    }

    public void setMarks(String marks) {
        checkEmployee();
        employee.govaffairsBaseProperties.govEmpRemarks = marks;
    }

    public String getIdNum() {
        return employee != null && employee.govaffairsBaseProperties != null ? employee.govaffairsBaseProperties.govEmpIdentityCardNo : null;
    }

    public void setIdNum(String idNum) {
        checkEmployee();
        employee.govaffairsBaseProperties.govEmpIdentityCardNo = idNum;
    }

    public Sex getSex() {
        return employee != null && employee.govaffairsBaseProperties != null ? employee.govaffairsBaseProperties.govEmpGender : null;
    }

    public void setSex(Sex sex) {
        checkEmployee();
        employee.govaffairsBaseProperties.govEmpGender = sex;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public void setTenantId(String tenantId){
        this.tenantId = tenantId;
    }

    public Party getParty() {
        return employee != null && employee.govaffairsBaseProperties != null ? employee.govaffairsBaseProperties.govEmpPoliticalStatus : null;
    }

    public void setParty(Party party) {
        checkEmployee();
        employee.govaffairsBaseProperties.govEmpPoliticalStatus = party;
    }

    public Job.JobLevel getLevel() {
        return employee != null && employee.govaffairsBaseProperties != null ? employee.govaffairsBaseProperties.govEmpJobLevel : null;
    }

    public void setLevel(Job.JobLevel level) {
        checkEmployee();
        employee.govaffairsBaseProperties.govEmpJobLevel = level;
    }

    public void checkEmployee() {
        // Builds an Employee together with an empty PersonalBaseProperty only when employee is
        // null; an existing employee is left as it is. The personal-property setters call this
        // before writing into govaffairsBaseProperties.
        if (employee == null) {
            employee = new Employee();
            employee.govaffairsBaseProperties = new Employee.PersonalBaseProperty();
        }
    }

    public Date getBirthday() {
        return employee != null && employee.govaffairsBaseProperties != null ? employee.govaffairsBaseProperties.govEmpBirthdate : null;
    }

    public void setBirthday(Date birthday) {
        checkEmployee();
        employee.govaffairsBaseProperties.govEmpBirthdate = birthday;
    }

    public Job.JobPost getPost() {
        return employee != null && employee.govaffairsBaseProperties != null ? employee.govaffairsBaseProperties.govEmpBudgetedPost : null;
    }

    public void setPost(Job.JobPost jobPost) {
        checkEmployee();
        employee.govaffairsBaseProperties.govEmpBudgetedPost = jobPost;
    }

    public Job getMainJob() {
        // Returns the first job in list order whose type code is "FULL_TIME". Jobs with a null
        // type are skipped, and the result is null when the list is null, empty or holds no
        // full-time job.
        Job mainJob = null;
        if (employeePositionLines != null && !employeePositionLines.isEmpty()) {
            for (Job job : employeePositionLines) {
                if (job.getType() != null && "FULL_TIME".equals(job.getType().getCode())) {
                    mainJob = job;
                    break;
                }
            }

        }
        return mainJob;
    }

    public void setMainJob(){
    }

    public List<Job> getSortedJobList() {
        List<Job> otherJobList = null;
        if (employeePositionLines != null && !employeePositionLines.isEmpty()) {
            // Sorts a new ArrayList copy, so employeePositionLines keeps its own order. The method
            // returns null, not an empty list, when there are no jobs.
            otherJobList = new ArrayList<>(employeePositionLines);
            Collections.sort(otherJobList, new Comparator<Job>() {
                @Override
                public int compare(Job lhs, Job rhs) {
                    return compareByOrder(lhs, rhs);
                }

                private int compareByOrder(Job lhs, Job rhs) {
                    // The order difference is reduced to its sign, giving -1, 0 or 1, which sorts
                    // ascending by order: orders 3, 1, 2 come out as 1, 2, 3. Collections.sort is
                    // stable, so jobs with equal order keep their relative position.
                    long gap = (lhs.getOrder() - rhs.getOrder());
                    if (gap > 0) {
                        return 1;
                    } else if (gap < 0) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        return otherJobList;
    }

    public void setSortedJobList(List<Job> jobLists) {
    }

    public List<Job> getOtherJobList() {
        // Collects, in list order, every job whose type is non-null and whose code is not
        // "FULL_TIME". Untyped jobs, and any full-time job other than the one getMainJob picks,
        // appear in neither result. The result is null for a null or empty list, but an empty list
        // when every job is full-time or untyped.
        List<Job> otherJobList = null;
        if (employeePositionLines != null && !employeePositionLines.isEmpty()) {
            otherJobList = new ArrayList<>();
            for (Job job : employeePositionLines) {
                if (job.getType() != null && !"FULL_TIME".equals(job.getType().getCode())) {
                    otherJobList.add(job);
                }
            }
        }
        return otherJobList;
    }

    public void setOtherJobList() {
    }

    public String getStatus() {
        // This is the String status held on Employee, matching Staff.Status, and is distinct from
        // the int Account.status that matches Account.Status.
        return employee != null ? employee.status : null;
    }

    public void setStatus(String status) {
        checkEmployee();
        employee.status = status;
    }

    public String getAddress() {
        return employee != null && employee.govaffairsBaseProperties != null ? employee.govaffairsBaseProperties.govEmpHomeAddress : null;
    }

    public void setAddress(String address) {
        checkEmployee();
        employee.govaffairsBaseProperties.govEmpHomeAddress = address;
    }

    public List<Job> getJobs() {
        // Hands out and replaces the list reference itself, so edits through it change what
        // getMainJob, getSortedJobList and getOtherJobList see.
        return employeePositionLines;
    }

    public void setJobs(List<Job> jobs) {
        employeePositionLines = jobs;
    }

    public void checkAccount() {
        // The account setters call this first, while the account getters only read and fall back
        // to null, false or "" when account is missing.
        if (account == null) {
            account = new Account();
        }
    }

    public String getAccountId() {
        return account == null ? null : account.id;
    }

    public void setAccountId(String id) {
        checkAccount();
        account.id = id;
    }

    public void setDomainCode(String domainCode) {
        checkAccount();
        account.domainCode = domainCode;
    }

    public String getDomainCode() {
        return account == null ? null : account.domainCode;
    }

    public void setMyDomainCode(String myDomainCode) {
        checkAccount();
        account.myDomainCode = myDomainCode;
    }

    public void setIsOutDomainUser(boolean isOutDomainUser) {
        checkAccount();
        account.isOutDomainUser = isOutDomainUser;
    }

    public boolean isOutDomainUser() {
        // A missing account counts as not an out-of-domain user.
        return account == null ? false : account.isOutDomainUser;
    }

    public String getMyDomainCode() {
        return account == null ? null : account.myDomainCode;
    }

    public String getDomainTag() {
        // Unlike the other account getters, this yields "" when account is null, but it still
        // returns null when the account exists without a domainTag.
        return account == null ? "" : account.domainTag;
    }

    public void setMemo(String memo) {
        if (employeeExtraInfo == null) {
            employeeExtraInfo = new EmployeeExtraInfo();
        }
        employeeExtraInfo.memoName = memo;
    }

    public String getMemo() {
        return employeeExtraInfo == null ? null : employeeExtraInfo.memoName;
    }

    public static class Account implements Serializable {

        public String id;
        public String namespace;
        public String account;
        public String lastName;
        public String nickName;
        public String referAccount;
        public String domainCode;
        public String nameCn;
        public String nickNameCn;
        public String available;
        public String siteLanguage;
        public String hrStatus;
        public String lastLoginTime;
        public String referId;
        public String realmId;
        public String domainTag;
        public String extProps;
        public String mainland;
        public String isActive;
        public String accountType;
        public String realmType;
        public boolean isOutDomainUser;
        public String myDomainCode;
        public boolean turnOnChangeRecorder;
        public boolean goingToUpdateFlag;
        /**
         * Written through setActiveLevel, which creates the Account if needed.
         */
        public int activeLevel;
        /**
         * Int status paired with the Account.Status constants below, separate from the String
         * status on Employee.
         */
        public int status;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Status {
            int NORMAL = 0;//正常人
            int LEAVE = 5;//离职状态
            int FROZEN = 104;//冻结状态
        }

    }

    /**
     * Created on demand by setEmployeeNameFullPinyin, setDisplayName and setMemo; every field
     * starts out null.
     */
    public static class EmployeeExtraInfo implements Serializable {
        public String employeeNameFullPinyin;
        public String displayName;
        public String memoName;
    }

    public static class Employee implements Serializable {
        public String employeeCode;
        public String employeeName;
        public String status;
        /**
         * Holds the personal fields that most outer getters and setters reach into; checkEmployee
         * creates it together with a new Employee.
         */
        public PersonalBaseProperty govaffairsBaseProperties;

        public static class PersonalBaseProperty implements Serializable {

            public String govEmpAvatar;
            public String govEmpCellPhoneNo;
            public String govEmpCellPhoneAreaCode;
            public String govAlimail;
            public String govEmpRemarks;
            public String govEmpIdentityCardNo;
            public String govEmpHomeAddress;
            public GovAlimailStatus govAlimailStatus;
            public Date govEmpBirthdate;
            public Party govEmpPoliticalStatus;
            public Job.JobLevel govEmpJobLevel;
            public Sex govEmpGender;
            public Job.JobPost govEmpBudgetedPost;

            public static class GovAlimailStatus implements Serializable {
                public String name;
                public String code;

            }

        }

    }

    public static class StripLineOrganization implements Serializable {

        /**
         * Kept per organization line, separately from the outer Staff.organizationNameLine field.
         */
        public String organizationNameLine;

        public List<Organization> organizations;

        public String getOrganizationNameLine() {
            return organizationNameLine;
        }

        public void setOrganizationNameLine(String organizationNameLine) {
            this.organizationNameLine = organizationNameLine;
        }

        public List<Organization> getOrganizations() {
            return organizations;
        }

        public void setOrganizations(List<Organization> organizations) {
            this.organizations = organizations;
        }
    }


    /**
     * 本人针对自己的可见性变更
     */
    public static class OperatorModel implements Serializable {

        /**
         * 是否被后台允许可见
         */
        public boolean displayable;

        /**
         * 是否可见
         */
        public boolean visible;

        /**
         * 服务类型编码
         */
        public String serviceTypeCode;

        /**
         * 服务类型描述
         */
        public String serviceTypeDesc;

        /**
         * 服务类型描述文案
         */
        public String serviceTypeInfoMsg;

        /**
         * showPhoneIcon and showMsgIcon decide from this flag alone; visible is not consulted
         * there.
         */
        public boolean isDisplayable() {
            return displayable;
        }

        public void setDisplayable(boolean displayable) {
            this.displayable = displayable;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setServiceTypeCode(String serviceTypeCode) {
            this.serviceTypeCode = serviceTypeCode;
        }

        public void setServiceTypeDesc(String serviceTypeDesc) {
            this.serviceTypeDesc = serviceTypeDesc;
        }

        public void setServiceTypeInfoMsg(String serviceTypeInfoMsg) {
            this.serviceTypeInfoMsg = serviceTypeInfoMsg;
        }

        public String getServiceTypeCode() {
            return serviceTypeCode;
        }

        public String getServiceTypeDesc() {
            return serviceTypeDesc;
        }

        public String getServiceTypeInfoMsg() {
            return serviceTypeInfoMsg;
        }
    }

    /**
     * 他人针对本人的可见性开关
     */
    public static class VisibilityModel implements Serializable {
        /**
         * 是否报错
         */
        public boolean dataError;
        /**
         * 报错msg
         */
        public String dataErrorMsg;

        /**
         * 租户id
         */
        public Long tenantId;

        /**
         * visibility是否可见
         */
        public boolean visibility;

        /**
         * Same OperatorModel type as the client list on Staff, but held inside the deprecated
         * VisibilityModel and not read by showPhoneIcon or showMsgIcon.
         */
        public List<OperatorModel> serviceTypeModels;

        /**
         * 被客户端查询者id
         */
        public Long vieweeUserId;

        /**
         * 客户端查询者id
         */
        public Long viewUserId;

        public void setServiceTypeModels(List<OperatorModel> serviceTypeModels) {
            this.serviceTypeModels = serviceTypeModels;
        }

        public boolean getDataError() {
            return dataError;
        }

        public String getDataErrorMsg() {
            return dataErrorMsg;
        }

        public Long getTenantId() {
            return tenantId;
        }

        public List<OperatorModel> getServiceTypeModels() {
            return serviceTypeModels;
        }

        public Long getVieweeUserId() {
            return vieweeUserId;
        }

        public Long getViewUserId() {
            return viewUserId;
        }

        public boolean isVisibility() {
            return visibility;
        }
    }

    /**
     * Search-display flags carried with the record. Its showMakeChat and showMakePhone are
     * independent of Staff.showMsgIcon and showPhoneIcon, which take their answer from the
     * OperatorModel list instead.
     */
    public static class SearchShowInfo implements Serializable{
        public List<InfoLabel> label;

        public boolean showMakeChat;

        public boolean showMakePhone;

        public List<InfoLabel> getLabel() {
            return label;
        }

        public boolean showJobAttributes;
        public boolean showActiveLevel;

        public static class InfoLabel implements Serializable {
            public String code;
            public String value;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * 服务可见性配置项key
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VisibilityType {
        /**
         * 主动聊天
         */
        String CHAT_INVALID = "CHAT_INVALID";

        /**
         * 电话DING
         */
        String PHONE_DING_INVALID = "PHONE_DING_INVALID";

        /**
         * 短信DING
         */
        String SMS_DING_INVALID = "SMS_DING_INVALID";

        /**
         * 应用DING
         */
        String APP_DING_INVALID = "APP_DING_INVALID";

        /**
         * 打电话
         */
        String PHONE_HIDE = "PHONE_HIDE";

        /**
         * 被拉群
         */
        String GROUP_CHAT_PULL_INVALID = "GROUP_CHAT_PULL_INVALID";

        /**
         * Each key is matched against OperatorModel.serviceTypeCode; within Staff only PHONE_HIDE
         * and CHAT_INVALID are checked.
         */
        String AUDIO_VIDEO_HIDE = "AUDIO_VIDEO_HIDE";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain Staff.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Staff staff = (Staff) o;
        // Objects.equals treats two nulls as equal, so two records whose code, tenant id and
        // account id are all null compare equal.
        return Objects.equals(getCode(), staff.getCode()) &&
                Objects.equals(getTenantId(), staff.getTenantId()) &&
                Objects.equals(getAccountId(), staff.getAccountId());
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, which keeps the two consistent.
        // Calling setCode, setTenantId or setAccountId changes the hash of an existing object.
        return Objects.hash(getCode(), getTenantId(), getAccountId());
    }

}
