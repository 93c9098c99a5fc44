/*
 * Wraps one selected person, group conversation or organization, built from one of several source
 * types, behind a single model. Constructors store the source and record a ContactTransferType
 * code. Each person source is also mirrored into a nested ContactSelectObject, created on first
 * use, whose getters read the first source present in a fixed order to give one user id, name,
 * avatar, org name and domain codes. Equality and hashing use that object's user id when both
 * sides have one, otherwise the conversation, then the organization, and ContactSelectData relies
 * on this to find duplicates.
 */
package com.alibaba.taurus.contactselect.models;

import android.text.TextUtils;

import com.alibaba.dinggov.bundle.contact.model.ContactModel;
import com.alibaba.dinggov.bundle.contact.model.Organization;
import com.alibaba.dinggov.bundle.contact.model.Staff;
import com.alibaba.taurus.model.GroupList;
import com.alibaba.taurus.model.OrganizationItem;
import com.alibaba.taurus.model.SearchStaff;
import com.alibaba.taurus.user.interfaze.bean.UserBean;
import com.alibaba.taurus.user.interfaze.model.User;
import com.alibaba.wukong.im.Conversation;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import unnamed.GroupSearchModel;
import unnamed.StaffUtils;

public class ContactSelectModel implements Serializable {

    private ContactModel contactModel;
    private Organization organization;
    private Staff staff;
    private SearchStaff searchStaff;
    private UserBean userBean;
    private User user;
    private Conversation conversation;
    /**
     * Created by checkInitContactObject when the first person source is set. It stays null for
     * models built only from a GroupSearchModel, Organization, OrganizationItem or a conversation
     * whose type is not 1.
     */
    private ContactSelectObject contactSelectObject;
    /**
     * Set by the constructors, but it keeps its default 0 for a group search model, a conversation
     * whose type is not 1, and the staff plus contact model pair.
     */
    private int type;
    private GroupSearchModel groupSearchModel;
    private OrganizationItem organizationItem;

    /**
     * SOURCE retention drops the annotation at compile time. Its members are implicitly public
     * static final ints, used as plain codes for type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContactTransferType {
        public int STAFF = 0;
        public int USER_BEAN = 1;
        public int CONTACT_MODEL = 2;
        public int USER = 3;
        public int ORGANIZATION = 4;
    }

    public int getType() {
        return type;
    }

    /**
     * Derives the SearchStaff counterpart through ContactStaffModel so both slots of the contact
     * object are filled. getUserId and getName still read the Staff first.
     */
    public ContactSelectModel(Staff staff) {
        setSearchStaff(new ContactStaffModel(staff).getSearchStaff());
        setStaff(staff);
        type = ContactTransferType.STAFF;
    }

    /**
     * No contact object is created here, so equality and hashing for this model go by its
     * conversation.
     */
    public ContactSelectModel(GroupSearchModel groupSearchModel) {
        this.groupSearchModel = groupSearchModel;
        this.conversation = groupSearchModel.conversation;
    }

    public GroupList getGroupList() {
        if (groupSearchModel != null) {
            return groupSearchModel.groupList;
        }
        return null;
    }

    /**
     * The reverse of the Staff constructor: the Staff is built from the SearchStaff, and both are
     * stored.
     */
    public ContactSelectModel(SearchStaff searchStaff) {
        setStaff(new ContactStaffModel(searchStaff).getStaff());
        setSearchStaff(searchStaff);
        type = ContactTransferType.STAFF;
    }

    public ContactSelectModel(User user) {
        setUser(user);
        type = ContactTransferType.USER;
    }

    /**
     * Only a conversation whose type() is 1 keeps the UserBean, which also sets type to USER_BEAN.
     * For any other type the bean is ignored and no contact object exists.
     */
    public ContactSelectModel(Conversation conversation, UserBean userBean) {
        setConversation(conversation);
        if (conversation.type() == 1) {
            setUserBean(userBean);
        }
    }

    public ContactSelectModel(UserBean userBean) {
        setUserBean(userBean);
    }

    public ContactSelectModel(Organization organization) {
        setOrganization(organization);
        type = ContactTransferType.ORGANIZATION;
    }

    /**
     * Keeps the raw item for getOrganizationItem and converts it to the Organization that equals
     * and hashCode compare.
     */
    public ContactSelectModel(OrganizationItem organizationItem) {
        this.organizationItem = organizationItem;
        this.setOrganization(new ContactOrganizationModel(organizationItem).getOrganization());
        type = ContactTransferType.ORGANIZATION;
    }


    public ContactSelectModel(ContactModel contactModel) {
        setContactModel(contactModel);
        type = ContactTransferType.CONTACT_MODEL;
    }

    /**
     * Neither setter here sets a type code, so type stays 0, the STAFF value. getUserId prefers
     * the Staff over the ContactModel.
     */
    public ContactSelectModel(Staff staff, ContactModel contactModel) {
        setStaff(staff);
        setContactModel(contactModel);
    }

    @Deprecated
    public User getUser() {
        return user;
    }

