/*
 * Holds the settings and preselected data for a contact-choosing screen as one Serializable
 * object, filled through the nested builder and read back through plain getters. The builder
 * writes straight into the private fields of a single request instance. Both build() and the
 * instance method builder() hand back that same instance rather than a copy. Most state goes
 * through Java's default serialization, but the transient Android Bundle of plugin parameters is
 * turned into a Parcel byte array. writeObject appends it and readObject restores it in the same
 * order. The builder's list setters copy their input into fresh ArrayLists, so a null or empty
 * argument leaves an empty list rather than null.
 */
package com.alibaba.android.dingtalk.userbase;

import android.os.Bundle;
import android.os.Parcel;

import com.alibaba.android.dingtalk.userbase.model.FilterObject;
import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.OrgNodeItemObject;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkbase.utils.ActivityLogicInjecter;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Default serialization writes every non-transient object field, including the handlers, the
 * callback, the filter and the node. Each value stored in them must therefore be Serializable at
 * runtime, or writeObject fails with NotSerializableException. Defaults come from the field
 * initialisers, for example a choose limit of 1000 and a minimum of 1.
 */
public class ContactChooseRequest implements Serializable {
    /**
     * Public page keys. No member of this class reads them, so what each value means is fixed by
     * the code that compares against it. Changing a string changes that matching, not anything
     * here.
     */
    public static final String FRAGMENT_KEY_ORG_CONTACT = "OrgContactFragment";
    public static final String FRAGMENT_KEY_USER = "UsersFragment";
    public static final String FRAGMENT_KEY_CONVERSATION = "GroupConversationFragment";
    public static final String FRAGMENT_KEY_CONVERSATION_MEMBER = "onversationMembersFragment";
    public static final String FRAGMENT_KEY_FRIEND = "FriendsFragment";
    public static final String FRAGMENT_KEY_EDIT_ORG_CONTACT = "EditOrgContactFragment";
    public static final String FRAGMENT_KEY_ORG_LOCAL_DEPT = "OrgSelectLocalDeptFragment";//本地部门选择
    public static final String FRAGMENT_KEY_DEVICE = "DeviceListFragment";//智能通讯录
    public static final String FRAGMENT_KEY_FRIEND_SEARCH = "FriendsSearchFragment";
    public static final String FRAGMENT_KEY_CRM = "CrmListFragment";
    public static final String FRAGMENT_KEY_CRM_FOLLOWER = "CrmCustomerFollower";
    public static final String FRAGMENT_KEY_LOCAL_CONTACT = "LocalContactFragment";
    public static final String FRAGMENT_KEY_LOCAL_CONTACT_SEARCH = "LocalContactSearchFragment";
    public static final String FRAGMENT_KEY_HOME_CONTACT = "HomeContactFragment";
    public static final String FRAGMENT_KEY_HOME_SEARCH_CONTACT = "HomeContactSearchFragment";

    @Deprecated
    public static final int MENU_QUIT_TEAM = 2;
    @Deprecated
    public static final int MENU_QUIT_ORGANIZATION = 3;

    /**
     * 选人模式
     */
    private int mChooseMode = 2;

    /**
     * 是否隐藏 “外部联系人”，默认隐藏
     */
    private boolean mHideExternalContact = true;

    /**
     * 标签成员
     */
    private boolean mShowLabelContact = true;

    /**
     * 是否显示关联企业, 默认是true
     */
    private boolean mShowOrgRelationContact = true;

    /**
     * 可选的最大人数
     */
    private int mChooseCountLimit  = 1000;

    /**
     * 可选的最大人数
     */
    @Deprecated
    private int mChooseCountLimitByIntent = 1000;

    /**
     * 最少可选人数
     */
    private int mLeastChooseCount = 1;

    /**
     * 超出最大人数时的提示语
     */
    private String mChooseLimitTips;

    /**
     * 页面标题
     */
    private String mTitle;

    /**
     * 跟页面关联的唯一标识符
     */
    private String mIdentifyFlag;

    /**
     * 传递过来需要定位的节点名称
     */
    private String mNodeName;

    /**
     * 当前节点
     */
    private OrgNodeItemObject mCurrentNode;

    /**
     * 来源场景
     */
    @Deprecated
    private String mFromSource;

    @Deprecated
    private String mSingleChooseDialogTips;

    /**
     * 菜单操作类型
     */
    @Deprecated
    private int mMenuAction;

    /*
      统计来源
     */
    private String mStatisticsFrom;

    /**
     * 选人动作类型
     */
    private int mChooseAction = 0;

    /**
     * Zero unless displayOid() sets it. It is stored and returned without any check.
     */
    private long mDisplayOid = 0;

    /**
     * Zero unless chooseOid() sets it. The builder keeps it apart from mDisplayOid and never
     * copies one into the other.
     */
    private long mChooseOid = 0;

    /**
     * Null until filterObject() is called. It is held by reference, so later changes to that same
     * object show through getFilterObject().
     */
    private FilterObject mFilterObject;

    /**
     * 会话id
     */
    private String mConversationId;

    /**
     * 会话名称
     */
    private String mConversationTitle;

    /**
     * Null unless initFragmentKey() is called. The builder accepts any string, not only the
     * FRAGMENT_KEY_ constants above.
     */
    private String mInitFragmentKey;

    /**
     * 是否允许切换部门
     */
    private boolean mChangeDept = true;

    /**
     * 是否支持选中已存在的群
     */
    private boolean mShowChooseExistedGroup = false;

    /**
     * False by default. It is still written and restored by default serialization like the other
     * non-transient fields.
     */
    @Deprecated
    private boolean mShowClassGroup;

    /**
     * 是否显示群聊
     */
    private boolean mShowGroup;

    /**
     * 是否显示联系人
     */
    private boolean mShowFriends = true;

    /**
     * False by default and set only through direct2Group(). It is independent of
     * mDirect2Conversation; nothing here keeps the two flags exclusive.
     */
    private boolean mDirect2Group;

    private boolean mDirect2Conversation;

    /**
     * 是否显示 本地联系人
     */
    private boolean mShowLocalFriends = true;

    /**
     * 是否显示 共同联系人
     */
    private boolean mShowCommonFriends = true;
    /**
     * 是否允许展示智能通讯录
     */
    private boolean mShowSmartDevice = false;

