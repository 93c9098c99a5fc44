/*
 * Carries the options a caller passes into contact selection, such as titles, scene, preset
 * required, selected and disabled ids for contacts, staff and organizations, limits, and feature
 * switches. Field initializers and the constructor set the defaults. A fresh instance starts with
 * empty preset lists, a selection cap of 1000, search enabled, multi-choice on and a
 * disabled-contact tip read from string resources. Callers set the public fields directly, and
 * clone gives a shallow copy.
 */
package com.alibaba.taurus.contactselect.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextProvider;
import unnamed.R;

public class ContactSelectExternalParams implements Serializable, Cloneable {
    public String selectPageTitle;
    public String selectInnerPageTitle;
    public int selectType;
    public String selectScene;
    public String conversationId;
    public List<ConversationSelectModel> selectedChatContact;
    public List<String> requiredContactList;
    public List<String> selectedContactList;
    public List<String> disableContactList;
    public List<String> requiredStaffList;
    public List<String> selectedStaffList;
    public List<String> disableStaffList;
    public List<String> origDisableStaffList;
    public List<String> requiredOrgList;
    public List<String> selectedOrgList;
    public List<String> disableOrgList;
    public int maxSelectCount;
    public boolean enableSelectStaff = true;
    public boolean enableSelectOrg = false;
    public boolean enableSelectOrgInCreateNewChat = false;
    public boolean enableSelectEntranceConversation = false;
    public boolean enableSelectGroup = false;
    public boolean supportMultiChoose = true;
    public int selectVersion;
    public boolean forceMultiChoose;
    public boolean defaultMultiChooseMode = true;
    public boolean expandModeEnable;
    public List<Integer> searchTypeList;
    public String remoteSelectSceneCode;
    public List<String> panelTypeList;
    public List<String> customUidList;
    public String selectCountLimitTips;
    public boolean organizationToPerson;
    public boolean isSelectMode;
    public boolean enableSearch;
    public ArrayList<String> propertyVisibilityList;
    public boolean needStaffPropertyVisibility = true;
    public boolean needOrganizationVisibility = true;
    public boolean isFromCreateNewChat;
    public boolean chooseGroupMember;
    public List<String> disableGroupTypes;
    public boolean disableMyContact;
    public String disableMyContactTips;
    public List<String> disableDomains;
    public boolean contactSupportMultiChoose;
    public boolean emptyConfirmable = false;
    public int maxConversationCount;


    /**
     * Field initializers run before this body, so these defaults add to the ones on the
     * declarations. searchTypeList, panelTypeList, customUidList and propertyVisibilityList are
     * not created and stay null, as does every String field except disableMyContactTips.
     */
    public ContactSelectExternalParams() {
        selectedChatContact = new ArrayList<>(0);
        requiredContactList = new ArrayList<>(0);
        selectedContactList = new ArrayList<>(0);
        disableContactList = new ArrayList<>(0);
        requiredStaffList = new ArrayList<>(0);
        selectedStaffList = new ArrayList<>(0);
        disableStaffList = new ArrayList<>(0);
        origDisableStaffList = new ArrayList<>(0);
        requiredOrgList = new ArrayList<>(0);
        selectedOrgList = new ArrayList<>(0);
        disableOrgList = new ArrayList<>(0);
        maxSelectCount = 1000;
        maxConversationCount = 0;
        enableSearch = true;
        isSelectMode = false;
        isFromCreateNewChat = false;
        chooseGroupMember = false;
        disableGroupTypes = new ArrayList<>();
        disableMyContact = false;
        // Reads a string resource through the context returned by AppContextProvider, so building
        // an instance needs that context to be available.
        disableMyContactTips =  AppContextProvider.getContext().getString(R.string.contact_select_disable_domain_select_tips);
        disableDomains = new ArrayList<>(0);
        contactSupportMultiChoose = true;
    }

    /**
     * Object.clone copies field references, so every list in the copy is the same instance as in
     * the original, and editing one list's contents changes both. To edit a copy independently,
     * assign it new lists first. Because the class implements Cloneable, the catch branch is not
     * reached and the copy is returned.
     */
    @Override
    public Object clone() {
        ContactSelectExternalParams cloneValue = null;
        try {
            cloneValue = (ContactSelectExternalParams) super.clone();
        } catch (final CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloneValue;
    }
}
