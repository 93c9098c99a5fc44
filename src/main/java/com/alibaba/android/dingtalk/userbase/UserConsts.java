/*
 * Holds fixed names and numbers for the user module: string constants whose values mostly start
 * with intent_key_, pref_key_, action_, dt_ or com.workapp., groups of small int codes, a nested
 * class of type codes and an enum of local-contact jump sources. None of it has state or behaviour
 * beyond handing back these values, so there is no call order to respect. Every field is static
 * final and set from a literal, so javac copies the value into each class that reads it, and a
 * changed value only reaches those classes once they are recompiled. Any comparison or lookup sees
 * the string value, not the field name, so values must stay exactly as written.
 */
package com.alibaba.android.dingtalk.userbase;

/**
 * Every member is public static, so nothing here needs an instance; the implicit public
 * constructor can still create one, but that object carries no data.
 */
public class UserConsts {
    public static final String actionBarTitleKey = "intent_key_action_bar_title";
    public static final String actionBtnTitleKey = "intent_key_action_btn_title";
    /**
     * This value carries the com.workapp. prefix, while managePartyOrgUpdateVerifyAction is a bare
     * upper-case string; despite the parallel names, the two are unrelated to any equality check.
     */
    public static final String actionManageOrgUpdateVerify = "com.workapp.ACTION_MANAGE_ORG_UPDATE_VERIFY";
    public static final String activityIdentify = "activity_identify";
    public static final String activityTaskKey = "intent_key_activity_task";
    public static final String activityValue = "activity";
    /**
     * Values mix camelCase (addCustomer), snake_case and upper-case styles; string matching is
     * case-sensitive, so each value must be used exactly as spelled here.
     */
    public static final String addCustomerKey = "addCustomer";
    public static final String addToOrgEappInviteMemberAction = "add_to_org_eapp_invite_member";
    public static final String alimailDt = "dt_alimail";
    public static final String alphaSmartDeviceEnableKey = "alpha_smart_device_enable";
    public static final String appIdKey = "intent_key_appId";
    public static final String artificialServiceContentKey = "artificial_service_content";
    public static final String artificialServiceSwitchKey = "artificial_service_switch";
    public static final String assistantFirstShowKey = "assistant_first_show";
    public static final String autoPlayStatusKey = "autoPlayStatus";
    /**
     * bizCodeLong and bizCodeString hold the same number, 164901, in two forms; change them
     * together, so that Long.parseLong(bizCodeString) == bizCodeLong stays true for code that
     * mixes the two.
     */
    public static final long bizCodeLong = 164901;
    public static final String bizCodeString = "164901";
    /**
     * Four separate long identifiers whose values are neither ordered nor contiguous (21001,
     * 239002, 237052, 352060019), so they cannot be treated as a range or stepped through by
     * arithmetic.
     */
    public static final long bizIdA = 21001;
    public static final long bizIdB = 239002;
    public static final long bizIdC = 237052;
    public static final long bizIdD = 352060019;
    public static final String buyMailSwitchKey = "buyMailSwitch";
    /**
     * Shares its wifi wording with wifiValue but is a different string;
     * "wifi".equals(cellularAndWifiValue) is false, so the two never match each other.
     */
    public static final String cellularAndWifiValue = "cellular_and_wifi";
    public static final String certifyCodeKey = "key_certify_code";
    public static final String certifyErrCodeKey = "key_certify_err_code";
    public static final String certifyErrMsgKey = "key_certify_err_msg";
    public static final String certifyNameKey = "key_certify_name";
    public static final String certifyUrlKey = "key_certify_url";
    public static final String chooseConversationFromContactLogicKey = "choose_conversation_from_contact_logic";
    public static final String chooseCustomerFromMyCustomerAction = "com.workapp.choose.customer.from.mycustomer";
    public static final String chooseFollowerFromCustomerAction = "com.workapp.choose.people.from.customer.follower";
    public static final String chooseLocalContactAction = "com.workapp.choose.people.from.local.contact";
    public static final String closeNotificationSettingClickedAction = "close_notification_setting_clicked";
    /**
     * The value is upper-case, unlike most action strings here; equality checks are
     * case-sensitive, so it must not be re-cased.
     */
    public static final String closeRecommendGuideAction = "CLOSE_RECOMMAND_GUIDE";
    /**
     * These int codes are declared out of numeric order (thirteen before twelve), which has no
     * effect, since only the values matter. codeOne equals intValueOne, OPTION_ONE, LEVEL_ONE,
     * MODE_SINGLE, stageCodeOne, PAGE_ONE, SOURCE_ONE, SCOPE_ONE, START_NAV_ACTION_ASYNC_USER,
     * LOCALCONTACT_SOURCE_CALLLOG and TypeCodes.typeOne, so a plain int of 1 cannot show which
     * group it came from.
     */
    public static final int codeOne = 1;
    public static final int codeTen = 10;
    public static final int codeEleven = 11;
    public static final int codeHundred = 100;
    public static final int codeThirteen = 13;
    public static final int codeTwelve = 12;
    public static final String conferenceLoginObjectKey = "intent_key_conference_login_object";
    public static final String configSwitchKeyReadyAction = "action_config_switch_key_ready";
    public static final String configSwitchKeyUpdateAction = "action_config_switch_key_update";
    public static final String configSwitchWorkCircleEntryChangedAction = "action_config_switch_work_circle_entry_changed";
    public static final String configSwitchWorkCircleRedDotAlertChangedAction = "action_config_switch_work_circle_red_dot_alert_changed";
    public static final String contactCreateOrgRedDotPref = "pref_key_contact_create_org_reddot";
    public static final String contactShowRootOrgKey = "contact_show_root_org";
    public static final String corpIdKey = "corpId";
    public static final String createOrgH5Pref = "pref_create_org_h5";
    public static final String createOrgIndustryLimitMemberKey = "create_org_industry_limit_member";
    public static final String createOrgJumpUrlKey = "key_create_org_jump_url";
    public static final String createOrgNameLimitPref = "pref_key_create_org_name_limit";
    public static final String createOrgSourceKey = "key_create_org_source";
    public static final String createOrgV3Pref = "pref_key_create_org_v3";
    public static final String createTeamDt = "dt_create_team";
    public static final String createTeamEmptyIconPref = "pref_key_create_team_empty_icon";
    public static final String crmSlideKey = "crm_slide";
    public static final String customBizIdKey = "customBizId";
    public static final String customerIdKey = "intent_key_costomer_id";
    public static final String debugStatistics2LogPref = "pref_key_debug_statistics_2_log";
    public static final String ddActionOutCertifyAction = "dd_action_out_certify";
    public static final String ddOutCertifyCallbackDataKey = "dd_intent_key_out_certify_callback_data";
    public static final String deactivationEnableKey = "deactivation_enable";
    public static final String deptNameKey = "deptName";
    public static final String deviceMicroAppKey = "device_micro_app";
    /**
     * Although the name ends in Key, the value shares the dt_ prefix of the fields named with a Dt
     * suffix (userDt, orgDt, safeDt and others).
     */
    public static final String deviceTypeKey = "dt_device";
    public static final String dingSimCardKey = "dingSIMCard";
    public static final String directToGroupKey = "intent_key_direct_to_group";
    public static final String disabledCodesKey = "intent_key_disabled_codes";
    /**
     * The list is text shaped like a JSON array, not an int[], so it must be parsed before use;
     * with Gson, parsing into List<Integer> gives 502, 505 and 512, in that order.
     */
    public static final String disabledCodesList = "[502,505,512]";
    public static final String disableInviteKey = "disableInvite";
    public static final String domainEnableChooseGroupKey = "intent_key_domain_enable_choose_group";
    public static final String dynamicDataChangeAction = "action_key_dynamic_data_change";
    public static final String employStaffIdKey = "intent_key_employ_staffId";
    public static final String enableAutoJumpDepartKey = "intent_key_enable_auto_jump_depart";
    public static final String enableMultiAddKey = "enableMultiAdd";
    public static final String energyHomeGuideCountPref = "pref_key_energy_home_guide_count";
    public static final String energyHomeGuideDt = "dt_energy_home_guide";
    public static final String entranceKey = "entrance";
    public static final String entrySwitchIndustryDataPref = "pref_key_entry_switch_industry_data";
    public static final String entrySwitchInvitationPref = "pref_key_entry_switch_invitation";
    public static final String entrySwitchPromotionPref = "pref_key_entry_switch_promotion";
    public static final String entrySwitchSearchMarketActivityPref = "pref_key_entry_switch_search_market_actiivty";
    public static final String experienceTeamKey = "experience_team";
    public static final String extendExtrasKey = "extend_extras";
    public static final String externalListInitFollowersKey = "external_list_init_followers";
    public static final String externalListInitLabelsKey = "external_list_init_labels";
    public static final String externalListInitScopeKey = "external_list_init_scope";
    public static final String externalListShowAddButtonKey = "external_list_show_add_button";
    public static final String externalListShowChannelFocusStatesKey = "external_list_show_channel_focus_states";
    /**
     * Pairs with successValue ("success"); these are plain lower-case strings, so a result reading
     * "Fail" or "SUCCESS" matches neither.
     */
    public static final String failValue = "fail";
    public static final String featureSwitchReadyAction = "action_feature_switch_ready";
    public static final String fastConfigReadyAction = "action_fast_config_ready";
    public static final String filterModelKey = "intent_key_filter_model";
    public static final String firstEnterSettingsScoreKey = "first_enter_settings_score";
    public static final String forbiddenAddFriendIntentKey = "intent_key_forbidden_add_friend";
    public static final String forbiddenAddFriendKey = "forbiddenAddFriend";
    public static final String fromHomeOaValue = "intent_value_from_home_oa";
    public static final String fromMiniAppValue = "intent_value_from_mini_app";
    public static final String fromUserContactValue = "intent_value_from_user_contact";
    public static final String fromValue = "from";
    public static final String friendRequestRemarkLimitPref = "pref_key_friend_request_remark_limit";
    public static final String friendRequestStatusChangedAction = "action_friend_request_status_changed";
    public static final String grantResourceIdentifyKey = "intent_key_grant_resource_identify";
    /**
     * Marked deprecated, so javac warns wherever it is used unless the warning is suppressed; the
     * field keeps its value, so existing readers still get "global".
     */
    @Deprecated
    public static final String globalScope = "global";
    public static final String hideContactMatchGuideAction = "action_hide_contact_match_guide";
    public static final String hostPrefixKey = "host_prefix";
    public static final String identifyActionKey = "intent_key_identify_action";
    public static final String identifyEmailKey = "intent_key_identify_email";
    public static final String identifyFlagConnectionKey = "identify_flag_connection";
    public static final String identifyFlagHomePageCreateGroupKey = "identify_flag_home_page_create_group";
    public static final String identifyGuardianMobileKey = "intent_key_identify_guardian_mobile";
    public static final String identifyHistoryIdKey = "intent_key_identify_history_id";
    public static final String identifyLoginEmailKey = "intent_key_identify_login_email";
    public static final String identifyMobileKey = "intent_key_identify_mobile";
    /**
     * An upper-case value, unlike the intent_key_ style of its neighbours; it must be matched
     * exactly as written.
     */
    public static final String identifySingleChatConversationSettingKey = "IDENTIFIY_SINGLE_CHAT_CONVERSATION_SETTING";
    public static final String identifyTmpCodeKey = "intent_key_identify_tmpcode";
    public static final String industryCodeKey = "intent_key_industry_code";
    public static final String industryKey = "industry";
    public static final String industryLimitKey = "industryLimit";
    public static final String interconnectCodeKey = "interconnect_code";
    public static final String interconnectDomainKey = "interconnect_domain";
    public static final String inviteMemberListKey = "key_invite_member_list";
    public static final String inviteSceneKey = "inviteScene";
    public static final String inviteSubTitleKey = "inviteSubTitle";
    public static final String inviteTitleKey = "inviteTitle";
    public static final String inviteUserIgnoreCustomizedKey = "intent_key_invite_user_ignore_customized";
    public static final String isAliStaffNewPref = "pref_key_is_ali_staff_new";
    public static final String isAliStaffPref = "pref_key_is_ali_staff";
    public static final String isNoLimitKey = "is_no_limit";
    public static final String isScreenDistrictBySelectKey = "is_screen_district_by_select";
    public static final String isScreenDistrictKey = "is_screen_district";
    public static final String isShowCloseKey = "isShowClose";
    public static final String isThirdLoginWayPref = "pref_key_is_third_login_way";
    public static final String isvAuthorizeUrlKey = "isv_authorize_url";
    public static final String isvCodeKey = "isv_code";
    public static final String jobTitleCodeKey = "intent_key_job_title_code";
    public static final String jobTitleNameKey = "intent_key_job_title_name";
    public static final String jobTitleSelectedAction = "action_job_title_selected";
    public static final String jsapiIdentifyByEmailValue = "intent_value_jsapi_identify_by_email";
    public static final String jsapiInvokeKey = "intent_key_jsapi_invoke";
    public static final String labelIdKey = "intent_key_label_id";
    public static final String lastCreateOrgSuccessIndustryCodePref = "pref_key_last_create_org_success_industry_code";
    public static final String lastCreateOrgSuccessIndustryNamePref = "pref_key_last_create_org_success_industry_name";
    public static final String lastCreateOrgSuccessOrgIdPref = "pref_key_last_create_org_success_orgId";
    public static final String localePref = "pref_locale";
    public static final String loginEmailUpdateAction = "com.profile.LOGIN_EMAIL_UPDATE";
    public static final String logoutPhoneNumberPref = "pref_logout_phone_number";
    /**
     * The long counterpart of intValueOne; int 1 == long 1L is true after widening, but
     * Long.valueOf(1L).equals(Integer.valueOf(1)) is false, so boxed values must be compared with
     * the matching type.
     */
    public static final long longValueOne = 1L;
    public static final String lowerLimitKey = "intent_key_lower_limit";
    public static final String mainOrgIdPref = "pref_key_main_org_id";
    public static final String mainOrgLogoUrlPref = "pref_key_main_org_logo_url";
    public static final String mainTitleKey = "intent_key_main_title";
    public static final String managePartyOrgUpdateVerifyAction = "ACTION_MANAGE_PARTY_ORG_UPDATE_VERIFY";
    public static final String memoryModeKey = "intent_key_is_memory_mode";
    public static final String myUserModelKey = "my_user_model";
    public static final String needChangeDeptKey = "key_need_change_dept";
    public static final String needNavHomeKey = "needNavHome";
    public static final String needSearchKey = "intent_key_is_need_search";
    public static final String newFeatureRedDotPref = "pref_key_new_feature_reddot";
    public static final String newFriendMessageUnreadCountPref = "pref_key_new_friend_message_unread_count";
    public static final String nameCardSelectCompanyAction = "action_name_card_select_company";
    public static final String nameCardUpdateAvatarAction = "action_name_card_update_avatar";
    /**
     * oneString, twoString, threeString and zeroString are declared apart but together give the
     * digits 0 to 3 as strings; for example, String.valueOf(codeOne).equals(oneString) is true,
     * while the int 1 and oneString never compare equal without a conversion.
     */
    public static final String oneString = "1";
    public static final String onlySpecificOrgKey = "onlySpecificOrg";
    public static final String orgAddressIdKey = "intent_key_org_address_id";
    public static final String orgAuthInfoKey = "key_org_auth_info";
    public static final String orgAuthNumberUpdateKey = "intent_org_auth_number_update";
    public static final String orgAuthedKey = "intent_key_org_authed";
    /**
     * Deprecated like globalScope: uses draw a javac warning, but the stored value is unchanged.
     */
    @Deprecated
    public static final String orgConfigDataPref = "pref_key_org_config_data";
    public static final String orgCorpIdKey = "intent_key_org_corpid";
    public static final String orgDt = "dt_org";
    public static final String orgIdKey = "intent_key_orgId";
    public static final String orgMailSettingSwitchPref = "pref_key_org_mail_setting_switch";
    public static final String orgMailSettingSwitchNewPref = "pref_key_org_mail_setting_switch_new";
    public static final String orgManageInfoKey = "key_org_manage_info";
    public static final String orgSourceKey = "key_org_source";
    public static final String orgValue = "org";
    public static final String originKey = "origin";
    public static final String originMetaKey = "originMeta";
    public static final String pageSourceKey = "intent_key_page_source";
    public static final String pickerDisabledGroupsKey = "picker_disabled_groups";
    public static final String pickerRequiredGroupsKey = "picker_required_groups";
    public static final String pickerSelectedGroupsKey = "picker_selected_groups";
    /**
     * Starts with a slash, like sendFriendRequestPagePath; both are bare path fragments with no
     * scheme or host.
     */
    public static final String profilePagePath = "/page/profile";
    public static final String profileShortCutKey = "intent_key_profile_short_cut";
    public static final String profileTagsKey = "profile_tags";
    public static final String pseudoMobileKey = "pseudoMobile";
    public static final String recognizeCardFromCameraAction = "com.workapp.recognize.card.from.camera";
    public static final String recognizeCardResultAction = "recognize_card_result";
    /**
     * Unlike its neighbours, this value ends with an underscore, so it reads as the start of a
     * longer key rather than a complete one.
     */
    public static final String recommendInfoFirstShowPref = "pref_key_recommend_info_first_show_";
    public static final String regionFullNameKey = "regionFullName";
    public static final String regionNameKey = "regionName";
    public static final String requestSelectDeptListKey = "key_request_select_dept_list";
    public static final String requestSelectUserListKey = "key_request_select_user_list";
    public static final String rolePopKey = "role_pop";
    public static final String safeDt = "dt_safe";
    public static final String scanValue = "scan";
    public static final String sendFriendRequestPagePath = "/page/sendfriendrequest";
    public static final String sendUserIdKey = "send_user_id";
    public static final String sceneKey = "scene";
    public static final String secretChatDt = "dt_secret_chat";
    public static final String secretChatIconKey = "secret_chat_icon";
    public static final String secretIconUpdateKey = "secret_icon_update";
    public static final String selectContactResultAction = "action_select_contact_result";
    public static final String selectCustomerRetJsonKey = "key_select_customer_ret_json";
    public static final String selectCustomerRetObjectKey = "key_select_customer_ret_object";
    public static final String selectDoLogicFailAction = "action_select_do_logic_fail";
    public static final String selectMembersInputKey = "select_members_input";
    public static final String selectMembersOutputKey = "select_members_output";
    public static final String selectOrgIdChangeAction = "action_key_select_org_id_change";
    public static final String selectOrgScaleKey = "select_org_scale";
    public static final String selectedContactsModeKey = "intent_key_selected_contacts_mode";
    public static final String selectedContactsResultAction = "action_selected_contacts_result";
    public static final String selectedDeptListKey = "key_selected_dept_list";
    public static final String selectedOrgAddressKey = "intent_key_selected_org_address";
    public static final String selectedOrgAddressUpdateAction = "action_selected_org_address_update";
    public static final String selectedUserListKey = "key_selected_user_list";
    public static final String selectedUserNameMapKey = "key_selected_user_name_map";
    public static final String serverCenterRedGuidePref = "pref_key_server_center_red_guide";
    public static final String setDeptManagerAction = "action_set_dept_manager";
    public static final String setDeptManagerResultKey = "set_dept_manager_result";
    public static final String settingsCardUpdateAction = "action_settings_card_update";
    public static final String settingsEntryUpdateAction = "action_settings_entry_update";
    /**
     * After the com.workapp. prefix, this value is upper-case, while the com.workapp.show.* values
     * are lower-case; a case-sensitive check treats the two styles as different strings.
     */
    public static final String settingsRedDotUpdateAction = "com.workapp.SETTINGS_RED_DOT_UPDATE";
    public static final String setFriendCirclePostScopeAction = "SET_FRIEND_CIRCLE_POST_SCOPE";
    public static final String setFriendNoteAndLabelAction = "SET_FRIEND_NOTE_AND_LABEL";
    public static final String shieldUnknownContactMsgKey = "shield_unknown_contact_msg";
    public static final String showAddStaffKey = "intent_key_show_add_staff";
    public static final String showAlphaSmartDevicesKey = "intent_key_show_alpha_smart_devices";
    public static final String showConferenceRoomKey = "intent_key_show_conference_room";
    public static final String showContactAdminRedDotPref = "pref_key_is_show_contact_admin_reddot";
    public static final String showCreateClassGroupKey = "intent_key_show_create_class_group";
    public static final String showCreateCommunityKey = "intent_key_show_create_community";
    public static final String showCreateTeamMenuKey = "intent_key_show_create_team_menu";
    public static final String showDingspaceRedDotPref = "pref_key_show_dingspace_reddot";
    public static final String showOnlyLocalContactKey = "intent_key_show_only_local_contact";
    public static final String showPromotionAction = "com.workapp.show.promotion";
    public static final String showRecommendAction = "com.workapp.show.recommend";
    public static final String showServiceCenterAction = "com.workapp.show.service_center";
    public static final String showSplashKey = "show_splash";
    public static final String showSubEmpKey = "intent_key_showSubEmp";
    public static final String signupPhoneNumberKey = "key_signup_phone_number";
    public static final String sourceFromKey = "intent_key_source_from";
    /**
     * Three stage codes, running 1, 2, 3 without gaps.
     */
    public static final int stageCodeOne = 1;
    public static final int stageCodeTwo = 2;
    public static final int stageCodeThree = 3;
    public static final String subTitleKey = "intent_key_sub_title";
    public static final String successValue = "success";
    public static final String supportFixLineKey = "intent_key_support_fix_line";
    public static final String switchKey = "switch";
    public static final String teamScaleObjectKey = "intent_key_team_scale_object";
    public static final String themeChangeAction = "action_theme_change";
    public static final String threeString = "3";
    public static final String titleAuthedKey = "intent_key_title_authed";
    public static final String toEditProfileKey = "intent_key_to_edit_profile";
    public static final String twoString = "2";
    public static final String typeKey = "intent_key_type";
    public static final String uncheckClickToastKey = "key_uncheck_click_toast";
    public static final String unregisterEnableExpireTimeKey = "unregister_enable_expire_time";
    public static final String upstreamPhoneKey = "upstream_phone";
    public static final String userAvatarKey = "intent_key_user_avatar";
    public static final String userAvatarMediaIdPref = "pref_key_user_avatar_media_id";
    public static final String userCardFriendAction = "com.workapp.user.card_friend";
    public static final String userCardFriendKey = "intent_key_user_card_friend";
    public static final String userDt = "dt_user";
    public static final String userGuideNewTaskMoreKey = "UserGuideNewTaskMore";
    public static final String userGuideNewTaskNotifyKey = "UserGuideNewTaskNotify";
    public static final String userGuideSwitchKey = "UserGuideSwitch";
    public static final String userIdPref = "pref_user_id";
    public static final String userIdStringKey = "user_id_string";
    public static final String userIndustrySwitchKey = "user_industry_switch";
    public static final String userIndustrySwitchPref = "pref_key_user_industry_switch";
    public static final String userLoginAction = "com.workapp.user.login";
    public static final String userLogoutAction = "com.workapp.user.logout";
    public static final String userNameKey = "intent_key_user_name";
    public static final String userNewLoginAction = "com.workapp.user.newlogin";
    public static final String userNickPref = "pref_key_user_nick";
    /**
     * Unlike the other pref values, this one starts with an underscore instead of pref_, so it
     * reads as the tail of a longer key; removing the leading underscore would change any key
     * built from it.
     */
    public static final String userOrgIdListPref = "_pref_key_user_org_id_list";
    public static final String userPositionSwitchKey = "user_position_switch";
    public static final String userPositionSwitchPref = "pref_key_user_position_switch";
    public static final String userProfileTagsPref = "pref_key_user_profile_tags";
    public static final String useDefaultThemePref = "pref_key_use_default_theme";
    public static final String useExternalLogicKey = "intent_key_use_external_logic";
    public static final String usingPushKey = "intent_key_using_push";
    /**
     * Six hex digits with no leading # and no alpha byte; Android's Color.parseColor needs the #,
     * so "#" + whiteColorValue gives "#ffffff", which is opaque white 0xFFFFFFFF.
     */
    @Deprecated
    public static final String whiteColorValue = "ffffff";
    public static final String wifiValue = "wifi";
    public static final String zeroString = "0";
    public static final int intValueOne = 1;
    /**
     * OPTION_*, LEVEL_* and MODE_* each run 0 to 2 with the same numbers, so an int such as 2
     * reads as OPTION_TWO, LEVEL_TWO or MODE_MULTIPLE depending only on which group the caller
     * checks against.
     */
    public static final int OPTION_ZERO = 0;
    public static final int OPTION_ONE = 1;
    public static final int OPTION_TWO = 2;
    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTIPLE = 2;
    /**
     * Has the same value, 100, as codeHundred; changing one does not change the other.
     */
    public static final int LIMIT_DEFAULT = 100;
    /**
     * These numbers mirror LocalContactJumpSource: for example, ADD_FRIEND.getValue() ==
     * LOCALCONTACT_SOURCE_ADDFRIEND == 3. The enum adds DEFAULT (0), which has no int constant
     * here, and the two sets must be kept in step by hand.
     */
    public static final int LOCALCONTACT_SOURCE_CALLLOG = 1;
    public static final int LOCALCONTACT_SOURCE_CONTACTFRAGMENT = 2;
    public static final int LOCALCONTACT_SOURCE_ADDFRIEND = 3;
    public static final int LOCALCONTACT_SOURCE_WORKCHOOSE = 4;
    public static final int LOCALCONTACT_SOURCE_COMMUNICATIONCHOOSE = 5;
    /**
     * Two page codes, 0 and 1; PAGE_ZERO also equals OPTION_ZERO, LEVEL_ZERO, MODE_NONE,
     * SOURCE_ZERO, SCOPE_ZERO and START_NAV_ACTION_SYNC.
     */
    public static final int PAGE_ZERO = 0;
    public static final int PAGE_ONE = 1;
    /**
     * A string key placed among the int groups; its position has no effect on any of them.
     */
    public static final String tabIndexKey = "intent_key_tab_index";
    /**
     * Four source codes, running 0 to 3 without gaps.
     */
    public static final int SOURCE_ZERO = 0;
    public static final int SOURCE_ONE = 1;
    public static final int SOURCE_TWO = 2;
    public static final int SOURCE_THREE = 3;
    public static final String shareBizCardKey = "share_biz_card";
    public static final String shareDataSourceKey = "intent_key_share_data_source_key";
    /**
     * Three scope codes, running 0 to 2.
     */
    public static final int SCOPE_ZERO = 0;
    public static final int SCOPE_ONE = 1;
    public static final int SCOPE_TWO = 2;
    public static final String sourceChooseContactValue = "source_choose_contact";
    public static final String sourceKey = "source";
    /**
     * These values run from 0 to 4 without gaps; a new entry needs a number not already used in
     * this group, since two names with the same int cannot be told apart at runtime.
     */
    public static final int START_NAV_ACTION_SYNC = 0;
    public static final int START_NAV_ACTION_ASYNC_USER = 1;
    public static final int START_NAV_ACTION_ASYNC_INDEX = 2;
    public static final int START_NAV_ACTION_ASYNC_USER_AUTHLOGIN = 3;
    public static final int START_NAV_ACTION_ASYNC_USER_DING_SPACE_DATA = 4;

