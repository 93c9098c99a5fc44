/*
 * Shared table of fixed strings and numbers: names for app-wide notifications, keys for intent
 * extras and preferences, web addresses, query-string pieces and small integer codes, plus enums
 * that turn stored integers back into typed values. Other code reads these fields by name; the
 * only logic is the fromValue lookups and the static setup near the end. Most String and int
 * fields are compile-time constants, which javac copies into each caller, so an edited value
 * reaches only callers that are recompiled. The computed or mutable fields are set once at class
 * initialization, which runs on the first read of any of them and calls into AppContextHolder.
 */
package com.alibaba.android.dingtalkbase.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.R;
import unnamed.StringUtils;

/**
 * Has only static members, so no field or method depends on an instance, and the implicit public
 * constructor yields an object with no state.
 */
public class DingtalkBaseConsts {

    /**
     * The three add.new names share a prefix but are separate values, and a match against them
     * compares whole strings, so code that checks for addNewFragment does not also catch
     * addNewEditorFragment or addNewSearchFragment.
     */
    public static final String addNewFragment  = "com.workapp.add.new.fragment";
    public static final String addNewEditorFragment  = "com.workapp.add.new.editor.fragment";
    public static final String addNewSearchFragment  = "com.workapp.add.new.search_fragment";

    // 选择人人脉相关
    public static final String choosePeopleFromContact = "com.workapp.choose.people.from.contact";
    /**
     * Each choosePeopleFrom value marks a different picker source; sender and receiver must use
     * the same field, because the new.contact and contact forms differ by one dotted segment only.
     */
    public static final String choosePeopleFromNewContact = "com.workapp.choose.people.from.new.contact";
    public static final String choosePeopleFromDept = "com.workapp.choose.people.from.dept";

    /**
     * 组织相关对象 新增，修改，移除
     */
    public static final String orgDeptUpdate = "com.workapp.org.dept.update";
    /**
     * Department add, update and delete sit together here, while employee update and delete come
     * further down beside the external-contact names, so code that reacts to every org change has
     * to check each of these values separately.
     */
    public static final String orgDeptAdd = "com.workapp.org.dept.add";
    public static final String orgDeptDelete = "com.workapp.org.dept.delete";
    public static final String orgEmployeeAdd = "com.workapp.org.employee.add";
    /**
     * The last segment mixes an underscore into the dotted form; the exact text matters, since any
     * comparison with this value is a plain, case-sensitive string equality.
     */
    public static final String orgEmployeeRemoveLastBreadCrumb = "com.workapp.org.employee.remove.last_bread_crumb";

    /**
     * Not the same value as hideMobileSwitchFlag further down, whose text is the underscore form
     * hide_mobile_switch; this dotted name and that key cannot stand in for each other.
     */
    public static final String hideMobileSwitch = "com.workapp.hide.mobile.switch";

    //群空间创建消息
    public final static String actionSpaceCreateConversation = "action_space_create_conversation";


    /**
     * The decrypt names and actionSpaceCreateConversation above carry no package-style prefix,
     * unlike most names around them, so their uniqueness rests on the words alone.
     */
    public static final String actionDecryptMsgInConversation = "action_decrypt_msg_in_conversation";
    //提示会话列表,把最后一条聊天解密
    public static final String actionDecryptLastMsgOfConversation = "action_decrypt_last_msg_of_conversation";

    /**
     * These pair with orgEmployeeAdd above; the external trio that follows says added rather than
     * add, so the names cannot be produced from one pattern and each must be taken from its field.
     */
    public static final String orgEmployeeUpdate = "com.workapp.org.employee.update";
    public static final String orgEmployeeDelete = "com.workapp.org.employee.delete";
    public static final String orgExternalAdded = "com.workapp.org.external.added";
    public static final String orgExternalUpdate = "com.workapp.org.external.update";
    public static final String orgExternalDelete = "com.workapp.org.external.delete";

    /**
     * The delete-and-unconcern value begins with the same dotted words as concernListItemDelete,
     * so a startsWith test on the shorter value would also take in this one; only exact comparison
     * keeps the two cases apart.
     */
    public static final String concernListItemDeleteAndUnconcern = "com.workapp.concern.list.item.delete.and.unconcern";
    public static final String concernListItemDelete = "com.workapp.concern.list.item.delete";
    public static final String concernListItemAdd = "com.workapp.concern.list.item.add";


    /**
     * chooseFileFromPickerCancel further down is this same text plus a .cancel segment, so, as
     * with the concern names, only an exact match separates a chosen file from a cancelled pick.
     */
    public static final String chooseFileFromPicker = "com.workapp.choose.file.from.picker";

    /**
     * 选择多图片
     */
    public static final String choosePictureFromAlbum = "com.workapp.choose.pictire.from.album";
    public static final String choosePictureFromPreview = "com.workapp.choose.pictire.from.preview";
    /**
     * Same text as the private httpsPrefix near the end; they are separate fields, so editing this
     * one does not change membersPageUrl, which is built from httpsPrefix.
     */
    public static final String httpsScheme = "https://";

    public static final String addNewLocalContactFragment = "com.workapp.add.new.local_contact_fragment";
    public static final String simpleEdit = "com.workapp.simple_edit";

    /// 数据同步相关

    public static final String friendFirstLoad = "com.workapp.friend_first_load";
    /**
     * friendChange and friendFirstLoad are distinct values, so code that must react both to the
     * first load of friend data and to later changes has to check for both names.
     */
    public static final String friendChange = "com.workapp.friend_change";
    /**
     * Its last segment is upper case and String equality is case-sensitive, so a lower-case copy
     * such as com.workapp.org_boss_click would never match this value.
     */
    public static final String orgBossClick = "com.workapp.ORG_BOSS_CLICK";
    public static final String searchDataLoad = "com.workapp.search_data_load";
    //消息组织人员变更广播
    public static final String orgEmployeeChange = "com.workapp.org_employee_change";
    public static final String orgOtherEmployeeChange = "com.workapp.org_other_employee_change";
    /**
     * orgSync puts a dot before sync, while orgEmployeeChange and orgOtherEmployeeChange use
     * underscores; each value has to be copied exactly as written.
     */
    public static final String orgSync = "com.workapp.org.sync";

    /**
     * A bare word with no dotted prefix, unlike the sync names around it.
     */
    public static final String worktabReloadAll = "worktab_reloadall";

    public static final String channelSync = "com.workapp.channel.sync";
    /**
     * channelSessionSync is the channelSync text plus one more segment, so exact comparison is
     * what keeps the two apart.
     */
    public static final String channelSessionSync = "com.workapp.channel.session.sync";

    public static final String commonContactChange = "com.workapp.common_contact_change";
    public static final String aliasChange = "com.workapp.alias_change";

    public static final String changeMobileSuccess = "com.workapp.change_mobile_success";
    public static final String friendRequestChange = "com.workapp.friend_request_change";
    public static final String orgApplyChange = "com.workapp.org_apply_change";
    public static final String userProfileChange = "com.workapp.user_profile_change";
    /**
     * orgApplyClearChange and orgApplyChange are distinct values even though one name contains all
     * of the other's words.
     */
    public static final String orgApplyClearChange = "com.workapp.org_apply_clear_change";

    public static final String commentDot = "com.workapp.comment_dot";

    public static final String msgAt = "com.workapp.msg.at";
    public static final String msgUpdate = "com.workapp.msg.update";
    /**
     * msgAt, msgUpdate and msgSenderUpdate all begin with com.workapp.msg., so only their final
     * segments tell them apart.
     */
    public static final String msgSenderUpdate = "com.workapp.msg.sender.update";

    /**
     * 电话相关
     */
    public static final String teleonfHangup = "com.workapp.teleonf.hangup";

    public static final String addSearchHistory = "com.workapp.add.search.history";

    /**
     * 切换模式
     */
    public static final String memberChangeChooseMode = "com.workapp.member.change.choose.mode";

    /**
     * Album, preview and crop results each have their own name, and a cancelled album pick has yet
     * another, so code waiting on a picture result checks these separately.
     */
    public static final String choosePictureFromCrop = "com.workapp.choose.pictire.from.crop";

    public static final String choosePictureFromAlbumCancel = "com.workapp.choose.picture.from.album.cancel";

    public static final String chooseFileFromPickerCancel = "com.workapp.choose.file.from.picker.cancel";

    public static final String choosePictureOrientation = "com.workapp.choose.pictire.orientation";

    public static final String didSetDingtalkId = "com.workapp.did.set.dingtalk.id";

    public static final String choosePeopleFromGroupMember = "com.workapp.choose.people.from.group.member";

    // 创建群一路广播
    public static final String createGroupAction = "com.workapp.create.group.Action";

    /**
     * actionQrcode, actionBarcode and actionPoiInfo have look-alike key fields further down,
     * qrcodeKey, barcodeKey and poiInfoKey, whose values differ; an action name and a key name are
     * not interchangeable.
     */
    public static final String actionQrcode = "com.workapp.action.qrcode";

    public static final String actionBarcode = "com.workapp.action.barcode";

    public static final String actionPoiInfo = "com.workapp.action.poi_info";

    public static final String choosePeopleFromSelect = "com.workapp.choose.people.from.select";

    /**
     * Lacks the com.workapp prefix that most names here share, so a match on that prefix alone
     * would miss it.
     */
    public static final String oauthRefreshTokenExpire = "oauth.refresh.token.expire";

    /**
     * selectArea is a dotted name, while selectorRegion, regionKey and regionLevel further down
     * are underscore keys; the two kinds of value are separate.
     */
    public final static String selectArea = "com.workapp.select.area";

    public static final String dingSettingsAction = "com.workapp.ding.settings";
    // 会议主画面广播
    public static final String conferenceMain = "com.workapp.conference.main";
    // KICKOUT广播
    public static final String laiwangKickout = "com.laiwang.protocol.KICKOUT";
    // 组织通知KICKOUT广播
    public static final String rimetOrgKickout = "com.alibaba.android.rimet.org.kickout";
    // 组织变更广播
    public static final String rimetOrgChange = "com.alibaba.android.rimet.org.change";