    @Deprecated
    public UserBean getUserBean() {
        return userBean;
    }

    /**
     * Unlike the other setters, this one also switches type to USER_BEAN, even when called after
     * construction.
     */
    public void setUserBean(UserBean userBean) {
        checkInitContactObject();
        this.contactSelectObject.setUserBean(userBean);
        this.userBean = userBean;
        type = ContactTransferType.USER_BEAN;
    }

    @Deprecated
    public Staff getStaff() {
        return staff;
    }

    public void setStaff(Staff staff) {
        checkInitContactObject();
        this.contactSelectObject.setStaff(staff);
        this.staff = staff;
    }

    @Deprecated
    public SearchStaff getSearchStaff() {
        return searchStaff;
    }

    public OrganizationItem getOrganizationItem() {
        return organizationItem;
    }

    /**
     * Writes the nested object's private field directly, which the enclosing class may do. The
     * effect matches the nested setter.
     */
    private void setSearchStaff(SearchStaff searchStaff) {
        checkInitContactObject();
        this.searchStaff = searchStaff;
        this.contactSelectObject.searchStaff = searchStaff;
    }

    public void setUser(User user) {
        checkInitContactObject();
        this.contactSelectObject.setUser(user);
        this.user = user;
    }

    /**
     * A group search model, when present, takes precedence, so its current conversation wins over
     * the copy taken in the constructor.
     */
    public Conversation getConversation() {
        if (groupSearchModel != null) {
            return groupSearchModel.conversation;
        }
        return conversation;
    }

    private void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Organization getOrganization() {
        return organization;
    }

    private void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public ContactModel getContactModel() {
        return contactModel;
    }

    private void setContactModel(ContactModel contactModel) {
        checkInitContactObject();
        this.contactSelectObject.setContactModel(contactModel);
        this.contactModel = contactModel;
    }

    public ContactSelectObject getContactSelectObject() {
        return contactSelectObject;
    }

    /**
     * Every person setter calls this before mirroring its value. Later calls keep the same
     * instance, so sources accumulate in one object.
     */
    private void checkInitContactObject() {
        if (contactSelectObject == null) {
            contactSelectObject = new ContactSelectObject();
        }
    }

    /**
     * Holds only the person sources, and each getter has its own order of precedence. For a model
     * holding both a Staff and a ContactModel, the id, name and avatar come from the Staff, but
     * the memo, display name and org name come from the ContactModel.
     */
    public static class ContactSelectObject implements Serializable {
        private User user;
        private Staff staff;
        private SearchStaff searchStaff;
        private ContactModel contactModel;
        private UserBean userBean;

        private void setUser(User user) {
            this.user = user;
        }

        private void setStaff(Staff staff) {
            this.staff = staff;
        }

        private void setSearchStaff(SearchStaff searchStaff) {
            this.searchStaff = searchStaff;
        }

        private void setContactModel(ContactModel contactModel) {
            this.contactModel = contactModel;
        }

        private void setUserBean(UserBean userBean) {
            this.userBean = userBean;
        }

        /**
         * Checks staff, searchStaff, contactModel, userBean, then user, and returns an empty
         * string when none is set. This id drives equals and hashCode.
         */
        public String getUserId() {
            if (staff != null) {
                return staff.getAccountId();
            }
            if (searchStaff != null) {
                return searchStaff.getAccountId();
            }
            if (contactModel != null) {
                return contactModel.userId;
            }
            if (userBean != null) {
                return userBean.vieweeAccountId;
            }
            if (user != null) {
                return user.accountId;
            }
            return "";
        }

        public String getAvatar() {
            if (staff != null) {
                return staff.getAvatar();
            }
            if (searchStaff != null) {
                return searchStaff.getAvatar();
            }
            if (contactModel != null) {
                return contactModel.getAvatar();
            }
            if (userBean != null) {
                // A missing avatar wrapper on the UserBean gives an empty string rather than null.
                return userBean.avatar != null ? userBean.avatar.value : "";
            }
            if (user != null) {
                return user.avatar;
            }
            return "";
        }

        public String getName() {
            if (staff != null) {
                return staff.getName();
            }
            if (searchStaff != null) {
                return searchStaff.getRealName();
            }
            if (contactModel != null) {
                return contactModel.getName();
            }
            if (userBean != null) {
                return userBean.name != null ? userBean.name.value : "";
            }
            if (user != null) {
                return user.name;
            }
            return "";
        }

        /**
         * Staff and SearchStaff are not consulted, so a staff-only contact has an empty memo.
         */
        public String getMemoName() {
            if (contactModel != null) {
                return contactModel.getMemoName();
            }
            if (userBean != null) {
                return userBean.memo != null ? userBean.memo.value : "";
            }
            if (user != null) {
                return user.memo;
            }
            return "";
        }

