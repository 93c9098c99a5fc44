/*
 * Describes a profile page's layout: groups holds GroupInfoBean entries, each listing ItemInfoBean
 * items, and an item may nest further groups in itemGroupExt, so the data forms a tree of any
 * depth. The three source-retained annotations only group String constants for group codes, item
 * codes and locations. The bean fields are plain Strings and accept any value.
 */
package com.alibaba.taurus.user.interfaze.bean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class ProfileUserData {

    /**
     * SOURCE retention drops the annotation from class files, yet its constants stay usable
     * because they are compile-time constants copied into the code that reads them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupCode {
        String mainInfoGroup = "mainInfoGroup";
        String bottomOptionGroup = "bottomOptionGroup";
        String topOptionGroup = "topOptionGroup";
        /**
         * 主管和隶属、联系人信息
         */
        String stripLineAddressGroup = "stripLineAddressGroup";
        /**
         * 部门规划组
         */
        String stripLineAddressShowGroup = "stripLineAddressShowGroup";
        /**
         * 职务组
         */
        String organizationAndPositionsGroup = "organizationAndPositionsGroup";
        /**
         * 员工状态组
         */
        String employeeStatusGroup = "employeeStatusGroup";
        /**
         * 员工主属组
         */
        String employeeMainPositionGroup = "employeeMainPositionGroup";
        /**
         * 兼属组
         */
        String otherPositionGroup = "otherPositionGroup";
        /**
         * 兼属及成员信息组
         */
        String otherStripLineAddressGroup = "otherStripLineAddressGroup";
        /**
         * 标签组
         */
        String tagGroup = "tagGroup";
        /**
         * 我的个人信息组
         */
        String mySelfInfoGroup = "mySelfInfoGroup";
        /**
         * 可以编辑的个人信息组
         */
        String edit_myselfInfoGroup = "edit_myselfInfoGroup";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ProfileItemModelCode {
        String commonText = "commonText";
        String commonSensitive = "commonSensitive";
        String orgText = "orgText";
        String stripLineAddressText = "stripLineAdressText";
        String ext_interests = "ext_interests";
        String qrCode = "qrCode";
        String govEmpAvatar = "govEmpAvatar";
        String govEmpPosJob = "govEmpPosJob";
        String govEmpCellPhoneNo = "govEmpCellPhoneNo";
        String govEmpCellPhoneShortNo = "govEmpCellPhoneShortNo";
        String govEmpPosPhoneNo = "govEmpPosPhoneNo";
        String govEmpPosFaxNo = "govEmpPosFaxNo";
        String govEmpPosAddress = "govEmpPosAddress";
        String deleteContact = "deleteContact";
        String deleteContactOption = "deleteContactOption";
        String addContact = "addContact";
        String addContactOption = "addContactOption";
        String callPhoneOption = "callPhoneOption";
        String sendMsgOption = "sendMsgOption";
        String audioOption = "audioOption";
        String sendBusinessCard = "sendBusinessCard";
        String specialAttentionOption = "specialAttentionOption";
        String memoOption = "memoOption";
        String mainInfo = "mainInfo";
        String sensitivePhone = "sensitivePhone";
        String cooperationSpace = "cooperationSpace";
    }

    /**
     * Unlike the group and item codes, these values start with a capital letter, so they must be
     * matched exactly as written.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationType {
        String rightNavigation = "RightNavigation";
        String bottomActionBar = "BottomActionBar";
        String insideList = "InsideList";
        String ListBackground = "ListBackground";
        String TabsList = "TabsList";
    }

    public List<GroupInfoBean> groups;

    /**
     * Serializable together with ItemInfoBean, so a group can be passed as one object with its
     * items and nested groups, provided the list implementations are serializable.
     */
    public static class GroupInfoBean implements Serializable {
        public String groupCode;
        /**
         * expandSize and notExpand are plain values; nothing in this class ties them to the size
         * of itemModels.
         */
        public int expandSize;
        public String groupTitle;
        public String location;
        public boolean notExpand;
        public List<ItemInfoBean> itemModels;
    }

    /**
     * A single profile entry; itemCode is a plain String, so codes outside ProfileItemModelCode
     * are not rejected here.
     */
    public static class ItemInfoBean implements Serializable {
        public String itemCode;
        public String itemTitle;
        public String itemValue;
        public String itemValueCode;
        public boolean enable;
        public String itemGroupExtTitle;
        public String itemsExt;
        /**
         * Nested groups make the structure recursive: an item's groups hold items that may hold
         * groups again, so code walking it must handle any depth.
         */
        public List<GroupInfoBean> itemGroupExt;
    }


}