    // hometab 点击
    public final static String hometabClicked = "com.workapp.HOMETAB_CLICKED";
    // trial 点击
    public final static String trialClicked = "com.workapp.TRIAL_CLICKED";

    // profile changed
    public final static String profileChanged = "com.workapp.PROFILE_CHANGED";

    // conversation history msg add
    public static final String conversationMsgAdd = "com.workapp.conversation.msg.add";

    //my profile changed
    public final static String profileNickNameChanged = "com.workapp.PROFILE_NICK_NAME_CHANGED";
    //my profile changed
    public final static String profileGenderChanged = "com.workapp.PROFILE_GENDER_CHANGED";

    /**
     * The notice and enterprise names end in an upper-case CHANGED segment; case is part of each
     * value, so a lower-case spelling matches neither.
     */
    public final static String conversationNoticeChanged = "com.workapp.CONVERSATION_NOTICE_CHANGED";

    public final static String conversationEnterpriseChanged = "com.workapp.CONVERSATION_ENTERPRISE_CHANGED";

    /**
     * Scheme prefix with both slashes included; a host appended directly, such as dingtalkClient,
     * gives the start of an in-app link. dingtalkPageLinkUrl spells this prefix inline instead of
     * reading this field, so it is not affected by edits here.
     */
    public final static String dingtalkScheme = "dingtalk://";

    //顶置应用广播
    public static final String lightappMicroappTopCancel = "com.workapp.lightapp.microapp.top.CANCEL";

    //智能设备选择部门广播
    public static final String lightappSmartDeviceChooseOrgComplete = "com.workapp.lightapp.smart.device.choose.org.complete";

    public static final String sessionTooLarge = "com.alibaba.android.rimet.session.too.large";

    /**
     * Plain upper-case words with no prefix; this code does not tie callStateRinging or
     * callStateIdle to any platform constant, they are ordinary strings.
     */
    public static final String callStateRinging = "CALL_STATE_RINGING";

    public static final String callStateIdle = "CALL_STATE_IDLE";

    // 智能控制top
    public static final String lightappTelecontrolTop = "com.workapp.lightapp.telecontrol.TOP";

    // 智能控制取消
    public static final String lightappTelecontrolCancel = "com.workapp.lightapp.telecontrol.Cancel";

    //电话会议广播
    public static final String teleconfStatusAction = "com.alibaba.android.rimet.teleconf.status";

    /**
     * Action name paired in spirit with liveStatusKey further down, as teleconfStatusAction is
     * with teleConfStatusKey; the action and the key are different strings.
     */
    public static final String liveStatusAction = "com.alibaba.android.rimet.live.status";

    /**
     * These prefixes end in an underscore so that an id can be appended straight after:
     * myTeamPrefix + "42" gives my_team_42, and prefOrgVersionPrefix + 5 gives pref_org_version_5.
     * myUserModel has no trailing underscore and is used whole.
     */
    public static final String myTeamPrefix = "my_team_";
    public static final String myManagerPrefix = "my_manager_";
    public static final String myOrgTopRelationPrefix = "my_org_top_relation_";
    public static final String myUserModel = "my_user_model";
    public static final String prefOrgVersionPrefix = "pref_org_version_";
    //区分来源
    public static final String intentKeyIsFromHome = "intent_key_is_from_home";
    //选择器链接
    public static final String baseSelectUrl = "https://qr.corpchat.example/base_select";
    //title
    public static final String intentKeyBaseSelectTitle = "intent_key_base_select_title";
    //描述资源
    public static final String intentKeyBaseSelectDescResIds = "intent_key_base_select_desc_res_ids";
    //初始选中索引
    public static final String intentKeyBaseSelectInitialIndex = "intent_key_base_select_initial_index";
    //返回结果
    public static final String intentKeySelectResultIndex = "intent_key_select_result_index";
    //广播action
    public static final String intentKeyBaseSelectBroadcastAction = "intent_key_base_select_broadcast_action";

    public static final String isBelongRealm = "is_belong_realm";

    public static final String intentKeyDeviceType = "intent_key_device_type";
    /**
     * prefUserId and prefBurnDialogShowed begin with pref_ but, unlike the underscore-leading
     * values further down such as prefSound, start with a letter and are complete keys on their
     * own.
     */
    public static final String prefUserId = "pref_user_id";
    public static final String prefBurnDialogShowed = "pref_burn_dialog_showed";

    /**
     * userprofileClear is a bare word, while memberClearProfileCache just below is a dotted
     * com.workapp name; the two are separate values.
     */
    public static final String userprofileClear = "userprofile_clear";

    public static final String memberClearProfileCache = "com.workapp.member.clear.profile.cache";

    /**
     * globalSearchResult is a dotted name, distinct from the bare globalSearch value further down.
     */
    public static final String globalSearchResult = "com.workapp.global.search.result";
    public static final String teleonfPhonecallRinging = "com.workapp.teleonf.phonecall.ringing";


    /**
     * finishChat and exitChatActivity below are separate values; matching one never catches the
     * other.
     */
    public static final String finishChat = "finish_chat";//聊天界面相关.

    /**关闭聊天界面*/
    public static final String exitChatActivity = "exit_chat_activity";

    /** 发送消息*/
    public static final String msgSend = "com.workapp.msg.send";
    /**
     * dingChooseRemindTime is a dotted name, while dingChooseRemindType further down is an
     * underscore key; they differ in both form and last word.
     */
    public static final String dingChooseRemindTime = "com.workapp.ding.choose.remind.time";
    public static final String finishEditor = "finish_editor";//编辑页面相关.

    public static final String chooseOrgDepartment = "com.workapp.choose.org.department";
    public static final String newUserLifestyleGuide = "com.workapp.new.user.lifestyle.guide";

    //人脉相关
    /** 人脉更新广播*/
    public static final String  contactListChange = "com.workapp.contact.list.change";

    // 电话会议开始时间的变化
    public static final String teleconfStartTime = "com.workapp.teleconf.start.time";
    public static final String teleconfControlReservation = "com.workapp.teleconf.control.reservation";

    public static final String vcardCameraRecognized = "com.workapp.vcard.camera.recognized";
    /**
     * actionVpnResult is the dotted name, and vpnResultErrorCode further down is the key that goes
     * with it; they are separate strings.
     */
    public static final String actionVpnResult = "com.workapp.action.vpn.result";

    /** 切换夜间模式*/
    public static final String actionDarkthemechange = "com.workapp.action.darkthemechange";
    /**
     * The notify-recreate value is actionDarkthemechange plus two more segments, so only an exact
     * comparison keeps the plain theme change and the recreate notice apart.
     */
    public static final String actionDarkthemechangeNotifyRecreate = "com.workapp.action.darkthemechange.notify.recreate";

    public static final String conversationMemberChanged = "com.workapp.conversation.member.CHANGED";

    public static final String conversationTitleChanged = "com.workapp.conversation.title.CHANGED";

    public static final String conversationForward = "com.workapp.conversation.FORWARD";

    public static final String conversationForwardNamecard = "com.workapp.conversation.forward.NAMECARD";

    public static final String conversationMail = "com.workapp.conversation.MAIL";

    /**
     * The dotted UPDATED name differs from the intentKeyStepUploadInterval key further down; one
     * is a name, the other a key.
     */
    public static final String stepUploadIntervalUpdated = "com.workapp.step.upload.interval.UPDATED";

    /**
     * Uses a different package-style prefix from the com.workapp names, so any prefix-based
     * grouping of the others leaves it out.
     */
    public static final String babylonVoipstart = "com.alibaba.android.babylon.action.voipstart";

    public static final String dingChooseMyself = "com.workapp.ding.choose.myself";

    /**
     * Differs from lightappMicroappTopCancel by its last segment: upper-case TOP here versus
     * top.CANCEL there.
     */
    public static final String lightappMicroappTop = "com.workapp.lightapp.microapp.TOP";

    /**
     * Host part for the custom scheme: dingtalkScheme followed by this value starts an in-app
     * link, and pagePathLink comes after it in dingtalkPageLinkUrl.
     */
    public final static String   dingtalkClient = "dingtalkclient";
    public final static String   showGroup = "show_group";
    public final static String   showHeaderExistedGroup = "show_header_existed_group";
    public final static String   showHeaderF2fCreateGroup = "show_header_f2f_create_group";

    // 显示智能设备
    public final static String   showSmartDevice = "show_smart_device";
    /**
     * The show_ keys name separate options; each is its own string, so setting one has no effect
     * on any other.
     */
    public final static String   showFriends = "show_friends";
    public final static String   showMobileContact = "show_mobile_contact";
    public final static String   showOrgRelationContact = "show_org_relation_contact";
    public final static String   showLabelContact = "show_label_contact";
    public final static String   showLocalContact = "show_local_contact";

    public final static String   showCommonFriends = "show_common_friends";

    /**
     * canChooseCurrentUser and filterMyself further down are separate keys; nothing here links one
     * to the other.
     */
    public final static String   canChooseCurrentUser = "can_choose_current_user";
    public final static String   showGroupConversation = "show_group_conversation";
    public final static String   showSelectDialogTips = "show_select_dialog_tips";
    public final static String   orgContactEditorModel = "org_contact_editor_model";
    public final static String   orgContactEditorShowFinish = "org_contact_editor_show_finish";

    /**
     * 显示CRM客户
     */
    public static final String showCrmCustomer = "show_crm_customer";
    /**
     * The public-group key spells groupconversation as one word, unlike showGroupConversation; the
     * texts differ and are not interchangeable.
     */
    public static final String showPublicGroupconversation = "show_public_groupconversation";

    public static final String chooseDepartment = "choose_department";
    /**
     * chooseDepartmentArray is chooseDepartment plus an _array suffix, so the single and array
     * forms are read under different keys.
     */
    public static final String chooseDepartmentArray = "choose_department_array";

    public static final String chooseUsers = "choose_users";
    public static final String chooseUserIdentities = "choose_user_identities";
    public static final String chooseUserMap = "choose_user_map";
    public static final String chooseMode = "choose_mode";
    public static final String chooseType = "choose_type";