    /**
     * 是否显示会议室
     */
    @Deprecated
    private boolean mShowConferenceRoom = false;

    /**
     * 首页通讯录选人，是否显示当前用户
     */
    private boolean mCanChooseCurrentUser = false;

    /**
     * 是否展示crm客户
     */
    @Deprecated
    private boolean mShowCrmCustom;

    /**
     * 是否可以管理企业通讯录
     */
    @Deprecated
    private boolean mCanManageContact;

    /**
     * 是否支持固话
     */
    private boolean mSupportFixLine = false;

    /**
     * 是否来自组织管理页面
     */
    @Deprecated
    private boolean mIsFromManageOrgActivity = false;

    /**
     * 用户权限
     */
    @Deprecated
    private int mUserRole;

    /**
     * 是否需要将数据在内存中传递
     */
    @Deprecated
    private boolean mIsMemoryMode = false;

    /**
     * 内存读取fd
     */
    @Deprecated
    private int mMemoryFileDescriptor = 0;

    /**
     * 内存size
     */
    @Deprecated
    private int mMemoryFileSize = 0;

    /**
     * 权限级别
     */
    private int mAuthLevel = 0;

    /**
     * 入口所在部门的dept_id
     */
    private long mDepartId = 0;

    /**
     * 入口的type
     */
    private int mStartType = 0;

    /**
     * 选人结果分发
     */
    private ActivityLogicInjecter mChooseResultHandler;

    /**
     * 选人群结果分发
     */
    private ActivityLogicInjecter mChooseConversationHandler;

    /**
     * 选人回调
     */
    private ContactChooseCallback mContactChooseCallback;

    /**
     * 是否分发错误结果
     */
    private boolean mDeliverErrorResult = false;

    /**
     * true只展示本地联系人
     */
    private boolean mShowOnlyLocalContact = false;

    /**
     * true:转发消息
     */
    private boolean mForwardMsg = false;

    /**
     * true:分享转发
     */
    private boolean mFromShare = false;

    /**
     * true:邮件跳转
     */
    private boolean mFromMail = false;

    /**
     * true:过滤掉自己
     */
    private boolean mFilterMyself = false;

    /**
     * Zero unless orgQuitAction() sets it. The int is stored as given.
     */
    private int mOrgQuitAction;

    private String mShowDialogTips;

    /**
     * 是否加载会话列表
     */
    private boolean mLoadConversation = true;

    /**
     * 是否提示用户身份创建错误，默认为是
     */
    private boolean mPromptUserIdentityCreationError = true;

    /**
     * 是否展示面对面建群的入口，默认为展示
     */
    private boolean mShowF2FCreateGroup = true;

    /**
     * ----------------------- 选人结果相关 ---------------------
     */
    /**
     * 选中的用户数据结果
     */
    private ArrayList<UserIdentityObject> mSelectedUserList;

    /**
     * 选中的用户exclude数据结果
     */
    private ArrayList<UserIdentityObject> mUnCheckUserList;

    /**
     * 请求的用户数据结果
     */
    private ArrayList<UserIdentityObject> mRequestUserList;

    /**
     * 邀请的用户数据结果
     */
    private ArrayList<UserIdentityObject> mInvitedUserList;

    /**
     * 选中的Org部门数据结果
     */
    private ArrayList<OrgDeptObject> mSelectedDeptList;

    /**
     * 选中的Org部门exclude数据结果
     */
    private ArrayList<OrgDeptObject> mUnCheckDeptList;

    /**
     * 请求的Org部门数据结果
     */
    private ArrayList<OrgDeptObject> mRequestDeptList;

    /**
     * 选中的群数据结果
     */
    private ArrayList<DingtalkConversation> mSelectedGroupList;

    /**
     * 选中的群exclude数据结果
     */
    private ArrayList<DingtalkConversation> mUnCheckGroupList;

    /**
     * 请求的群数据结果
     */
    private ArrayList<DingtalkConversation> mRequestGroupList;

    /**
     * Zero unless labelId() sets it.
     */
    private long mLabelId;

    /**
     * 删除时是否需要确认，及确认弹窗的标题和描述
     */
    private boolean mDeleteNeedConfirm;
    /**
     * Both stay null unless the deprecated builder setters deleteConfirmTitle and
     * deleteConfirmDesc are used.
     */
    private String  mDeleteConfirmTitle;
    private String  mDeleteConfirmDesc;

    /**
     * Set only through origin(), originMeta() and the invite* builder methods. Until then they
     * default to 0 and null.
     */
    private int mOrigin;
    private String mOriginMeta;
    private String inviteTitle;
    private String inviteSubTitle;
    private String inviteScene;
    /**
     * 是否禁用邀请功能
     */
    private boolean disableInvite;

    /**
     * 选人页面，是否可以选择群
     */
    private boolean mEnablePickGroups;

    /**
     * 是否显示创建社区
     */
    private boolean mShowCreateCommunity;


    /**
     * 统计中的scene字段
     */
    private String mScene;

    /**
     * 发邮件页面，选人的域名
     */
    private String[] domainChooseGroup;

    /**
     * 是否需要初始化currentNode
     */
    private boolean mNeedInitCurrentNode = false;

    /**
     * 是否显示企业根节点
     */
    @Deprecated
    private boolean mShowRootOrg;
    /**
     * 选人页面 是否展示 "创建群组"
     */
    private boolean mShowCreateTeamMenu;

    /**
     * 邮件消息id
     */
    private String mMailMsgId;

    /**
     * 是否转发名片
     */
    private boolean mForwardNameCard;

    /**
     * 是否从JSAPI打开选人框架
     */
    private boolean mFromJsApi;

    /**
     * 消息id
     */
    private String mMessageId;

    /**
     * Zero unless menuSeed() sets it. It is stored as a long without validation.
     */
    private long mMenuSeed;

    private boolean mFromSpace;

    /**
     * 是否直接创建企业群
     */
    private boolean mEnterpriseGroupConversation;

    /**
     * 是否使用外部逻辑
     */
    private boolean mUseExternalLogic;

    /**
     * 是否自动跳转部门
     */
    private boolean mEnableAutoJumpDepart;

