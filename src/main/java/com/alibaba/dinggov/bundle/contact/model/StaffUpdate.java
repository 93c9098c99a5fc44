/*
 * Carries the parameters for updating one employee, identified by employee code, as a value with
 * no setters that is built through StaffUpdateBuilder. Callers chain builder calls in any order
 * and then call build. build rejects the request unless account id, tenant id, staff code and
 * staff name are present, and the private constructor then copies all fourteen builder fields. Any
 * field left unset on the builder stays null and is exposed through a plain getter.
 */
package com.alibaba.dinggov.bundle.contact.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Date;

import unnamed.AppContextProvider;
import unnamed.R;

/**
 * 根据员工工号更新单个员工的信息所需要的参数encapsulation
 *
 */
public class StaffUpdate implements Serializable {

    /**
     * Sex, job level, party and post travel here as code strings, whereas Staff holds them as Sex,
     * Job.JobLevel, Party and Job.JobPost objects.
     */
    private String sexCode;

    private String staffCode;

    private String address;

    private Date birthday;

    private String tenantId;

    private String idNum;

    private String marks;

    private String mobile;

    private String accountId;

    private String avatar;

    private String jobLevelCode;

    private String partyCode;

    private String postCode;

    private String staffName;

    /**
     * Private, so build is the only way to obtain an instance and every instance has passed its
     * checks. The birthday Date is stored by reference, not copied.
     */
    private StaffUpdate(StaffUpdateBuilder builder) {
        this.tenantId = builder.tenantId;
        this.accountId = builder.accountId;
        this.staffCode = builder.staffCode;
        this.staffName = builder.staffName;
        this.jobLevelCode = builder.jobLevelCode;
        this.idNum = builder.idNum;
        this.sexCode = builder.sexCode;
        this.postCode = builder.postCode;
        this.marks = builder.marks;
        this.mobile = builder.mobile;
        this.birthday = builder.birthday;
        this.address = builder.address;
        this.partyCode = builder.partyCode;
        this.avatar = builder.avatar;
    }

    public String getSexCode() {
        return sexCode;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public String getAddress() {
        return address;
    }

    public Date getBirthday() {
        return birthday;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getMarks() {
        return marks;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getJobLevelCode() {
        return jobLevelCode;
    }

    public String getPartyCode() {
        return partyCode;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getStaffName() {
        return staffName;
    }


    /**
     * Mutable staging area: each method stores its value and returns this same builder so calls
     * can be chained, and a later call for a field overwrites the earlier value.
     */
    public static class StaffUpdateBuilder {
        private String sexCode;

        private String staffCode;

        private String address;

        private Date birthday;

        private String tenantId;

        private String idNum;

        private String marks;

        private String mobile;

        private String accountId;

        private String avatar;

        private String jobLevelCode;

        private String partyCode;

        private String postCode;

        private String staffName;

        public StaffUpdateBuilder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public StaffUpdateBuilder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public StaffUpdateBuilder address(String address) {
            this.address = address;
            return this;
        }

        public StaffUpdateBuilder mobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public StaffUpdateBuilder partyCode(String partyCode) {
            this.partyCode = partyCode;
            return this;
        }

        public StaffUpdateBuilder marks(String marks) {
            this.marks = marks;
            return this;
        }

        public StaffUpdateBuilder idNum(String idNum) {
            this.idNum = idNum;
            return this;
        }

        public StaffUpdateBuilder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public StaffUpdateBuilder jobLevelCode(String jobLevelCode) {
            this.jobLevelCode = jobLevelCode;
            return this;
        }

        public StaffUpdateBuilder postCode(String postCode) {
            this.postCode = postCode;
            return this;
        }

        public StaffUpdateBuilder sexCode(String sexCode) {
            this.sexCode = sexCode;
            return this;
        }

        public StaffUpdateBuilder staffCode(String staffCode) {
            this.staffCode = staffCode;
            return this;
        }

        public StaffUpdateBuilder staffName(String staffName) {
            this.staffName = staffName;
            return this;
        }

        public StaffUpdateBuilder birthday(Date birthday) {
            this.birthday = birthday;
            return this;
        }


        public StaffUpdate build() {
            // 在创建过程中做参数的校验
            if (accountId == null || tenantId == null || TextUtils.isEmpty(staffCode)
                    || TextUtils.isEmpty(staffName)) {
                // The unchecked exception's message is the taurus_user_param_error string
                // resource, read through the context from AppContextProvider.
                throw new RuntimeException(AppContextProvider.getContext().getString(R.string.taurus_user_param_error));

            }

            return new StaffUpdate(this);
        }

    }

}