    /**
     * Written in camel case, unlike the underscore keys around it; the text is matched as is.
     */
    public static final String needCreateUid = "needCreateUid";

    public static final String fiterUncheck = "fiter_uncheck";
    public static final String healthSwitch = "health_switch";

    /**
     * Ends with an underscore, so it is a prefix: prefAlreadyShowSlide + "home" gives
     * pref_already_show_slide_home.
     */
    public static final String prefAlreadyShowSlide = "pref_already_show_slide_";
    public static final String prefFontScale = "pref_font_scale";
    public static final String prefKeyboardHeight = "pref_keyboard_height";
    public static final String prefKeyProcessCategory = "pref_key_process_category";
    public static final String prefKeyCloseNotificationSettingClicked = "pref_key_close_notification_setting_clicked";

    public static final String searchJumpInterceptConversationId = "search_jump_intercept_conversation_id";


    /**
     * A literal rather than a concatenation of dingtalkScheme, dingtalkClient, pagePathLink and
     * urlParam, so changing any of those fields leaves this value as it is.
     */
    public final static String dingtalkPageLinkUrl = "dingtalk://dingtalkclient/page/link?url=https://www.corpchat.example";
    public static final String ignoreSchemeUrl = "ignoreSchemeUrl";

    /**
     * Primitive int constants are copied into callers at compile time, so a caller compiled
     * earlier keeps the old number until it is rebuilt.
     */
    public static final int valueOneThousand = 1000;

    public static final int valueOneThousandFiveHundred = 1500;

    public static final int nine = 9;

    public static final String regionKey = "region_key";
    public static final String regionLevel = "region_level";

    public static final String intentKeyContactChooseRequest = "intent_key_contact_choose_request";

    public static final String regionData = "region_data";
    public static final String completedBackToTargetAction = "completed_back_to_target_action";
    public static final String isStartForResult = "is_start_for_result";


    /**
     * 是否限制数量
     */
    public static final String countLimit = "count_limit";


    public static final String keyword = "keyword";

    /**
     * 搜索@的成员
     */
    public static final String searchModeAt = "search_mode_at";

    /**
     * 当前展示的fragment
     */
    public static final String currentFragment = "current_fragment";

    /**
     * 当前展示的page
     */
    public static final String currentItem = "current_item";

    /**
     * 人数限制，需要toast 提示 的文案
     */
    public static final String countLimitTips = "count_limit_tips";

    /**
     * 限制数量tip 信息
     */
    public static final String countLimitStr = "count_limit_str";
    /**
     * 带从属关系的 成员列表
     */
    public static final String showOrgContact = "show_org_contact";

    /**
     * Starts with a slash, the form a path takes after the host; Android's Uri.getPath() also
     * returns the leading slash, so a direct comparison with it needs no trimming.
     */
    public static final String pagePathLink = "/page/link";
    /**
     * 是否要保持扫描功能
     */
    public static final String keepScanKey = "keep_scan_key";

    /**
     * 发送原图
     */
    public static final String sendOriginPicture = "send_origin_picture";


    /*
     * 时长
     */
    public static final String duration = "duration";

    /**
     * conversationTitle and customConversationTitle are distinct keys, so setting one leaves the
     * other unread.
     */
    public static final String conversationTitle = "conversation_title";
    public static final String customConversationTitle = "custom_conversation_title";

    public static final String conversationId = "conversation_id";

    public static final String conversationType = "conversation_type";

    public static final String exitActivityTips = "exit_activity_tips";

    public static final String chatFloatDialog = "chat_float_dialog";

    public static final String chatSwFloatDialog = "chat_sw_float_dialog";

    public static final String filterMyself = "filter_myself";

    public static final String filterList = "filter_list";

    public static final String conferenceFromHome = "conference_from_home";

    public static final String message = "message";

    public static final String fromding = "fromding";

    public static final String uncheckedUsers = "unchecked_users";

    public static final String uncheckedDepartments = "unchecked_departments";

    /**
     * The selected-members and selected-departments keys spell selected as seleced; the text is
     * part of the key and must be copied exactly.
     */
    public static final String selecedMembers = "seleced_members";

    public static final String selecedDepartments = "seleced_departments";

    public static final String userId = "user_id";

    public static final String robotprofile = "robotprofile";

    public static final String profile = "profile";

    public static final String fromNameCard = "from_name_card";

    public static final String checkedMembers = "checked_members";

    public static final String keyOrgSelectedDepts = "key_org_selected_depts";

    public static final String keyOrgSelectedSingleDept = "key_org_selected_single_dept";

    /**
     * Begins with fiter_, as fiterUncheck does, and is an underscore key, not a dotted name.
     */
    public static final String fiterNotifyIndicatorChange="fiter_notify_indicator_change";

    public static final String choosePeopleFromContactLogic="choose_people_from_contact_logic";

    public static final String searchMode = "search_mode";

    public static final String employee = "employee";

    public static final String title = "title";

    public static final String showOptionsMenu = "show_options_menu";
    public static final String showOptionsMenuFeedback = "show_options_menu_feedback";

    public static final String showBottomBotton = "show_bottom_botton";

    public static final String friendNewRequestIds = "friend_new_request_ids";

    public static final String chooseUserIds = "choose_user_ids";

    public static final String chooseDepartmentIds = "choose_department_ids";

    public static final String choosePictureIds = "choose_picture_ids";

    public static final String chooseFilesUris = "choose_files_uris";

    public static final String chooseFilesMaxsize = "choose_files_maxsize";

    /**
     * dingtalkId is an underscore key, distinct from the dotted didSetDingtalkId name near the
     * top.
     */
    public static final String dingtalkId = "dingtalk_id";

    public static final String qrcodeKey = "qrcode_key";

    public static final String poiInfoKey = "poi_info_key";

    public static final String poiBizTypeKey = "poi_biz_type_key";

    /**
     * Latitude and longitude are stored under separate keys; a reader must fetch both.
     */
    public static final String mapLatitude = "map_latitude";

    public static final String mapLongitude = "map_longitude";

    public static final String scopeKey = "scope_key";

    public static final String currentLocationKey = "current_location_key";

    public static final String customLocationKey = "custom_location_key";

    public static final String barcodeKey = "barcode_key";

    public static final String qrcodeJumpActivityKey = "qrcode_jump_activity_key";

    public static final String barScanContinueKey = "bar_scan_continue_key";

    /**
     * Bare host with no scheme and no slash, the form Uri.getHost() returns; it is the same host
     * written inside dingtalkPageLinkUrl.
     */
    public static final String dingtalkHost = "www.corpchat.example";

    public static final String dingDelayTime = "ding_delay_time";
    public static final String isDingNeedRemind = "is_ding_need_remind";

    public static final String choosePeopleAction = "choose_people_action";

    public static final String buildEnterpriseGropu = "build_enterprise_gropu";

    public static final String staffId = "staff_id";


    public static final String unreadMsgCount = "unread_msg_count";

    public static final String dingStatus = "ding_status";

    //选择支持多图片的相册
    public static final String albumChooseNum = "album_choose_num";
    public static final String previewShowSelectBtn = "preview_show_select_btn";
    public static final String previewShowSendBtn = "preview_show_send_btn";

    public static final String conversationMembers = "conversation_members";
    public static final String conversationTotalMembersCount = "conversation_total_members_count";
    public static final String cid = "cid";
    public static final String isEnterpriseGroup = "is_enterprise_group";


    public static final String isSingleChat = "is_single_chat";

    /**
     * Same text as urlKey further down; both read the same extra, since equal literals are
     * interned and compare equal with equals and with ==.
     */
    public static final String urlParam = "url";

    /**
     * 从哪里打开的
     */
    public static final String dingSource = "ding_source";

    /**
     * 聊天界面
     */
    public static final String conversation = "conversation";

    /**
     * invite or confirm ding
     */
    public static final String dingIdKey = "ding_id";
    /**
     * The ding keys use underscores; dingIdAlias further down is the camel-case dingId, a
     * different key from dingIdKey here.
     */
    public static final String corpId = "corp_id";
    public static final String dingSenderId = "ding_sender_id";
    public static final String dingObject = "ding_object";
    public static final String confirmDing = "confirm_ding";

    /**
     * msg_forward
     */
    public static final String msgForward = "msg_forward";

    /**
     * 名片分享
     */
    public static final String nameCardForward = "name_card_forward";

    /**
     * Underscore form media_id, while mediaIdParam further down is the camel-case mediaId; a value
     * stored under one is not found under the other.
     */
    public static final String mediaIdKey = "media_id";


    public static final String keyOrgDissolution = "key_org_dissolution";

    public static final String keyOrgs = "key_orgs";

    /**
     * item role type
     */
    public static final String intentKeyRoleType = "intent_key_role_type";

    public static final String orgApply = "org_apply";

    public static final String friendRequestPosition = "friend_request_position";

    public static final String listViewPosition = "list_view_position";

    public static final String friendRequestStatus = "friend_request_status";



    public static final String frSource = "fr_source";

    public static final String frSourceTitle = "fr_source_title";

    public static final String userMobile = "user_mobile";

    public static final String userName = "user_name";

    public static final String orgId = "org_id";

    /**
     * Camel case, unlike its underscore neighbours; the exact text is the key.
     */
    public static final String burnChat = "burnChat";

    public static final String isEnterpriseCon = "is_enterprise_con";

    public static final String orgInviteInfo="org_invite_info";
    //组织名称
    public static final String orgName="org_name";

    public static final String albumSingle = "album_single";

    public static final String messageId = "message_id";

    public static final String anchorId = "anchor_id";

    public static final String messageRemindTime = "message_remind_time";

    public static final String orgApplyStatus = "org_apply_status";
    /**
     * 从什么进入的
     */
    public static final String from = "from";
    /**
     * 进入的组织结构对应的部门node
     */
    public static final String node = "node";

    /**
     * 组织架构进入的fragmentkey
     */
    public static final String fragmentKey = "fragment_key";

    /**
     * 面包屑节点名称
     */
    public static final String breadNodeName = "bread_node_name";

    /**
     * 是否在会中
     */
    public static final String conferenceOnGoing = "conference_on_going";