    /**
     * Declared static, so no UserConsts instance is needed to reach these codes. The values are 1,
     * 7 to 14, 25 and 110, with gaps, so they cannot be looped over as a range. typeTen to
     * typeThirteen equal codeTen to codeThirteen.
     */
    public static class TypeCodes {
        public static final int typeOne = 1;
        public static final int typeSeven = 7;
        public static final int typeEight = 8;
        public static final int typeNine = 9;
        public static final int typeTen = 10;
        public static final int typeEleven = 11;
        public static final int typeTwelve = 12;
        public static final int typeThirteen = 13;
        public static final int typeFourteen = 14;
        public static final int typeTwentyFive = 25;
        public static final int typeOneHundredTen = 110;
    }

    /**
     * Each constant stores an explicit number that today matches its ordinal (DEFAULT 0 through
     * COMMUNICATION_CHOOSE 5); getValue returns the stored number, so reordering the constants
     * changes ordinal() but not getValue(). No int-to-constant lookup exists here, so turning a
     * number back into a constant means scanning values().
     */
    public static enum LocalContactJumpSource {
        DEFAULT(0), CALL_LOG(1), CONTACT_FRAGMENT(2), ADD_FRIEND(3), WORK_CHOOSE(4), COMMUNICATION_CHOOSE(5);
        
        /**
         * Set once by the constructor and returned by getValue; it has package access, so classes
         * in this package can also read it directly.
         */
        int mValue;

        /**
         * Enum constructors are implicitly private; Java runs this once per constant when the enum
         * class is initialised.
         */
        private LocalContactJumpSource(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }
}