        /**
         * The memo name is preferred over the plain name. A Staff is never consulted, and a
         * SearchStaff only when it carries userInfo.
         */
        public String getDisplayName() {
            if (contactModel != null) {
                if (!TextUtils.isEmpty(contactModel.getMemoName())) {
                    return contactModel.getMemoName();
                }
                return contactModel.getName();
            }
            if (searchStaff != null && searchStaff.userInfo != null) {
                return searchStaff.userInfo.displayName;
            }
            if (userBean != null) {
                return userBean.displayName != null ? userBean.displayName.value : "";
            }
            if (user != null) {
                return user.displayName;
            }
            return "";
        }

        /**
         * A UserBean with at least one position answers from the first position's job, returning
         * an empty string when that job is null rather than trying the staff sources. A UserBean
         * with no positions falls through to the next source.
         */
        public String getOrgName() {
            if (contactModel != null) {
                return contactModel.getOrgName();
            }
            if (userBean != null && userBean.positions != null && userBean.positions.size() > 0) {
                if (userBean.positions.get(0).job != null) {
                    return userBean.positions.get(0).job.value;
                }
                return "";
            }
            if (staff != null) {
                return StaffUtils.getOrgName(staff);
            }
            if (searchStaff != null) {
                if (searchStaff.getUserInfo() != null) {
                    return searchStaff.getUserInfo().mainJobLineDesc;
                }
                return "";
            }
            return "";
        }

        /**
         * Returns null when there is no Staff or it has no visibility model.
         */
        public List<Staff.OperatorModel> getOperatorModels() {
            if (staff != null && staff.getVisibilityModel() != null) {
                return staff.getVisibilityModel().serviceTypeModels;
            }
            return null;
        }

        /**
         * The order differs from getUserId: user comes first, and a Staff counts only when its
         * account is set. Returns null when no source supplies a code.
         */
        public String getDomainCode() {
            if (user != null) {
                return user.queryedDomain;
            }
            if (staff != null && staff.account != null) {
                return staff.account.domainCode;
            }
            if (userBean != null) {
                return userBean.vieweeDomainCode;
            }
            if (contactModel != null) {
                return contactModel.domainCode;
            }
            if (searchStaff != null) {
                return searchStaff.getDomainCode();
            }
            return null;
        }

        /**
         * Gives the viewer's own domain, checking userBean ahead of staff, which is the opposite
         * of getDomainCode.
         */
        public String getMyDomainCode() {
            if (user != null) {
                return user.queryDomain;
            }
            if (userBean != null) {
                return userBean.viewDomainCode;
            }
            if (staff != null && staff.account != null) {
                return staff.account.myDomainCode;
            }
            if (contactModel != null) {
                return contactModel.queryDomainCode;
            }
            if (searchStaff != null) {
                return searchStaff.getUserInfo().myDomainCode;
            }
            return null;
        }

        /**
         * A Staff account flagged as out-of-domain gives true at once. Otherwise both codes must
         * be non-empty and differ: domain A against own domain B gives true, while domain A with
         * no own domain gives false.
         */
        public boolean isOutDomainUser() {
            if (staff != null && staff.account != null && staff.account.isOutDomainUser) {
                return true;
            }
            if (TextUtils.isEmpty(getDomainCode()) || TextUtils.isEmpty(getMyDomainCode())) {
                return false;
            }
            return !TextUtils.equals(getDomainCode(), getMyDomainCode());
        }

        /**
         * Only a User source can report a missing account, and every other source counts as
         * existing.
         */
        public boolean isAccountExist() {
            if (user != null) {
                return user.exist;
            }
            return true;
        }

        /**
         * Equal objects share a user id and therefore its hash, which keeps this consistent with
         * equals.
         */
        @Override
        public int hashCode() {
            return getUserId().hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ContactSelectObject contactSelectObject = (ContactSelectObject) obj;
            // An entry without a user id never equals another instance, so two id-less contacts
            // stay distinct even when their sources match.
            if (TextUtils.isEmpty(getUserId()) || TextUtils.isEmpty(contactSelectObject.getUserId())) {
                return false;
            }
            return getUserId().equals(contactSelectObject.getUserId());
        }
    }

    /**
     * Compares the first kind both sides have, in this order: contact objects by user id,
     * conversations, then organizations. Models sharing none of these are unequal.
     * ContactSelectData.addContact relies on this to drop an earlier copy of the same contact
     * before appending.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ContactSelectModel selectModel = (ContactSelectModel) obj;
        if (getContactSelectObject() != null && selectModel.getContactSelectObject() != null) {
            return getContactSelectObject().equals(selectModel.contactSelectObject);
        } else if (getConversation() != null && selectModel.getConversation() != null) {
            return getConversation().equals(selectModel.getConversation());
        } else if (getOrganization() != null && selectModel.getOrganization() != null) {
            return getOrganization().equals(selectModel.getOrganization());
        }
        return false;
    }

    /**
     * Uses only the first part present: person object, then conversation, then organization.
     * A model with none of the three set hashes to 0.
     */
    @Override
    public int hashCode() {
        if (getContactSelectObject() != null) {
            return getContactSelectObject().hashCode();
        }
        if (getConversation() != null) {
            return getConversation().hashCode();
        }
        return organization != null ? organization.hashCode() : 0;
    }
}