    /**
     * true
     */
    public static final String trueValue = "true";
    /**
     * 请求从前的来源的类型
     */
    public static final String orgRequestFromSourceType = "org_request_from_source_type";

    /**
     * 是否去掉外部联系人
     */
    public static final String hideOrgExternal = "hide_org_external";

    /**
     * 是否可以操作组织人员
     */
    public static final String orerateOrg = "orerate_org";

    /**
     * 选择图片是否需要裁剪
     */
    public static final String albumNeedCrop = "album_need_crop";

    /**
     * 裁剪的图片是否需要保存
     */
    public static final String albumNeedSave = "album_need_save";
    /**
     * 是否需要预览图片
     */
    public static final String albumNeedPreview = "album_need_preview";
    /**
     * Pre-compress and pre-decode are two separate keys, each set and read on its own.
     */
    public static final String albumNeedPreCompress = "album_need_pre_compress";

    public static final String albumNeedPreDecode = "album_need_pre_decode";
    /**
     * 是否需要显示视频
     */
    public static final String albumShowVideo = "album_show_video";
    /**
     * 吧图片预览里面图片传递过来
     */
    public static final String albumPreviewItems = "album_preview_items";
    /**
     * 图片压缩的系数
     */
    public static final String albumCompressQuality = "album_compress_quality";

    /**
     * 默认开始预览的图片位置
     */
    public static final String albumPreviewIndex = "album_preview_index";




    /**
     * 权限改变
     */
    public static final String privilegeChange = "com.workapp.privilege_change";

    /**
     * 联系人昵称
     */
    public static final String contactName = "contact_name";

    /**
     * 本地联系人
     */
    public static final String localContact = "local_contact";

    public static final String privacyType = "privacy_type";
    /**
     * 文件图标
     */
    public static final String fileIcon = "file_icon";

    /**
     * 文件名
     */
    public static final String fileName = "file_name";
    /**
     * 文件大小
     */
    public static final String fileSize = "file_size";
    /**
     * 文件url
     */
    public static final String fileUrl = "file_url";
    /**
     * 文件type
     */
    public static final String fileType = "file_type";

    /**
     * 群共享空间  个人共享空间
     */
    public static final String fileSpace = "file_space";
    /**
     * 文件夹id
     */
    public static final String sid = "sid";
    /**
     * 文件夹路径
     */
    public static final String path = "path";
    /**
     * 好友列表
     */
    public static final String uidList = "uid_list";
    /**
     * 消息列表
     */
    public static final String msgEntityList = "msg_entity_list";

    public static final String avatarPos = "avatar_pos";

    /**
     * The key text is the single word user; userId and userKey are different values.
     */
    public static final String userKey = "user";

    /**
     * 区域选择
     */
    public static final String selectorRegion = "selector_region";

    /**
     *  kickout的reason
     */
    public static final String kickOutReason = "kick_out_reason";

    /**
     * 组织结构变更reason
     */
    public static final String orgChangeReason = "org_change_reason";

    public static final String dingType = "ding_type";

    public static final String commentCount = "comment_count";

    /**
     * 收到的评论数
     */
    public static final String commentReceivedCount = "comment_received_count";

    /**
     * 发出的评论数
     */
    public static final String commentSentCount = "comment_sent_count";

    /**
     * 滚动至评论区
     */
    public static final String scrollToComment = "scroll_to_comment";

    /**
     * 通话的操作
     */
    public static final String callingOperation = "calling_operation";

    /**
     * 电话号码
     */
    public static final String phoneNumber = "phone_number";

    /**
     * phoneStateCode is a key for a number held elsewhere; nothing here defines its values.
     */
    public static final String phoneStateCode = "phone_state_code";

    /**
     * 选择的组织oid
     */
    public static final String chooseEnterpriseOid = "choose_enterprise_oid";

    /**
     * 组织oid
     */
    public static final String displayEnterpriseOid = "display_enterprise_oid";

    /**
     * 部门oid
     */
    public static final String displayDepartmentOid = "display_department_oid";

    /**
     * 隐藏真实手机号开关状态
     */
    public static final String hideMobileSwitchFlag = "hide_mobile_switch";

    /**
     * 是否是从jsApi中启动的
     */
    public static final String fromJsapi = "from_jsapi";

    public static final String keyOrgRole= "key_org_role";
    public static final String keyOrgAuthLevel= "key_org_auth_level";

    public static final String selectDeparmentFromRoot= "select_deparment_from_root";

    public static final String uncheckDepartmentList= "uncheck_department_list";

    public static final String checkedDepartmentList= "checked_department_list";

    public static final String fromSpace= "from_space";

    public static final String fromMail= "from_mail";

    public static final String orgStartType = "org_start_type";

    /**
     * With ampersand and questionMark these are the pieces for query strings; see questionMark for
     * a worked example.
     */
    public static final String equalsSign = "=";

    public static final String confChooseStartTime = "conf_choose_start_time";

    public static final String isFromService = "isFromService";

    public static final String vpnResultErrorCode = "vpn_result_error_code";

    /**
     * zeroState and oneState are int constants, inlined at compile time like every primitive
     * constant here.
     */
    public static final int zeroState = 0;

    public static final int oneState = 1;

    /**
     * 打卡Activity相关
     */
    public static final String attendanceType = "attendance_type";

    public final static String deptId = "dept_id";

    public final static String dateTimeMillis = "date_time_millis";

    public final static String bundle = "bundle";

    public final static String deptName = "dept_name";

    public final static String attendanceData = "attendance_data";

    public final static String isBoss = "is_boss";

    public final static String isAdmin = "is_admin";

    public final static String isMasterAdmin = "is_master_admin";

    public final static String isSubscribe = "is_subscribe";


    /**
     * 举报
     */
    public final static String reportItemType = "report_item_type";

    public final static String reportItemId = "report_item_id";

    public final static String reportItemOwnerId = "report_item_owner_id";

    /**
     * manageStaffMode and manageStaffModeValue hold the same text, so comparing either against a
     * stored value gives the same result.
     */
    public final static String manageStaffMode = "manage_staff_mode";

    public final static String manageStaffModeValue = "manage_staff_mode";

    /**
     * 用于控制是否需要验证的flag
     */
    public final static String validatePwd = "validate_pwd";

    public final static String firstStepTitleRes = "first_step_title_res";

    /**
     * A key under which a value is passed; this class holds only the key text, never the value.
     */
    public final static String password = "password";


    public static final String keyFromConcernList = "key_from_concern_list";
    /**
     * two and zeroCode2 are int constants; their names carry no more meaning than their values.
     */
    public static final int two = 2;

    public static final int zeroCode2 = 0;

    // personal name card
    public static final String personNameCard = "person_name_card";
    //个人空间转发到群空间,参数
    public static final String needSpaceCopy = "need_space_copy";

    public static final String filePrivateTag = "file_private_tag";


    /**
     * 是否需要顶部保持全选选择项
     */
    public static final String needCheckAll = "need_check_all";
    public static final String needShowHeader = "need_show_header";
    /**
     * 转发的文字
     */
    public static final String sendText = "send_text";

    public static final String forwardAppendSendInfo = "forward_append_send_info";

    public static final String dingChooseSendType = "ding_choose_send_type";

    public static final String dingChooseSendTime = "ding_choose_send_time";

    public static final String dingChooseRemindType = "ding_choose_remind_type";

    public static final String dingTextContent = "ding_text_content";

    public static final String dingTextEditable = "ding_text_editable";

    public static final String dingAttachment = "ding_attachment";

    /**
     * 新的组织架构部门对象
     */
    public static final String deptObject = "dept_object";
    /**
     * 上一级部门id
     */
    public static final String parentDeptId = "parent_dept_id";

    public static final String employeeInfo = "employee_info";


    public static final String itemRemove = "item_remove";

    /**
     * 进入搜索，代表搜索的消息类型
     */
    public static final String intentKeySearchCategoryType = "intent_key_search_category_type";

    public static final String intentKeyShowInvitation = "intent_key_show_invitation";

    public static final String customPageName = "custom_page_name";
    public static final String customPageSpm = "custom_page_spm";

    public static final String intentKeyErrorCode = "intent_key_error_code";
    public static final String intentKeyErrorMsg = "intent_key_error_msg";

    /** 会议记录列表 */
    public static final String confRecordsItemList = "conf_records_item_list";
    /** 会议类型 */
    public static final String confType = "conf_type";

    public static final String confChooseStartType = "conf_choose_start_type";

    /** & */
    public static final String ampersand = "&";

    /** common_webview_source */
    public static final String commonWebviewSource = "common_webview_source";


    /**
     * 发送钉是否成功
     */
    public static final String dingPostStatus = "ding_post_status";


    /**
     * 微应用
     */
    public static final String microApp = "micro_app";
    public static final String microAgent = "micro_agent";


    //来自OA
    public static final String microFromOa = "micro_from_oa";

    /**是否需要finish*/
    public static final String isFinishActivity = "is_finish_activity";
    /*finish对应的activity名字*/
    public static final String finishActivity = "finish_activity";

    /**
     * trueText holds the same text as trueValue above, so either works where the string true is
     * compared with equals.
     */
    public final static String messageFavoriteKey = "message_favorite_key";
    public final static String favoriteEnterHide = "favorite_enter_hide";
    public static final String trueText = "true";
    public final static String isExpired = "is_expired";
    public final static String expiredTips = "expired_tips";
    public final static String chat2mailChatTitle = "chat2mail_chat_title";

    //内存文件描述符
    public final static String isFromMemoryFile = "is_from_memory_file";
    /**
     * Memory-file flag, descriptor and size are three keys; passing the descriptor key without the
     * size key leaves a reader with no size under memoryFileSize.
     */
    public final static String memoryFileDescriptor = "memory_file_descriptor";
    public final static String memoryFileSize = "memory_file_size";

    /**todo tab index**/
    public final static String todoCheckTabIndex = "todo_check_tab_index";

    /**电话会议状态KEY**/
    public final static String teleConfStatusKey = "tele_conf_status";
    public final static String liveStatusKey = "live_status";