    /**
     * Typed as Serializable so that default serialization of the request can carry it. Any
     * Serializable value is accepted.
     */
    private Serializable mConversationFromContactLogic;

    /**
     * 选人插件配置id
     */
    private String mContactSelectPluginConfigId;

    /**
     * 透传给插件的参数
     */
    private transient Bundle mThroughBundle;

    /**
     * Lets code that already holds a built request change this flag without a builder. It writes
     * the same field as the builder's enableAutoJumpDepart().
     */
    public void setEnableAutoJumpDepart(boolean enableAutoJumpDepart) {
        mEnableAutoJumpDepart = enableAutoJumpDepart;
    }

    public boolean isEnableAutoJumpDepart() {
        return mEnableAutoJumpDepart;
    }

    public boolean isFilterMyself() {
        return mFilterMyself;
    }

    public boolean isShowGroup() {
        return mShowGroup;
    }

    public String getStatisticsFrom() {
        return mStatisticsFrom;
    }

    /**
     * Returns 2 unless chooseMode() replaced it. Any int the builder received is returned
     * unchanged.
     */
    public int getChooseMode() {
        return mChooseMode;
    }

    public boolean isHideExternalContact() {
        return mHideExternalContact;
    }

    public boolean isShowLabelContact() {
        return mShowLabelContact;
    }

    public boolean isShowOrgRelationContact() {
        return mShowOrgRelationContact;
    }

    /**
     * Returns 1000 unless chooseCountLimit() replaced it. Nothing here keeps it at or above
     * getLeastChooseCount().
     */
    public int getChooseCountLimit() {
        return mChooseCountLimit;
    }

    /**
     * Reads its own field with its own default of 1000. Calling chooseCountLimit() does not update
     * it, so the two limits can differ.
     */
    @Deprecated
    public int getChooseCountLimitByIntent() {
        return mChooseCountLimitByIntent;
    }

    /**
     * Returns 1 unless leastChooseCount() replaced it.
     */
    public int getLeastChooseCount() {
        return mLeastChooseCount;
    }

