/*
 * Holds one person as both a Staff and a SearchStaff. Each constructor keeps the object it is
 * given without copying it and builds the other form by copying fields across. Changes to the
 * given object therefore show through its getter.
 */
package com.alibaba.taurus.contactselect.models;

import com.alibaba.dinggov.bundle.contact.model.Staff;
import com.alibaba.taurus.model.SearchStaff;

import unnamed.StaffUtils;

/**
 * One person in both forms the selection uses: the directory's Staff and the search's SearchStaff.
 */
public class ContactStaffModel {
    private final Staff staff;
    private final SearchStaff searchStaff;

    public ContactStaffModel(Staff staff) {
        this.staff = staff;
        searchStaff = new SearchStaff();
        searchStaff.accountId = staff.getAccountId();
        searchStaff.avatar = staff.getAvatar();
        searchStaff.realName = staff.getName();
        searchStaff.domainCode = staff.getDomainCode();
        searchStaff.userInfo = new SearchStaff.UserInfo();
        searchStaff.userInfo.displayName = staff.getDisplayName();
        // This value is computed by StaffUtils.getOrgName from the Staff instead of being copied
        // from a field.
        searchStaff.userInfo.mainJobLineDesc = StaffUtils.getOrgName(staff);
        searchStaff.userInfo.myDomainCode = staff.getMyDomainCode();
    }

    public ContactStaffModel(SearchStaff searchStaff) {
        this.searchStaff = searchStaff;
        staff = new Staff();
        staff.setAccountId(searchStaff.getAccountId());
        staff.setDomainCode(searchStaff.getDomainCode());
        staff.setName(searchStaff.getRealName());
        // A null avatar is skipped, so the new Staff keeps its own default.
        if (searchStaff.getAvatar() != null) {
            staff.setAvatar(searchStaff.getAvatar());
        }
        // Without userInfo, the Staff's display name and own domain code stay unset.
        if (searchStaff.getUserInfo() != null) {
            staff.setMyDomainCode(searchStaff.getUserInfo().myDomainCode);
            staff.setDisplayName(searchStaff.getUserInfo().displayName);
        }
    }

    public Staff getStaff() {
        return staff;
    }

    public SearchStaff getSearchStaff() {
        return searchStaff;
    }
}