    /**
     * 跳转页面
     */
    public final static String toPage = "to_page";

    /**
     * The to_ values are distinct targets read under toPage; each must be compared with its own
     * field.
     */
    public final static String toSession = "to_session";

    public final static String toDing = "to_ding";

    public final static String toChat = "to_chat";

    public final static String toOa = "to_oa";

    public final static String toConference = "to_conference";

    public final static String toOaSubapp = "to_oa_subapp";

    /**
     * oneCode and ten are plain int constants, inlined into callers when compiled.
     */
    public static final int oneCode = 1;
    public static final int ten = 10;

    public final static String chatDetails = "chat_details";
    public final static String chatWebview = "chat_webview";
    public final static String firstGuide = "first_guide";
    public final static String settingChangePwd = "setting_change_pwd";
    public final static String mailDetailUrl = "mail_detail_url";
    public final static String writeMailKey = "write_mail_key";

    /**
     * 邮件id
     */
    public static final String mailId = "mail_id";
    /**
     * 邮件标题
     */
    public static final String mailTitle = "mail_title";

    public static final String previewShowOriginBtn = "preview_show_origin_btn";

    public static final String dentryList = "dentry_list";

    public static final String imageCropWidth = "image_crop_width";

    public static final String imageCropHeight = "image_crop_height";

    public static final String checkOaItemIndex = "check_oa_item_index";

    public static final String commentViewShow = "comment_view_show";


    /**
     * These keys mix camel case, upper case OLDUSER and plain words; each text is used exactly as
     * written, because case counts in matching.
     */
    public static final String areaCode = "areaCode";
    public static final String areaName = "areaName";
    public static final String phone = "phone";
    public static final String token = "token";
    public static final String tempCode = "tempCode";
    public static final String oldUser = "OLDUSER";
    public static final String deviceSecurity = "deviceSecurity";

    public static final String intentKeyChangePwdFromSetting = "intent_key_change_pwd_from_setting";

    /**
     * Upper-case TARGET and camel-case SignUpWithPwd are matched as written.
     */
    public static final String target = "TARGET";
    public static final String signUpWithPwd = "SignUpWithPwd";

    /**
     * With equalsSign and ampersand this assembles query strings: base + questionMark + "a" +
     * equalsSign + "1" + ampersand + "b" + equalsSign + "2" yields base?a=1&b=2. Nothing here
     * escapes the values, so characters such as & inside a value are not encoded.
     */
    public static final String questionMark = "?";

    /**会议标识*/
    public static final String activityIdentifyVideoConferenceOld = "ACTIVITY_IDENTIFY_VIDEO_CONFERENCE_OLD";
    /**
     * The conference identifiers are upper-case underscore strings, distinct from the lower-case
     * keys around them.
     */
    public static final String activityIdentifyVoipConference = "ACTIVITY_IDENTIFY_VOIP_CONFERENCE";

    /**@标记*/
    public static final String activityIdentifyAt = "ACTIVITY_IDENTIFY_AT";
    /**
     * activityIdentifyAtMap and activityIntentAtMap differ by one word, IDENTIFY versus INTENT,
     * and are separate values.
     */
    public static final String activityIdentifyAtMap = "ACTIVITY_IDENTIFY_AT_MAP";
    public static final String activityIntentAtMap = "ACTIVITY_INTENT_AT_MAP";

    /**转发标识*/
    public static final String activityIdentifyTransmit = "ACTIVITY_IDENTIFY_TRANSMIT";

    /**名片标识*/
    public static final String activityIdentifyNameCard = "ACTIVITY_IDENTIFY_NAME_CARD";

    /**群成员标识*/
    public final static String activityIdentifyGroupMember = "ACTIVITY_IDENTIFY_GROUP_MEMBER";

    /**
     * Fixed https addresses used as written. downloadUrl further down holds the same text as
     * downloadHtmlUrl, so either field gives the same page.
     */
    public final static String downloadHtmlUrl = "https://h5.corpchat.example/base/download.html";
    public final static String introBusinessUrl = "https://s.corpchat.example/market/dingtalk/introbusiness.php";
    public final static String introCertUrl = "https://tms.corpchat.example/markets/dingtalk/introcert";
    public final static String newUserAndroidUrl = "https://h5.corpchat.example/base/me/new_user_android.html";
    public final static String gradeUrl = "https://h5.corpchat.example/base/me/grade.html";
    public final static String createTeamUrl = "https://tms.corpchat.example/markets/dingtalk/createteam";
    public final static String dingUrl = "https://h5.corpchat.example/base/me/ding.html";
    public final static String businessCallUrl = "https://h5.corpchat.example/base/me/business_call.html";
    public final static String secretChatUrl = "https://pages.corpchat.example/wow/dingtalk/16116/secretchat";

    /**
     * Primitive long constant, inlined into callers like the int constants.
     */
    public static final long longThreeCount = (long) 3;

    public static final String chattingTimeTvParent = "chatting_time_tv_parent";

    public static final String managePcUrl = "https://h5.corpchat.example/base/managepc.html";

    /**跳转至页面--联系人*/
    public static final String toContact = "to_contact";

    public static final String toMore = "to_more";

    public static final String toConfirm = "to_confirm";

    /**跳转至ding页面*/
    public static final String toDingPage = "to_ding_page";

    /**跳转至已发成功页面*/
    public static final String toDingSent = "to_ding_sent";

    /**跳转来源 聊天*/
    public static final String fromImChat = "from_im_chat";

    /**用于标识跳入的界面*/
    public static final String activityIdentify = "activity_identify";

    /**
     * A plain int constant, like the others here inlined at compile time.
     */
    public static final int seven = 7;

    public static final String updateTag = "update_tag";

    public static final String prefKeyRecalled = "pref_key_recalled";

    public static final String chatlistDeleteOneSession = "chatlist_delete_one_session";

    public static final String dingConfirmClick = "ding_confirm_click";

    /**声音播放监听*/
    public static final String dingListVoicePlay = "ding_list_voice_play";
    public static final String dingDetailVoicePlay = "ding_detail_voice_play";

    /**发送方Tab*/
    public static final String dingTabSend = "ding_tab_send";

    /**接收方Tab*/
    public static final String dingTabReceive = "ding_tab_receive";

    /**
     * Camel-case keys whose text is matched exactly.
     */
    public static final String convsListTime = "convsListTime";

    public static final String dingRecListTime = "dingRecListTime";

    public static final String dingSentTime = "dingSentTime";

    public static final String contactTime = "contactTime";

    /**第一次发Ding的引导*/
    public static final String firstDing = "first_ding";

    public static final String dingContentType = "ding_content_type";

    public static final String dingRemindType = "ding_remind_type";

    /**普通*/
    public static final String activityIdentifyConference = "ACTIVITY_IDENTIFY_CONFERENCE";

    /**电话*/
    public static final String activityIdentifyTeleConference = "ACTIVITY_IDENTIFY_TELE_CONFERENCE";

    /**视频*/
    public static final String activityIdentifyVideoConference = "ACTIVITY_IDENTIFY_VIDEO_CONFERENCE";


    /**
     * Same text as urlParam, url.
     */
    public static final String urlKey = "url";

    public static final String shareMessage = "share_message";


    /**分享的来源*/
    public static final String fromShare = "from_share";

    public static final String extraShareType = "extra_share_type";

    public static final String actionShare = "action_share";
    public static final String sharePicUrlToDing = "share_pic_url_to_ding";

    public static final String keyExtentionPicUrlToDing = "key_extention_pic_url_to_ding";

    /**是否打开home activity*/
    public static final String isNav2Home = "is_nav_2_home";

    public static final String intentKeyShareSourceFromInner = "intent_key_share_source_from_inner";

    public static final String intentKeyStepUploadInterval = "intent_key_step_upload_interval";

    public static final String intentKeyChooseControl = "intent_key_choose_control";

    /**
     * The step names below, such as processStart, login and sessionLoad, are plain strings; this
     * class gives them no order or relation.
     */
    public final static String webviewExtras = "webview_extras";

    public final static String processStart = "process_start";

    public final static String login = "login";

    public final static String loginNoPwd = "login_no_pwd";

    public final static String loginWithPwd = "login_with_Pwd";

    public final static String loginWithTempToken = "login_with_tempToken";

    public final static String initSearcher = "init_searcher";

    public final static String toHomeActivity = "to_home_activity";

    public final static String sessionLoad = "session_load";

    public final static String sessionFragementOnActivityCreated = "session_fragement_onActivityCreated";

    public final static String loadSessionData = "load_session_data";

    public final static String initSessionLoad = "init_session_load";

    public final static String isFirstTimeSession = "isFirstTimeSession";

    public final static String dingLoad = "ding_load";

    public final static String contactLoad = "contact_load";

    public final static String contactFragmentOnCreateView = "contact_fragment_onCreateView";

    public final static String tVoicePlay = "t_voice_play";

    public final static String screenlock = "screenlock";

    public final static String im = "im";

    /**
     * Integers named after their own values; inlining means callers compiled earlier keep an old
     * number until rebuilt, and a new number leaves the name stating the old one.
     */
    public final static int value201 = 201;

    public final static int value101 = 101;

    public final static int value300 = 300;

    public final static int value301 = 301;

    public final static int value400 = 400;

    public final static int value500 = 500;

    public final static int value501 = 501;

    public final static int value502 = 502;

    public final static int value503 = 503;

    public final static int value504 = 504;

    public final static int value506 = 506;

    public final static int value600 = 600;

    public final static int value700 = 700;

    public final static int value800 = 800;

    public static final String shareUrl = "share_url";

    public static final String sharePicUrl = "share_pic_url";

    public static final String shareTitle = "share_title";

    public static final String shareText = "share_text";

    /**
     * Ends with an empty level parameter, so whatever is appended becomes its value: appending 2
     * gives ...&level=2.
     */
    public static final String identityGuideUrl = "https://tms.corpchat.example/markets/dingtalk/identityguide?lwfrom=20150826143221820&level=";

    public static final String localContactInit = "local_contact_init";

    public static final String queryFriend = "query_friend";

    public static final String displayList = "display_list";