    public String getChooseLimitTips() {
        return mChooseLimitTips;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getIdentifyFlag() {
        return mIdentifyFlag;
    }

    public String getNodeName() {
        return mNodeName;
    }

    @Deprecated
    public String getFromSource() {
        return mFromSource;
    }

    public int getChooseAction() {
        return mChooseAction;
    }

    @Deprecated
    public int getMenuAction() {
        return mMenuAction;
    }

    @Deprecated
    public String getSingleChooseDialogTips() {
        return mSingleChooseDialogTips;
    }

    public long getDisplayOid() {
        return mDisplayOid;
    }

    public long getChooseOid() {
        return mChooseOid;
    }

    public FilterObject getFilterObject() {
        return mFilterObject;
    }

    public String getConversationId() {
        return mConversationId;
    }

    public String getConversationTitle() {
        return mConversationTitle;
    }

    /**
     * Returns the node object passed to currentNode(), or null. The same reference is returned, so
     * edits to it alter this request.
     */
    public OrgNodeItemObject getCurrentNode() {
        return mCurrentNode;
    }

    /**
     * Null unless initFragmentKey() was called.
     */
    public String getInitFragmentKey() {
        return mInitFragmentKey;
    }

    public boolean isChangeDept() {
        return mChangeDept;
    }

    public boolean isShowChooseExistedGroup() {
        return mShowChooseExistedGroup;
    }

    @Deprecated
    public boolean isShowClassGroup() {
        return mShowClassGroup;
    }

    public boolean isShowFriends() {
        return mShowFriends;
    }

    public boolean isDirect2Group() {
        return mDirect2Group;
    }

    public boolean isDirect2Conversation() {
        return mDirect2Conversation;
    }

    public boolean isShowLocalFriends() {
        return mShowLocalFriends;
    }

    public boolean isShowCommonFriends() {
        return mShowCommonFriends;
    }

    public boolean isShowSmartDevice() {
        return mShowSmartDevice;
    }

    @Deprecated
    public boolean isShowConferenceRoom() {
        return mShowConferenceRoom;
    }

    /**
     * True by default, so the entry stays on unless showF2FCreateGroup(false) was called.
     */
    public boolean isShowF2FCreateGroup() {
        return mShowF2FCreateGroup;
    }

    public boolean isCanChooseCurrentUser() {
        return mCanChooseCurrentUser;
    }

    @Deprecated
    public boolean isShowCrmCustom() {
        return mShowCrmCustom;
    }

    @Deprecated
    public boolean isCanManageContact() {
        return mCanManageContact;
    }

    public boolean isSupportFixLine() {
        return mSupportFixLine;
    }

    @Deprecated
    public boolean isFromManageOrgActivity() {
        return mIsFromManageOrgActivity;
    }

    @Deprecated
    public boolean isMemoryMode() {
        return mIsMemoryMode;
    }

    @Deprecated
    public int getMemoryFileDescriptor() {
        return mMemoryFileDescriptor;
    }

    @Deprecated
    public int getMemoryFileSize() {
        return mMemoryFileSize;
    }

    /**
     * Zero unless authLevel() set it.
     */
    public int getAuthLevel() {
        return mAuthLevel;
    }

    /**
     * Zero unless departId() set it.
     */
    public long getDepartId() {
        return mDepartId;
    }

    public int getStartType() {
        return mStartType;
    }

    @Deprecated
    public int getUserRole() {
        return mUserRole;
    }

    /**
     * Returns the object stored by chooseResultHandler(), or null. It is not copied.
     */
    public ActivityLogicInjecter getChooseResultHandler() {
        return mChooseResultHandler;
    }

    public ActivityLogicInjecter getChooseConversationHandler() {
        return mChooseConversationHandler;
    }

    /**
     * Returns the callback stored by contactChooseCallback(), or null. After deserialization it is
     * the deserialized copy, not the original object.
     */
    public ContactChooseCallback getContactChooseCallback() {
        return mContactChooseCallback;
    }

    public boolean isDeliverErrorResult() {
        return mDeliverErrorResult;
    }

    public boolean isShowOnlyLocalContact() {
        return mShowOnlyLocalContact;
    }

    public boolean isForwardMsg() {
        return mForwardMsg;
    }

    public boolean isFromShare() {
        return mFromShare;
    }

    public int getOrgQuitAction() {
        return mOrgQuitAction;
    }

    public String getShowDialogTips() {
        return mShowDialogTips;
    }

    /**
     * Returns the live list, so changes made by the caller alter this request. It is null only
     * when no setter ran or clearSelectedUserList() cleared it. After selectedUserList() it is
     * never null, though it may be empty.
     */
    public ArrayList<UserIdentityObject> getSelectedUserList() {
        return mSelectedUserList;
    }

    /**
     * Stores the given list itself, unlike the builder's selectedUserList(), which copies. A null
     * argument leaves the field null, and later changes to the caller's list show through the
     * getter.
     */
    public void setSelectedUserList(ArrayList<UserIdentityObject> selectedUserList) {
        this.mSelectedUserList = selectedUserList;
    }

    /**
     * Null unless unCheckUserList() ran. After that it is never null, though possibly empty.
     */
    public ArrayList<UserIdentityObject> getUnCheckUserList() {
        return mUnCheckUserList;
    }

    public ArrayList<UserIdentityObject> getRequestUserList() {
        return mRequestUserList;
    }

    @Deprecated
    public ArrayList<UserIdentityObject> getInvitedUserList() {
        return mInvitedUserList;
    }

    public ArrayList<OrgDeptObject> getSelectedDeptList() {
        return mSelectedDeptList;
    }

    /**
     * Null unless unCheckDeptList() ran. After that it is a builder-owned list, possibly empty.
     */
    public ArrayList<OrgDeptObject> getUnCheckDeptList() {
        return mUnCheckDeptList;
    }

    public ArrayList<OrgDeptObject> getRequestDeptList() {
        return mRequestDeptList;
    }

    /**
     * Null unless selectedGroupList() ran. After that it is a builder-owned list whose elements
     * are shared with the caller's list.
     */
    public ArrayList<DingtalkConversation> getSelectedGroupList() {
        return mSelectedGroupList;
    }

    public ArrayList<DingtalkConversation> getUnCheckGroupList() {
        return mUnCheckGroupList;
    }

    public ArrayList<DingtalkConversation> getRequestGroupList() {
        return mRequestGroupList;
    }

    public long getLabelId() {
        return mLabelId;
    }

    /**
     * True by default. It turns false only through loadConversation(false).
     */
    public boolean isLoadConversation() {
        return mLoadConversation;
    }

    /**
     * Reads the same field as the deprecated isDeleteNeedConfirm(), so both always agree.
     */
    public boolean hasDeleteNeedConfirm() {
        return mDeleteNeedConfirm;
    }

    /**
     * Returns the same field as getDeleteConfirmTitle(). deleteConfirmDesc() likewise mirrors
     * getDeleteConfirmDesc().
     */
    public String deleteConfirmTitle() {
        return mDeleteConfirmTitle;
    }

    public String deleteConfirmDesc() {
        return mDeleteConfirmDesc;
    }

    public int getOrigin() {
        return mOrigin;
    }

    public String getOriginMeta() {
        return mOriginMeta;
    }

    public String getInviteTitle() {
        return inviteTitle;
    }

    public String getInviteSubTitle() {
        return inviteSubTitle;
    }

    public String getInviteScene() {
        return inviteScene;
    }

    public boolean isDisableInvite() {
        return disableInvite;
    }

    public boolean isEnablePickGroups() {
        return mEnablePickGroups;
    }

    public boolean isShowCreateCommunity() {
        return mShowCreateCommunity;
    }

    public String getScene() {
        return mScene;
    }

    /**
     * Returns the array stored by domainChooseGroup() without copying it. Writing an element
     * through the result changes the request.
     */
    public String[] getDomainChooseGroup() {
        return domainChooseGroup;
    }

    public boolean isFromMail() {
        return mFromMail;
    }

    /**
     * True by default. It turns false only through promptUserIdentityCreationError(false).
     */
    public boolean isPromptUserIdentityCreationError() {
        return mPromptUserIdentityCreationError;
    }

    @Deprecated
    public boolean isDeleteNeedConfirm() {
        return mDeleteNeedConfirm;
    }

    @Deprecated
    public String getDeleteConfirmTitle() {
        return mDeleteConfirmTitle;
    }

    @Deprecated
    public String getDeleteConfirmDesc() {
        return mDeleteConfirmDesc;
    }

    public boolean isShowCreateTeamMenu() {
        return mShowCreateTeamMenu;
    }

    public boolean isNeedInitCurrentNode() {
        return mNeedInitCurrentNode;
    }

    @Deprecated
    public boolean isShowRootOrg() {
        return mShowRootOrg;
    }

    public String getMailMsgId() {
        return mMailMsgId;
    }

    public boolean isForwardNameCard() {
        return mForwardNameCard;
    }

    public boolean isFromJsApi() {
        return mFromJsApi;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public long getMenuSeed() {
        return mMenuSeed;
    }

    public boolean isFromSpace() {
        return mFromSpace;
    }

    public boolean isEnterpriseGroupConversation() {
        return mEnterpriseGroupConversation;
    }

    public boolean isUseExternalLogic() {
        return mUseExternalLogic;
    }

    /**
     * Returns whatever Serializable the builder stored, or null. Callers must cast to the type
     * they expect.
     */
    public Serializable getConversationFromContactLogic() {
        return mConversationFromContactLogic;
    }

    public String getContactSelectPluginConfigId() {
        return mContactSelectPluginConfigId;
    }

    /**
     * Null when no bundle was set, after clearThroughBundle(), or when a deserialized stream
     * carried no bundle. After deserialization it is a new Bundle rebuilt from Parcel bytes, not
     * the original object.
     */
    public Bundle getThroughBundle() {
        return mThroughBundle;
    }

    /**
     * Dropping the bundle also makes the next writeObject write the null marker. A copy read back
     * from that stream then has no bundle.
     */
    public void clearThroughBundle() {
        mThroughBundle = null;
    }

    /**
     * Private serialization hook that ObjectOutputStream finds by its exact signature. readObject
     * below must consume the stream in exactly the order written here.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Writes every non-transient field first. mThroughBundle is transient, so it is skipped
        // here and sent separately below.
        out.defaultWriteObject();
        // Null stays as the marker for no bundle, so the reader can tell an absent bundle from an
        // empty one.
        byte[] data = null;
        if (mThroughBundle != null) {
            // The Parcel comes from Android's pool. The finally block returns it even if
            // writeBundle throws on a value that cannot be parcelled.
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeBundle(mThroughBundle);
                // Copies the parcel's contents into a byte array. These bytes use the Parcel
                // in-memory format, so they are only meant to be read back by readObject, not kept
                // as a durable format.
                data = parcel.marshall();
            } finally {
                parcel.recycle();
            }
        }
        // Always writes exactly one extra object after the default fields: either the byte array
        // or null. A request without a bundle therefore still adds one null entry, which keeps the
        // layout fixed for readObject.
        out.writeObject(data);
    }

    /**
     * Private deserialization hook that mirrors writeObject. It reads the default fields, then the
     * single extra object that holds the bundle bytes or null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Restores the non-transient fields. mThroughBundle is left null here because it is
        // transient.
        in.defaultReadObject();
        // The cast assumes the stream was produced by writeObject above. Any other object in this
        // slot raises ClassCastException.
        byte[] data = (byte[]) in.readObject();
        if (data != null) {
            Parcel parcel = Parcel.obtain();
            try {
                // Copies the bytes into the parcel. Afterwards the read position sits at the end
                // of the data.
                parcel.unmarshall(data, 0, data.length);
                // Rewinding to 0 is required. Without it readBundle would start past the data and
                // fail to find the bundle.
                parcel.setDataPosition(0);
                // The class loader lets Parcelable values inside the bundle be resolved. Classes
                // it cannot see make this read fail.
                mThroughBundle = parcel.readBundle(ContactChooseRequest.class.getClassLoader());
            } finally {
                // Returns the parcel to the pool whether or not readBundle succeeded.
                parcel.recycle();
            }
        }
    }

    /**
     * Fluent builder in which each setter writes one field of the wrapped request and returns this
     * for chaining. No setter validates its value. The list setters are the only ones that copy
     * their argument; other objects and the domain array are stored by reference.
     */
    public static class ContactChooseRequestBuilder {
        /**
         * Starts from a fresh request carrying all field defaults. The nested class may call the
         * private constructor.
         */
        private ContactChooseRequest request = new ContactChooseRequest();

        public ContactChooseRequestBuilder() {
        }

        /**
         * Wraps an existing request without copying, so every setter edits that object in place. A
         * null argument makes the first setter throw NullPointerException.
         */
        public ContactChooseRequestBuilder(ContactChooseRequest chooseRequest) {
            this.request = chooseRequest;
        }

        public ContactChooseRequestBuilder enableAutoJumpDepart(boolean enableAutoJumpDepart) {
            this.request.mEnableAutoJumpDepart = enableAutoJumpDepart;
            return this;
        }

        /**
         * Any int is accepted. If this is never called, the value stays 2.
         */
        public ContactChooseRequestBuilder chooseMode(int chooseMode) {
            this.request.mChooseMode = chooseMode;
            return this;
        }

        public ContactChooseRequestBuilder statisticsFrom(String from) {
            this.request.mStatisticsFrom = from;
            return this;
        }

        public ContactChooseRequestBuilder hideExternalContact(boolean hideExternalContact) {
            this.request.mHideExternalContact = hideExternalContact;
            return this;
        }

        public ContactChooseRequestBuilder showOrgRelationContact(boolean showOrgRelationContact) {
            this.request.mShowOrgRelationContact = showOrgRelationContact;
            return this;
        }

        public ContactChooseRequestBuilder showLabelContact(boolean showLabelContact) {
            this.request.mShowLabelContact = showLabelContact;
            return this;
        }

        public ContactChooseRequestBuilder fromShare(boolean fromShare) {
            this.request.mFromShare = fromShare;
            return this;
        }

        public ContactChooseRequestBuilder forwardMsg(boolean forwardMsg) {
            this.request.mForwardMsg = forwardMsg;
            return this;
        }

        public ContactChooseRequestBuilder filterMyself(boolean filterMyself) {
            this.request.mFilterMyself = filterMyself;
            return this;
        }

        /**
         * No range check is made. Zero or negative values are stored as given, and nothing
         * compares this with leastChooseCount().
         */
        public ContactChooseRequestBuilder chooseCountLimit(int limit) {
            this.request.mChooseCountLimit = limit;
            return this;
        }

        /**
         * @see #chooseCountLimit(int)
         */
        @Deprecated
        public ContactChooseRequestBuilder chooseCountLimitByIntent(int limitByIntent) {
            this.request.mChooseCountLimitByIntent = limitByIntent;
            return this;
        }

        /**
         * Stored unchecked. A minimum above the limit, such as 5 with a limit of 3, is accepted
         * here.
         */
        public ContactChooseRequestBuilder leastChooseCount(int count) {
            this.request.mLeastChooseCount = count;
            return this;
        }

        public ContactChooseRequestBuilder chooseLimitTips(String tips) {
            this.request.mChooseLimitTips = tips;
            return this;
        }

        public ContactChooseRequestBuilder title(String title) {
            this.request.mTitle = title;
            return this;
        }

        public ContactChooseRequestBuilder identifyFlag(String flag) {
            this.request.mIdentifyFlag = flag;
            return this;
        }

        public ContactChooseRequestBuilder enablePickGroups(boolean enablePickGroups) {
            this.request.mEnablePickGroups = enablePickGroups;
            return this;
        }

        public ContactChooseRequestBuilder nodeName(String nodeName) {
            this.request.mNodeName = nodeName;
            return this;
        }

        /**
         * Stores the node by reference. needInitCurrentNode() is a separate flag and neither
         * clears nor fills this field.
         */
        public ContactChooseRequestBuilder currentNode(OrgNodeItemObject currentNode) {
            this.request.mCurrentNode = currentNode;
            return this;
        }

        @Deprecated
        public ContactChooseRequestBuilder fromSource(String fromSource) {
            this.request.mFromSource = fromSource;
            return this;
        }

        public ContactChooseRequestBuilder chooseAction(int action) {
            this.request.mChooseAction = action;
            return this;
        }

        @Deprecated
        public ContactChooseRequestBuilder menuAction(int action) {
            this.request.mMenuAction = action;
            return this;
        }

        @Deprecated
        public ContactChooseRequestBuilder singleChooseDialogTips(String dialogTips) {
            this.request.mSingleChooseDialogTips = dialogTips;
            return this;
        }

        public ContactChooseRequestBuilder displayOid(long displayOid) {
            this.request.mDisplayOid = displayOid;
            return this;
        }

        public ContactChooseRequestBuilder chooseOid(long chooseOid) {
            this.request.mChooseOid = chooseOid;
            return this;
        }

        public ContactChooseRequestBuilder filterObject(FilterObject filterObject) {
            this.request.mFilterObject = filterObject;
            return this;
        }

        public ContactChooseRequestBuilder conversationId(String conversationId) {
            this.request.mConversationId = conversationId;
            return this;
        }

        public ContactChooseRequestBuilder conversationTitle(String conversationTitle) {
            this.request.mConversationTitle = conversationTitle;
            return this;
        }

        public ContactChooseRequestBuilder initFragmentKey(String initFragmentKey) {
            this.request.mInitFragmentKey = initFragmentKey;
            return this;
        }

        public ContactChooseRequestBuilder changeDept(boolean changeDept) {
            this.request.mChangeDept = changeDept;
            return this;
        }

        public ContactChooseRequestBuilder showChooseExistedGroup(boolean showChooseExistedGroup) {
            this.request.mShowChooseExistedGroup = showChooseExistedGroup;
            return this;
        }

        @Deprecated
        public ContactChooseRequestBuilder showClassGroup(boolean showClassGroup) {
            this.request.mShowClassGroup = showClassGroup;
            return this;
        }

        public ContactChooseRequestBuilder showGroup(boolean showGroup) {
            this.request.mShowGroup = showGroup;
            return this;
        }

        public ContactChooseRequestBuilder showFriends(boolean showFriends) {
            this.request.mShowFriends = showFriends;
            return this;
        }

        public ContactChooseRequestBuilder direct2Group(boolean direct2Group) {
            this.request.mDirect2Group = direct2Group;
            return this;
        }

        public ContactChooseRequestBuilder direct2Conversation(boolean direct2Conversation) {
            this.request.mDirect2Conversation = direct2Conversation;
            return this;
        }

        public ContactChooseRequestBuilder showLocalFriends(boolean showLocalFriends) {
            this.request.mShowLocalFriends = showLocalFriends;
            return this;
        }

        public ContactChooseRequestBuilder showCommonFriends(boolean showCommonFriends) {
            this.request.mShowCommonFriends = showCommonFriends;
            return this;
        }

        public ContactChooseRequestBuilder showSmartDevice(boolean showSmartDevice) {
            this.request.mShowSmartDevice = showSmartDevice;
            return this;
        }

        @Deprecated
        public ContactChooseRequestBuilder showConferenceRoom(boolean showConferenceRoom) {
            this.request.mShowConferenceRoom = showConferenceRoom;
            return this;
        }

        public ContactChooseRequestBuilder canChooseCurrentUser(boolean canChooseCurrentUser) {
            this.request.mCanChooseCurrentUser = canChooseCurrentUser;
            return this;
        }

        @Deprecated
        public ContactChooseRequestBuilder showCrmCustom(boolean showCrmCustom) {
            this.request.mShowCrmCustom = showCrmCustom;
            return this;
        }

        @Deprecated
        public ContactChooseRequestBuilder canManageContact(boolean canManageContact) {
            this.request.mCanManageContact = canManageContact;
            return this;
        }

        @Deprecated
        public ContactChooseRequestBuilder userRole(int userRole) {
            this.request.mUserRole = userRole;
            return this;
        }

        public ContactChooseRequestBuilder supportFixLine(boolean supportFixLine) {
            this.request.mSupportFixLine = supportFixLine;
            return this;
        }

        @Deprecated
        public ContactChooseRequestBuilder fromManageOrgActivity(boolean fromManageOrgActivity) {
            this.request.mIsFromManageOrgActivity = fromManageOrgActivity;
            return this;
        }

        @Deprecated
        public ContactChooseRequestBuilder memoryMode(boolean memoryMode) {
            this.request.mIsMemoryMode = memoryMode;
            return this;
        }

        public ContactChooseRequestBuilder authLevel(int authLevel) {
            this.request.mAuthLevel = authLevel;
            return this;
        }

        public ContactChooseRequestBuilder departId(long departId) {
            this.request.mDepartId = departId;
            return this;
        }

        public ContactChooseRequestBuilder startType(int startType) {
            this.request.mStartType = startType;
            return this;
        }

        /**
         * The handler becomes part of the serialized request. A value that is not Serializable
         * makes writeObject fail.
         */
        public ContactChooseRequestBuilder chooseResultHandler(ActivityLogicInjecter chooseResultHandler) {
            this.request.mChooseResultHandler = chooseResultHandler;
            return this;
        }

        public ContactChooseRequestBuilder chooseConversationHandler(ActivityLogicInjecter chooseConversationHandler) {
            this.request.mChooseConversationHandler = chooseConversationHandler;
            return this;
        }

        /**
         * ContactChooseCallback extends Serializable, so the callback is written along with the
         * request. An anonymous or inner implementation also captures its enclosing instance,
         * which then has to be serializable as well.
         */
        public ContactChooseRequestBuilder contactChooseCallback(ContactChooseCallback contactChooseCallback) {
            this.request.mContactChooseCallback = contactChooseCallback;
            return this;
        }

        public ContactChooseRequestBuilder deliverErrorResult(boolean deliverErrorResult) {
            this.request.mDeliverErrorResult = deliverErrorResult;
            return this;
        }

        public ContactChooseRequestBuilder showOnlyLocalContact(boolean showOnlyLocalContact) {
            this.request.mShowOnlyLocalContact = showOnlyLocalContact;
            return this;
        }

        public ContactChooseRequestBuilder labelId(long labelId) {
            this.request.mLabelId = labelId;
            return this;
        }

        public ContactChooseRequestBuilder orgQuitAction(int action) {
            this.request.mOrgQuitAction = action;
            return this;
        }

        public ContactChooseRequestBuilder showDialogTips(String dialogTips) {
            this.request.mShowDialogTips = dialogTips;
            return this;
        }

        /**
         * Copies into a new list, so later changes to the caller's list are not seen. Null or
         * empty input yields an empty list; for example, null leaves getSelectedUserList() with
         * size 0. The copy is shallow, so the UserIdentityObject elements themselves are shared.
         */
        public ContactChooseRequestBuilder selectedUserList(ArrayList<UserIdentityObject> selectedUserList) {
            ArrayList<UserIdentityObject> userList = new ArrayList<>();
            // The emptiness test only skips a no-op addAll. Both paths store the newly created
            // list.
            if(selectedUserList != null && !selectedUserList.isEmpty()) {
                userList.addAll(selectedUserList);
            }
            this.request.mSelectedUserList = userList;
            return this;
        }

        /**
         * Unlike selectedUserList(null), this sets the field to null. getSelectedUserList() then
         * returns null instead of an empty list.
         */
        @Deprecated
        public ContactChooseRequestBuilder clearSelectedUserList() {
            this.request.mSelectedUserList = null;
            return this;
        }

        /**
         * Follows the same copy rule as selectedUserList(): a fresh, possibly empty list whose
         * elements are shared with the argument.
         */
        public ContactChooseRequestBuilder unCheckUserList(ArrayList<UserIdentityObject> unCheckUserList) {
            ArrayList<UserIdentityObject> userList = new ArrayList<>();
            if(unCheckUserList != null && !unCheckUserList.isEmpty()) {
                userList.addAll(unCheckUserList);
            }
            this.request.mUnCheckUserList = userList;
            return this;
        }

        /**
         * Same copy rule. Calling it twice keeps only the second list, because each call replaces
         * the field with a new copy.
         */
        public ContactChooseRequestBuilder requestUserList(ArrayList<UserIdentityObject> requestUserList) {
            ArrayList<UserIdentityObject> userList = new ArrayList<>();
            if(requestUserList != null && !requestUserList.isEmpty()) {
                userList.addAll(requestUserList);
            }
            this.request.mRequestUserList = userList;
            return this;
        }

        /**
         * Same copy rule, stored in the invited-user field read by getInvitedUserList().
         */
        @Deprecated
        public ContactChooseRequestBuilder invitedUserList(ArrayList<UserIdentityObject> invitedUserList) {
            ArrayList<UserIdentityObject> userList = new ArrayList<>();
            if(invitedUserList != null && !invitedUserList.isEmpty()) {
                userList.addAll(invitedUserList);
            }
            this.request.mInvitedUserList = userList;
            return this;
        }

        /**
         * Writes the same field as selectedUserList(). It replaces any earlier selection with a
         * fresh copy of the given list.
         */
        @Deprecated
        public ContactChooseRequestBuilder selectedUserListOrFlag(ArrayList<UserIdentityObject> requestUserList, boolean selectedUserListOrFlag) {
            ArrayList<UserIdentityObject> userList = new ArrayList<>();
            if(requestUserList != null && !requestUserList.isEmpty()) {
                userList.addAll(requestUserList);
            }
            this.request.mSelectedUserList = userList;
            return this;
        }

        /**
         * Department lists follow the same copy rule as the user lists. Null or empty input gives
         * an empty list, and OrgDeptObject elements are shared.
         */
        public ContactChooseRequestBuilder selectedDeptList(ArrayList<OrgDeptObject> selectedDeptList) {
            ArrayList<OrgDeptObject> deptList = new ArrayList<>();
            if(selectedDeptList != null && !selectedDeptList.isEmpty()) {
                deptList.addAll(selectedDeptList);
            }
            this.request.mSelectedDeptList= deptList;
            return this;
        }

        /**
         * Same copy rule, stored in the department exclusion field.
         */
        public ContactChooseRequestBuilder unCheckDeptList(ArrayList<OrgDeptObject> unCheckDeptList) {
            ArrayList<OrgDeptObject> deptList = new ArrayList<>();
            if(unCheckDeptList != null && !unCheckDeptList.isEmpty()) {
                deptList.addAll(unCheckDeptList);
            }
            this.request.mUnCheckDeptList = deptList;
            return this;
        }

        /**
         * Same copy rule, stored in the requested-department field.
         */
        public ContactChooseRequestBuilder requestDeptList(ArrayList<OrgDeptObject> requestDeptList) {
            ArrayList<OrgDeptObject> deptList = new ArrayList<>();
            if(requestDeptList != null && !requestDeptList.isEmpty()) {
                deptList.addAll(requestDeptList);
            }
            this.request.mRequestDeptList = deptList;
            return this;
        }

        /**
         * Group lists follow the same copy rule. The DingtalkConversation elements are shared with
         * the caller's list, not copied.
         */
        public ContactChooseRequestBuilder selectedGroupList(ArrayList<DingtalkConversation> selectedGroupList) {
            ArrayList<DingtalkConversation> groupList = new ArrayList<>();
            if(selectedGroupList != null && !selectedGroupList.isEmpty()) {
                groupList.addAll(selectedGroupList);
            }
            this.request.mSelectedGroupList = groupList;
            return this;
        }

        /**
         * Same copy rule, stored in the group exclusion field.
         */
        public ContactChooseRequestBuilder unCheckGroupList(ArrayList<DingtalkConversation> unCheckGroupList) {
            ArrayList<DingtalkConversation> groupList = new ArrayList<>();
            if(unCheckGroupList != null && !unCheckGroupList.isEmpty()) {
                groupList.addAll(unCheckGroupList);
            }
            this.request.mUnCheckGroupList = groupList;
            return this;
        }

        /**
         * Same copy rule, stored in the requested-group field.
         */
        public ContactChooseRequestBuilder requestGroupList(ArrayList<DingtalkConversation> requestGroupList) {
            ArrayList<DingtalkConversation> groupList = new ArrayList<>();
            if(requestGroupList != null && !requestGroupList.isEmpty()) {
                groupList.addAll(requestGroupList);
            }
            this.request.mRequestGroupList = groupList;
            return this;
        }

        public ContactChooseRequestBuilder loadConversation(boolean loadConversation) {
            this.request.mLoadConversation = loadConversation;
            return this;
        }

        public ContactChooseRequestBuilder promptUserIdentityCreationError(boolean promptUserIdentityCreationError) {
            this.request.mPromptUserIdentityCreationError = promptUserIdentityCreationError;
            return this;
        }

        /**
         * Sets the flag that both hasDeleteNeedConfirm() and isDeleteNeedConfirm() read.
         */
        @Deprecated
        public ContactChooseRequestBuilder deleteNeedConfirm(boolean isChecked){
            this.request.mDeleteNeedConfirm = isChecked;
            return this;
        }

        @Deprecated
        public ContactChooseRequestBuilder deleteConfirmTitle(String title){
            this.request.mDeleteConfirmTitle = title;
            return this;
        }

        @Deprecated
        public ContactChooseRequestBuilder deleteConfirmDesc(String desc){
            this.request.mDeleteConfirmDesc = desc;
            return this;
        }

        public ContactChooseRequestBuilder showF2FCreateGroup(boolean showF2FCreateGroup) {
            this.request.mShowF2FCreateGroup = showF2FCreateGroup;
            return this;
        }

        public ContactChooseRequestBuilder origin(int origin) {
            this.request.mOrigin = origin;
            return this;
        }

        public ContactChooseRequestBuilder originMeta(String originMeta) {
            this.request.mOriginMeta = originMeta;
            return this;
        }

        public ContactChooseRequestBuilder inviteTitle(String inviteTitle) {
            this.request.inviteTitle = inviteTitle;
            return this;
        }

        public ContactChooseRequestBuilder inviteSubTitle(String inviteSubTitle) {
            this.request.inviteSubTitle = inviteSubTitle;
            return this;
        }

        public ContactChooseRequestBuilder inviteScene(String inviteScene) {
            this.request.inviteScene = inviteScene;
            return this;
        }

        public ContactChooseRequestBuilder disableInvite(boolean disableInvite) {
            this.request.disableInvite = disableInvite;
            return this;
        }

        public ContactChooseRequestBuilder showCreateCommunity(boolean showCreateCommunity){
            this.request.mShowCreateCommunity = showCreateCommunity;
            return this;
        }

        /**
         * Only sets the flag. It does not touch the node stored by currentNode().
         */
        public ContactChooseRequestBuilder needInitCurrentNode(boolean needInitCurrentNode) {
            this.request.mNeedInitCurrentNode = needInitCurrentNode;
            return this;
        }

        @Deprecated
        public ContactChooseRequestBuilder showRootOrg(boolean showRootOrg) {
            this.request.mShowRootOrg = showRootOrg;
            return this;
        }

        public ContactChooseRequestBuilder scene(String scene) {
            this.request.mScene = scene;
            return this;
        }

        /**
         * Stores the array reference itself, unlike the list setters. A null argument stores null,
         * and later element writes by the caller show through getDomainChooseGroup().
         */
        public ContactChooseRequestBuilder domainChooseGroup(String[] domainGroup) {
            this.request.domainChooseGroup = domainGroup;
            return this;
        }

        public ContactChooseRequestBuilder fromMail(boolean fromMail) {
            this.request.mFromMail = fromMail;
            return this;
        }

        public ContactChooseRequestBuilder mailMsgId(String mailMsgId) {
            this.request.mMailMsgId = mailMsgId;
            return this;
        }

        public ContactChooseRequestBuilder forwardNameCard(boolean forwardNameCard) {
            this.request.mForwardNameCard = forwardNameCard;
            return this;
        }

        public ContactChooseRequestBuilder fromJsApi(boolean fromJsApi) {
            this.request.mFromJsApi = fromJsApi;
            return this;
        }

        public ContactChooseRequestBuilder messageId(String messageId) {
            this.request.mMessageId = messageId;
            return this;
        }

        public ContactChooseRequestBuilder menuSeed(long menuSeed) {
            this.request.mMenuSeed = menuSeed;
            return this;
        }

        public ContactChooseRequestBuilder fromSpace(boolean fromSpace) {
            this.request.mFromSpace = fromSpace;
            return this;
        }

        public ContactChooseRequestBuilder enterpriseGroupConversation(boolean enterpriseGroupConversation) {
            this.request.mEnterpriseGroupConversation = enterpriseGroupConversation;
            return this;
        }

        public ContactChooseRequestBuilder useExternalLogic(boolean useExternalLogic) {
            this.request.mUseExternalLogic = useExternalLogic;
            return this;
        }

        /**
         * Any Serializable value is accepted and written with the request by default
         * serialization.
         */
        public ContactChooseRequestBuilder conversationFromContactLogic(Serializable serializable) {
            this.request.mConversationFromContactLogic = serializable;
            return this;
        }

        public ContactChooseRequestBuilder contactSelectPluginConfigId(String id) {
            this.request.mContactSelectPluginConfigId = id;
            return this;
        }

        public ContactChooseRequestBuilder showCreateTeamMenu(boolean showCreateTeamMenu) {
            this.request.mShowCreateTeamMenu = showCreateTeamMenu;
            return this;
        }

        /**
         * The field is transient, so the bundle survives serialization only through writeObject's
         * Parcel step. Every value in it must be writable to a Parcel when the request is
         * serialized.
         */
        public ContactChooseRequestBuilder throughBundle(Bundle bundle) {
            request.mThroughBundle = bundle;
            return this;
        }

        /**
         * Returns the builder's own request, not a copy. Builder calls made after build() keep
         * changing the returned object, and a second build() returns the same instance.
         */
        public ContactChooseRequest build() {
            return request;
        }

    }
    
    /**
     * Private, so new instances come only from ContactChooseRequestBuilder. Deserialization does
     * not run this constructor; it restores the fields directly.
     */
    private ContactChooseRequest() {
    }

    /**
     * Wraps this request instead of copying it. Settings applied through the returned builder
     * change this object in place, and its build() returns this same instance.
     */
    public ContactChooseRequestBuilder builder() {
        return new ContactChooseRequestBuilder(this);
    }

    /**
     * Extends Serializable because the request keeps the callback in a non-transient field written
     * by default serialization.
     */
    public interface ContactChooseCallback extends Serializable {
        /**
         * 选中人数超过最大限制时调用
         */
        public void onSelectedCountExceedsLimit(int chooseCount, int maxLimit);
    }
}