    public static final String groupConversation = "group_conversation";

    public static final String toGroupFragement = "to_group_fragement";

    public static final String listConversations = "list_conversations";

    public static final String castToDisplay = "cast_to_display";

    public static final String globalSearch = "global_search";

    public static final String searchInit = "search_init";

    public static final String searchFragmentInit = "search_fragment_init";

    public static final String searchConsume = "search_consume";

    public static final String sendTextAction = "sendText";

    public static final String sendImage = "sendImage";

    public static final String reconnected = "reconnected";

    public static final String enableTransmit = "enable_transmit";

    /**
     * stringOne, stringOneText, stringOneFlag and stringOneMail all hold the one-character text 1,
     * so any of them compares equal to it.
     */
    public static final String stringOne = "1";

    public static final String unreadCountType = "unread_count_type";

    public static final String impTxt = "imp_txt";

    /**
     * zeroType and oneType are int constants inlined at compile time.
     */
    public static final int zeroType = 0;

    public static final int oneType = 1;

    public static final String userSettings = "user_settings";

    public static final String pushOptions = "push_options";

    public static final String notification = "notification";

    public static final String contactFragmentOnActivityCreated = "contact_fragment_onActivityCreated";

    public static final String contactFragmentTransfer = "contact_fragment_transfer";

    public static final String loadCommonContacts = "load_common_contacts";

    public static final String initContactLoad = "init_contact_load";

    public static final String isFirstTimeContactLoad = "isFirstTimeContactLoad";

    public static final String firsUserProfileActiveGuide = "firs_user_profile_active_guide";

    public static final String firsChatDingGuide = "firs_chat_ding_guide";

    public static final String chatLoad = "chat_load";

    public static final String toChatmsgActivity = "to_chatmsg_activity";

    public static final String chatActivityOnCreate = "chat_activity_onCreate";

    public static final String chatActivityOnResume = "chat_activity_onResume";

    public static final String handleIntent = "handle_intent";

    public static final String getConversation = "get_conversation";

    public static final String loadMessage = "load_message";

    public static final String unreadMessage = "unread_message";

    public static final String toMsgUnreadActivity = "to_msg_unread_activity";

    public static final String msgUnreadActivityOnCreate = "msg_unread_activity_onCreate";

    public static final String messageReceivers = "message_receivers";

    public static final String getUserProfileList = "get_user_profile_list";

    public static final String checkParticipate = "check_participate";

    public static final String checkComplete = "check_complete";

    public static final String toUserList = "to_user_list";

    public static final String fromDingId = "from_ding_id";

    public static final String pullInitalData = "pull_inital_data";

    /**
     * Same text as localContact, local_contact, so both fields read the same extra.
     */
    public static final String localContactKey = "local_contact";

    public static final String toLocalContact = "to_local_contact";

    /**
     * The mod query value is the only difference between this address and its apps and contacts
     * counterparts further down.
     */
    public static final String tiyanzhanDingUrl = "https://tms.corpchat.example/markets/dingtalk/tiyanzhan?mod=ding";

    public static final String dingSettingsKey = "ding_settings";

    public static final String dingLongSoundSettings = "ding_long_sound_settings";

    public static final String imSpecialAttentation = "im_special_attentation";

    public static final String imAtMe = "im_at_me";

    public static final String imRedEnvelop = "im_red_envelop";

    public static final String telSettings = "tel_settings";

    /**
     * soundKey and vibrateKey hold the same texts as soundSetting and vibrateSetting further down.
     */
    public static final String soundKey = "sound";

    public static final String vibrateKey = "vibrate";

    public static final String dtFunction = "dt_function";

    public static final String dtGroupStrictSync = "dt_group_strict_sync";

    public static final String wkXpn = "wk_xpn";

    public static final String switchKey = "switch";

    public static final String searchStickerEnabled = "search_sticker_enabled";

    public static final String pullDownWhenStreamLineModeEnabled = "pull_down_when_stream_line_mode_enabled";

    /**
     * Holds the same text as dtFunction above, so both fields name the same setting.
     */
    public static final String dtFunctionAlt = "dt_function";

    public static final String checkInAheadTime = "check_in_ahead_time";

    public static final String prefKeyCheckInAheadTime = "pref_key_check_in_ahead_time";

    /**
     * These begin with an underscore, so they read as suffixes after another part: "u1" +
     * prefSound gives u1_pref_sound. The leading underscore is part of each value.
     */
    public static final String prefNewNotificationSettingFlag = "_pref_new_notification_setting_flag";

    public static final String prefNotification = "_pref_notification";

    public static final String prefNotificationShowDetail = "_pref_notification_show_detail";

    public static final String prefVibrate = "_pref_vibrate";

    public static final String prefSound = "_pref_sound";

    public static final String prefChatVibrate = "_pref_chat_vibrate";

    public static final String prefChatSound = "_pref_chat_sound";

    public static final String prefDingVibrate = "_pref_ding_vibrate";

    public static final String prefDingSound = "_pref_ding_sound";


    public static final String vibrateSetting = "vibrate";

    public static final String soundSetting = "sound";

    public static final String silenceMode = "silence_mode";

    /**
     * stringZero, stringOneText and stringTwo are the one-character texts 0, 1 and 2.
     */
    public static final String stringZero = "0";

    public static final String stringOneText = "1";

    public static final String stringTwo = "2";

    public static final String silenceModeTimeRange = "silence_mode_time_range";

    public static final String timezoneOffset = "timezone_offset";

    public static final String dingdingMail = "dingding_mail";

    public static final String xpn = "xpn";

    public static final String wkPhone = "wk_phone";

    public static final String team = "team";

    public static final String scale = "scale";

    public static final String lowerLimit = "lowerLimit";

    public static final String userRights = "user_rights";

    /**
     * Same texts as stringOne and stringZero.
     */
    public static final String stringOneFlag = "1";

    public static final String stringZeroFlag = "0";


    public static final String autolift = "autolift";

    public static final String teleconf = "teleconf";

    public static final String autoPick = "auto_pick";

    public static final String sosupport = "sosupport";

    /**
     * Same text as wkXpn above.
     */
    public static final String wkXpnSetting = "wk_xpn";

    public static final String showDetail = "show_detail";

    public static final String notificationSettings = "notification_settings";

    public static final String notificationEnabled = "notification_enabled";

    public static final String imSettings = "im_settings";

    public static final String tiyanzhanAppsUrl = "https://tms.corpchat.example/markets/dingtalk/tiyanzhan?mod=apps";

    /**
     * zeroCount and five are int constants, and longZero a primitive long constant.
     */
    public static final int zeroCount = 0;

    public static final int five = 5;

    public static final long longZero = (long) 0;

    public static final String userAlias = "user_alias";

	public static final String userAliasPinyin = "user_aliaspinyin";

    public static final String author = "author";

    public static final String date = "date";

    public static final String lTp = "l_tp";

    public static final String oa = "oa";

    public static final String atUids = "at_uids";

    /**
     * Camel-case keys, unlike the underscore keys near them.
     */
    public static final String anchorMessageId = "anchorMessageId";

    public static final String anchorType = "anchorType";

    public static final String messageCreateTime = "messageCreateTime";

    public static final String at = "at";

     /**
      * The at_all key differs from atUids and at; each names a separate value.
      */
     public static final String atAll = "at_all";

    public static final String special = "special";

    public static final String announce = "announce";

    public static final String groupUpgrade = "groupUpgrade";

    public static final String groupAssistUpgrade = "groupAssistUpgrade";

    /**
     * The pubAccountMenu keys share a camel-case stem and differ only by their last word.
     */
    public static final String pubAccountMenuValidTime = "pubAccountMenuValidTime";

    public static final String pubAccountMenuTimeStamp = "pubAccountMenuTimeStamp";

    public static final String pubAccountMenuVersion = "pubAccountMenuVersion";

	public static final String pubAccountMenu = "pubAccountMenu";

    public static final String announceUnread = "announceUnread";

    public static final String announceUnreadCreateTime = "announceUnreadCreateTime";

    public static final int zeroMark = 0;

    public static final String prefTelVibrate = "_pref_tel_vibrate";

    public static final String prefTelSound = "_pref_tel_sound";

    public static final String doraemon = "doraemon";

    /**
     * The pref-voice key begins with an underscore like the other suffix keys, and stringZeroVoice
     * is the text 0.
     */
    public static final String prefVoiceUseOpus = "_pref_voice_use_opus";

    public static final String stringZeroVoice = "0";

    public static final String dtUser = "dt_user";

    public static final String addFriendIgnore = "add_friend_ignore";

    public static final String audioTranslation = "AudioTranslation";

    public static final String voiceTranslateTime = "voice_translate_time";

    public static final String firstVoiceTranslateTime = "first_voice_translate_time";

    public static final String lastVoiceTranslateTime = "last_voice_translate_time";

    public static final String messageVoiceDurationTime = "message_voice_duration_time";

    public static final String firstEnterEnterpriseConv = "first_enter_enterprise_conv";

    /**
     * Primitive long constants, inlined into callers when they are compiled.
     */
    public static final long longValue237050 = (long) 237050;

    public static final long longValue4248001 = (long) 4248001;

    public static final long longValue165511 = (long) 165511;

    /**
     * The mode and alt groups are int constants whose names repeat their values.
     */
    public static final int oneMode = 1;

    public static final int twoMode = 2;

    public static final int threeMode = 3;

    public static final int fourMode = 4;

    public static final int zeroMode = 0;

    public static final int oneAlt = 1;

    public static final int twoAlt = 2;

    public static final int threeAlt = 3;

    public static final int five2 = 5;

    public static final int ten2 = 10;

    public static final String tiyanzhanContactsUrl = "https://tms.corpchat.example/markets/dingtalk/tiyanzhan?mod=contacts";

    public static final String spaceFileType = "space_file_type";

    /**
     * These query-style keys are camel case: mediaIdParam is mediaId, a different key from
     * mediaIdKey; corpidParam and corpidKey further down share the text corpid.
     */
    public static final String authCode = "authCode";

    public static final String mediaIdParam = "mediaId";

    public static final String authMediaId = "authMediaId";

    public static final String file = "file";

    public static final String scheme = "scheme";

    public static final String index = "index";

    public static final String corpidParam = "corpid";

    public static final String groupkey = "groupkey";

    public static final String scene = "scene";

    public static final String ddParams = "dd_params";

    public static final String tips = "tips";

    public static final String reload = "reload";

    public static final String ownerId = "owner_id";

    /**
     * The load, show and tab constants are int constants whose names repeat their values.
     */
    public static final int zeroLoad = 0;

    public static final int oneLoad = 1;

    public static final String dingLoadCache = "ding_load_cache";

    public static final String dingLoadDb = "ding_load_db";

    public static final String dingLoadRpc = "ding_load_rpc";

    public static final String dingLoadSave = "ding_load_save";

    public static final String hideListButton = "hide_list_button";

    public static final String showRemove = "showRemove";

    public static final int oneShow = 1;

    public static final String jsonObject = "json_object";

    public static final int zeroTab = 0;

    public static final int oneTab = 1;

    public static final int oneMail = 1;

    public static final int oneMailType = 1;

    public static final int twoMailType = 2;

    public static final int threeMailType = 3;

    public static final int oneMailFlag = 1;

    public static final int oneMailFlag2 = 1;

    /**
     * sixteenMail and twoFiftySix are int constants, inlined like the rest.
     */
    public static final int sixteenMail = 16;

    public static final int twoFiftySix = 256;

    public static final int oneMailFlag3 = 1;

    public static final String prefKeyMailNotification = "pref_key_mail_notification";

    public static final String stringOneMail = "1";

    public static final String stringZeroMail = "0";

    /**
     * Two-digit texts distinct from the one-digit ones: "01".equals(stringOneMail) is false, so a
     * two-digit code has to be compared with these fields.
     */
    public static final String stringZeroZero = "00";

    public static final String stringZeroOne = "01";

    public static final String stringZeroTwo = "02";

    /**
     * Mixed-case texts matched exactly as written.
     */
    public static final String cMail = "CMail";

    public static final String almLogin = "ALMLogin";

    public static final String prefKeyHasNewmailUnread = "pref_key_has_newmail_unread";

    public static final String prefKeyMailHandleAutobind = "pref_key_mail_handle_autobind";

    public static final String corpidKey = "corpid";

    public static final String isConfirm = "is_confirm";

    public static final String shouldShowCategorySearch = "should_show_category_search";

    public static final String mailRelatedCount = "mail_related_count";

    public static final String mailHaveRead = "mail_have_read";

    public static final String mailHaveAttachment = "mail_have_attachment";

    public static final String spaceFileSize = "space_file_size";

    public static final String downloadUrl = "https://h5.corpchat.example/base/download.html";

    public static final String miniappGroupsUrl = "https://tms.corpchat.example/markets/dingtalk/miniappgroups?lwfrom=20150826151120810&type=groups";

    public static final String miniappCallUrl = "https://tms.corpchat.example/markets/dingtalk/miniappcall?lwfrom=20150826151128997&type=call";

    public static final String appexspecialUrl = "https://tms.corpchat.example/markets/dingtalk/appexspecial?lwfrom=20150826151139290&type=special";

    public static final String templateId = "template_id";

    public static final String usepcUrl = "https://pages.corpchat.example/wow/dingtalk/16120/usepc?lwfrom=20160506122818792";

    public static final String prefKeyEmotionStoreNewInstall = "pref_key_emotion_store_new_install";

    public static final String emotionStoreIconFirstShow = "emotion_store_icon_first_show";

    public static final String dynamicEmotionIconFirstShow = "dynamic_emotion_icon_first_show";

    /**
     * The op and step groups are int constants whose names repeat their values; threeStep2 equals
     * threeStep and oneStep2 equals oneStep.
     */
    public final static int zeroOp = 0;

    public final static int oneOp = 1;

    public final static int twoOp = 2;

    public final static int threeOp = 3;


    /**
     * Compile-time constant equal to Integer.MAX_VALUE, 2147483647; adding 1 to it wraps to
     * -2147483648 in int arithmetic.
     */
    public final static int intMax = Integer.MAX_VALUE;


    /**
     * A boolean compile-time constant, inlined into callers.
     */
    public final static boolean defaultFalse = false;

    public final static int oneStep = 1;

    public final static int twoStep = 2;

    public final static int threeStep = 3;

    public final static int fourStep = 4;

    public final static int fiveStep = 5;

    public final static int threeStep2 = 3;

    public final static int zeroStep = 0;

    public final static int oneStep2 = 1;

    /**
     * 是否已显示任务引导
     */
    public final static String prefKeyHasShownTaskGuide = "pref_key_has_shown_task_guide";

    /**
     * 是否已显示日历引导
     */
    public final static String prefKeyHasShownCalendarGuide = "pref_key_has_shown_calendar_guide";

    /**
     * The resume numbers jump from 4 to 10; the values in between are not defined here.
     */
    public final static String resumeServiceCommand = "resume_service_command";
    public final static int oneResume = 1;
    public final static int twoResume = 2;
    public final static int threeResume = 3;
    public final static int fourResume = 4;
    public final static int tenResume = 10;
    public final static int elevenResume = 11;
    public final static int twelveResume = 12;

    //发ding广播
    public final static String sendDingAction = "android.intent.ding.action.SEND_DING";
    /**
     * oneSend, twoSend and threeSend are int constants whose names repeat their values.
     */
    public final static int oneSend = 1;
    public final static int twoSend = 2;
    public final static int threeSend = 3;

    public final static String actionKeySelectOrgType = "action_key_select_org_type";
    //保存选中的二级行业
    public final static String actionKeySelectedOrgIndustry = "action_key_selected_org_industry";

    public final static String actionImTopShowNewTaskDialog = "action_im_top_show_new_task_dialog";
    public final static String actionImTopCloseNewTaskDialog = "action_im_top_close_new_task_dialog";
    /**
     * 存储 活动 json 的key
     */
    public final static String prefKeyNewUserLifestyleGuideJson = "pref.key.new.user.lifestyle.guide.json";

    /**
     * These preference keys use dots rather than underscores, and the text is used exactly.
     */
    public final static String prefKeyNewUserLifestyleGuideUrl = "pref.key.new.user.lifestyle.guide.url";
    public final static String prefKeyNewUserLifestyleGuideIsShow = "pref.key.new.user.lifestyle.guide.is.show";

    /**
     * localfile
     */
    public static final String localfileScheme =  "localfile://";



    /**
     * Base address with no trailing slash, so a path appended to it must start with one.
     */
    public final static String qrBaseUrl = "https://qr.corpchat.example";

    /**
     * Full address with its query already filled in, used as is.
     */
    public final static String customerServiceUrl = "https://csmobile.alipay.com/detailSolution.htm?knowledgeType=1&scene=dd_qygl&questionId=201602070166";

    public final static String miniappContactsorgUrl = "https://tms.corpchat.example/markets/dingtalk/miniappcontactsorg?lwfrom=20150826204104607&type=contactsorg";

    public final static String miniappDingUrl = "https://tms.corpchat.example/markets/dingtalk/miniappding?lwfrom=20150826204224736&type=ding";

    public final static String miniappPrivateUrl = "https://tms.corpchat.example/markets/dingtalk/miniappprivate?lwfrom=20150826150847938&type=private";

    /**
     * Same path and type as miniappPrivateUrl, differing only in one query value, so both are kept
     * as separate fields.
     */
    public final static String miniappPrivateUrlAlt = "https://tms.corpchat.example/markets/dingtalk/miniappprivate?lwfrom=20150826150937323&type=private";

    public final static String miniappManageteamUrl = "https://tms.corpchat.example/markets/dingtalk/miniappmanageteam?lwfrom=20150826150954463&type=manageteam";

    public final static String miniappManageorgUrl = "https://tms.corpchat.example/markets/dingtalk/miniappmanageorg?lwfrom=20150826151110583&type=manageorg";

    /**
     * 表情更新/下载中状态的广播
     */
    public final static String dynamicEmotionMultiSkinUpdate = "dynamic_emotion_multi_skin_update";

    /**
     * 更新的EmotionName
     */
    public final static String updateEmotionName = "update_emotion_name";

    /**
     * 更新表情的ID
     */
    public final static String updateEmotionId = "update_emotion_id";

    /**
     * The slot group and the ints after it are constants whose names repeat their values.
     */
    public final static int twoSlot = 2;

    public final static int threeSlot = 3;

    public final static int fourSlot = 4;

    public static final int six = 6;

    public static final int seven2 = 7;

    public static final int fortyTwo = 42;

    /**
     * Short upper-case tag; case is part of the text.
     */
    public final static String ddTag = "DD";

    public final static String processResume = "ProcessResume";

    /**
     * The QR-scan event and its JSON-string key are separate values.
     */
    public static final String webViewQrScanPushEvent = "web_view_qr_scan_push_event";

    public static final String webViewQrScanJsonString = "web_view_qr_scan_json_string";

    public static final String notificationDpn = "notification_dpn";

    public static final String notificationNormal = "notification_normal";

    public final static String orgGroupIntroUrl = "https://tms.corpchat.example/markets/dingtalk/orggroupintro";

    public static final String dingIdAlias = "dingId";

    public static final String calendarId = "calendarId";

    public static final String eventId = "eventId";

    /**
     * An int constant equal to -1, inlined into callers like other primitive constants.
     */
    public static final int minusOne = -1;

    /**
     * Computed at class initialization, not at compile time: AppContextHolder supplies the
     * context, whose package name goes with the store prefix into StringUtils.join. Reading this
     * field, domainWhitelist, mimeTypeMap or another non-constant field runs that initialization
     * once, so the holder must be able to supply a context by then, and the value then stays fixed
     * for the process.
     */
    public static final String googlePlayStoreUrl = StringUtils.join(new String[] {"https://play.google.com/store/apps/details?id=", AppContextHolder.get().getContext().getPackageName()});

    /**
     * Boxed Long fields are not compile-time constants, so reading one also runs class
     * initialization; each is assigned a literal, so unboxing never sees null.
     */
    public static final Long longTwo = 2L;
    public static final Long longThree = 3L;
    public static final Long longFour = 4L;
    public static final Long longFive = 5L;
    public static final Long longOneHundred = 100L;

    /**
     * Maps the integers 0 to 3 to remind types through getValue and fromValue.
     */
    public enum  DING_REMIND_TYPE_ENUM {
        CALL(0),
        SMS(1),
        APP(2),
        NO_REMIND(3)
        ;

        /**
         * Not final, but in this code only the constructor assigns it.
         */
        private int value;
        DING_REMIND_TYPE_ENUM(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Turns a stored int back into a constant by an explicit switch rather than ordinal(), so
         * reordering the constants does not change the mapping. Values 0 to 3 map to CALL, SMS,
         * APP and NO_REMIND; any other value, such as 7 or -1, also yields APP.
         */
        public static DING_REMIND_TYPE_ENUM fromValue(int value){
            switch (value)
            {
                case 0:
                    return CALL;
                case 1:
                    return SMS;
                case 2:
                    return APP;
                case 3:
                    return NO_REMIND;
                default:
                    return APP;
            }
        }
    }

    /**
     * Carries no explicit values; ordinal() follows declaration order, FILTER 0 and SHOW_MORE 1.
     */
    public enum  DING_TASK_LIST_MODE {
        FILTER,
        SHOW_MORE
    }

    /**
     * As above, SHOW has ordinal 0 and INPUT ordinal 1.
     */
    public enum  DING_TASK_HEADER_MODE {
        SHOW,
        INPUT
    }

    /**
     * Seven categories, each matching one prefix of the NAME_SCHEME constants below.
     */
    public enum  NAME_SCHEME_CATEGORY {
        CHAT,
        SESSION ,
        MEMBER,
        AT_LIST,
        SYSTEM_MSG,
        AT_CONTENT,
        NOTIFICATION
    }

    /**
     * Twenty-two constants: CHAT_SINGLE, then NORMAL, ENTERPRISE and ENTERPRISE_ONLY_REAL_NAME
     * variants for each of the seven categories. With no explicit values, ordinal() follows
     * declaration order, so CHAT_SINGLE is 0 and NOTIFICATION_GROUP_ENTERPRISE_ONLY_REAL_NAME is
     * 21; inserting a constant shifts every later ordinal.
     */
    public enum  NAME_SCHEME {
        CHAT_SINGLE,
        CHAT_GROUP_NORMAL,
        CHAT_GROUP_ENTERPRISE ,
        CHAT_GROUP_ENTERPRISE_ONLY_REAL_NAME,
        SESSION_GROUP_NORMAL,
        SESSION_GROUP_ENTERPRISE ,
        SESSION_GROUP_ENTERPRISE_ONLY_REAL_NAME,
        MEMBER_GROUP_NORMAL,
        MEMBER_GROUP_ENTERPRISE ,
        MEMBER_GROUP_ENTERPRISE_ONLY_REAL_NAME,
        AT_LIST_GROUP_NORMAL,
        AT_LIST_GROUP_ENTERPRISE ,
        AT_LIST_GROUP_ENTERPRISE_ONLY_REAL_NAME,
        SYSTEM_MSG_GROUP_NORMAL,
        SYSTEM_MSG_GROUP_ENTERPRISE ,
        SYSTEM_MSG_GROUP_ENTERPRISE_ONLY_REAL_NAME,
        AT_CONTENT_GROUP_NORMAL,
        AT_CONTENT_GROUP_ENTERPRISE ,
        AT_CONTENT_GROUP_ENTERPRISE_ONLY_REAL_NAME,
        NOTIFICATION_GROUP_NORMAL,
        NOTIFICATION_GROUP_ENTERPRISE ,
        NOTIFICATION_GROUP_ENTERPRISE_ONLY_REAL_NAME

    }

    /**
     * NONE carries 1 and DEFAULT carries 300.
     */
    public enum  TEL_SOUND_TYPE {
        NONE(1),
        DEFAULT(300)
        ;

        private int value;
        TEL_SOUND_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Only 1 maps to NONE; every other int, including 0 and 300, gives DEFAULT. So
         * fromValue(100) returns DEFAULT, whose getValue() is 300, not 100.
         */
        public static TEL_SOUND_TYPE fromValue(int value){
            switch (value)
            {
                case 1:
                    return NONE;

                default:
                    return DEFAULT;
            }
        }
    }


    /**
     * Same shape as TEL_SOUND_TYPE, but DEFAULT carries 200.
     */
    public enum  DING_SOUND_TYPE {
        NONE(1),
        DEFAULT(200)
        ;

        private int value;
        DING_SOUND_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * 1 gives NONE and any other value gives DEFAULT, so fromValue(getValue()) returns the
         * same constant for both NONE and DEFAULT.
         */
        public static DING_SOUND_TYPE fromValue(int value){
            switch (value)
            {
                case 1:
                    return NONE;

                default:
                    return DEFAULT;
            }
        }
    }


    /**
     * Same shape again, with DEFAULT carrying 100.
     */
    public enum  CHAT_SOUND_TYPE {
        NONE(1),
        DEFAULT(100)
        ;

        private int value;
        CHAT_SOUND_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * As in the other sound types, only 1 yields NONE; for example fromValue(0) gives DEFAULT,
         * whose getValue() is 100.
         */
        public static CHAT_SOUND_TYPE fromValue(int value){
            switch (value)
            {
                case 1:
                    return NONE;

                default:
                    return DEFAULT;
            }
        }
    }

    /**
     * Not final, and the list is a plain ArrayList, so any code can add, remove or replace
     * entries; the static block below fills it once at class initialization.
     */
    public static List<String> domainWhitelist = new ArrayList<String>();

    static {
        // Two hosts are added, in this order, when the class initializes; entries are bare host
        // names with no scheme.
        domainWhitelist.add("client-a.example");
        domainWhitelist.add("client-b.example");
    }

    /**
     * Not final, so its value can be changed at run time and every reader sees the current value
     * rather than an inlined 3.
     */
    public static int retryLimit = 3;

    /**
     * These tags are non-final statics, so they are not inlined and reading one runs class
     * initialization; any code may also reassign them.
     */
    public static String messageAddNotiTag = "t_msg_add_noti";

    public static String messageAddAdapterTag = "t_msg_add_adapter";

    public static String conversationAddAdapterTag = "t_conv_add_adapter";

    public static String cmpBmTag = "t_cmp_bm";


    public static String loadConversationTag = "t_load_conv";

    public static String messageSendTag = "t_msg_send";


    public static String burnConversationTag = "t_burn_conv";

    /**
     * Also a non-final static, unlike the constant keys above, so it can be reassigned at run
     * time.
     */
    public static String firstTimeChatUnreadMemberTipKey = "isFirstTimeChatUnreadMemberTipShow";

    /**
     * 文件后缀名对应的mimeType
     */
    public static final HashMap<String, String> mimeTypeMap = new HashMap<String, String>()
    {
        {
            // Double-brace initialization: an anonymous HashMap subclass fills these entries in
            // its instance initializer. Keys are lower-case extensions without a dot, and HashMap
            // lookup is exact, so get("pdf") finds an entry while get("PDF") or get(".pdf")
            // returns null. The reference is final but the map can still be changed.
            put("doc", "application/msword");
            put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            put("xls", "application/vnd.ms-excel");
            put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            put("ppt", "application/vnd.ms-powerpoint");
            put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
            put("pdf", "application/pdf");
            put("rar", "application/x-rar-compressed");
            put("txt", "text/plain");
            put("zip", "application/zip");
        }
    };

    /**
     * A dotted com.workapp name, distinct from the ding keys above.
     */
    public static final String chooseFromDingMember = "com.workapp.choose.from.ding.member";

    /**
     * Boxed Integer fields, not compile-time constants, so reading one runs class initialization.
     */
    public static final Integer integerOne = 1;

    public static final Integer integerTwo = 2;

    public static final Integer integerThree = 3;

    /**
     * String resource ids ordered Sunday first to Saturday last, indices 0 to 6. Paired with
     * Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, the index is that
     * value minus one: Wednesday is 4, giving index 3.
     */
    public static final int[] calendarWeekDays = { R.string.and_calendar_sunday, R.string.and_calendar_monday,
            R.string.and_calendar_tuesday, R.string.and_calendar_wednesday, R.string.and_calendar_thursday,
            R.string.and_calendar_friday, R.string.and_calendar_saturday };

    // 选择@群成员
    public static final String intentKeyAtSeed = "intent_key_at_seed";
    /**
     * Lower-case k_ keys; kForbidenScreenShot near the end follows the same form.
     */
    public static final String kUseAlbumV2 = "k_use_album_v2";
    // 是否使用老的会议状态机
    public static final String kUseOldConfEngine = "k_use_old_conf_engine";

    //上下班状态键值
    public static final String intentKeyWorkingStatusFlag = "intent_key_working_status_flag";
    //是否显示系统表情键值
    public static final String intentKeyShowSysEmojiFlag = "intent_key_show_sys_emoji_flag";
    // 跳转URL
    public static final String intentKeyHomeJumpUrl = "intent_key_home_jump_url";
    /** apn_nav_url*/
    public static final String apnNavUrl = "apn_nav_url";
    /**
     * An int constant equal to 1, inlined into callers.
     */
    public static final int oneBoot = 1;
    /**activity_flag*/
    public static final String activityFlag = "activity_flag";
    public static final String home = "home";

    /**
     * All three parts are constant literals, so their concatenation in membersPageUrl is itself a
     * compile-time constant and is inlined into callers; the path starts with a slash because the
     * host has none at its end.
     */
    private static final String httpsPrefix = "https://";
    private static final String qrHost = "qr.corpchat.example";
    private static final String membersPagePath = "/ding/members";
    /**
     * Built from the private parts above in order scheme, host, path, with nothing added between
     * them.
     */
    public static final String membersPageUrl = httpsPrefix + qrHost + membersPagePath;

    /**
     * A key text used exactly as written, including its spelling.
     */
    public static final String kForbidenScreenShot = "k_forbiden_screen_shot";

}
