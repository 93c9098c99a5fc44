/*
 * Declares constants only: int codes, many int copies of small numbers, string keys and action
 * names, URL templates with {…} tokens, and one nested enum of entry labels. Every field of the
 * outer class is public static final, and the int, boolean and String ones are compile-time
 * constants. Javac copies such constants into each class that reads them, so a changed value takes
 * effect there only after that class is recompiled. Many names share a value, such as the intOneN
 * copies of 1, and equal values compare equal whichever name is used. The only code that runs is
 * the enum's constructor.
 */
package com.alibaba.android.dingtalkim.base;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance would have no
 * fields of its own, since every field here is static.
 */
public class IMBaseConsts {
    /**
     * Each codeNNNN name spells its own value, so code1602 is 1602; the code blocks are not
     * declared in ascending order, as code900 through code1600 come at the end of the class.
     */
    public static final int code1602 = 1602;
    public static final int code1700 = 1700;
    public static final int code1800 = 1800;
    public static final int code1801 = 1801;

    public static final int code1900 = 1900;
    public static final int code2000 = 2000;
    public static final int code2001 = 2001;
    public static final int code2002 = 2002;
    public static final int code2003 = 2003;
    public static final int code2400 = 2400;

    public static final int code2500 = 2500;
    public static final int code2501 = 2501;
    public static final int code2502 = 2502;
    /**
     * code2600 through code2612 form an unbroken run of thirteen values, each one more than the
     * line before.
     */
    public static final int code2600 = 2600;
    public static final int code2601 = 2601;
    public static final int code2602 = 2602;
    public static final int code2603 = 2603;
    public static final int code2604 = 2604;
    public static final int code2605 = 2605;
    public static final int code2606 = 2606;
    public static final int code2607 = 2607;
    public static final int code2608 = 2608;
    public static final int code2609 = 2609;
    public static final int code2610 = 2610;
    public static final int code2611 = 2611;
    public static final int code2612 = 2612;

    /**
     * Some fields read public final static and others public static final; Java treats both
     * modifier orders the same.
     */
    public final static String imTag = "im";
    public final static String efficientModeKey = "efficient_mode";
    public final static String wkXpnKey = "wk_xpn";
    public final static String switchKey = "switch";
    public final static String fcmZhOpenKey = "fcm_zh_open";

    public final static String inputOneLineModeKey = "im_input_one_line_mode";
    public final static String autoAudioToTextModeKey = "im_auto_audio_to_text_mode";

    public static final String menuSeedKey = "intent_key_menu_seed";
    public static final String scrollToEnterpriseSettingKey = "is_scroll_to_enterprise_setting";

    public static final String burnChatKey = "intent_is_burn_chat";

    public static final String conversationGroupIdKey = "intent_conversation_group_id";

    public static final String onConversationCreateKey = "intent_on_conversation_create";

    public final static String conversationJumpInputKey = "intent_conversation_jump_input";

    public final static String robotGuidePrefKey = "share_pref_im_robot_guide";

    /**
     * As a constant true, an if on this field in another class is settled when that class is
     * compiled, and javac may leave its else branch out entirely.
     */
    public static final boolean defaultEnabled = true;

    /**
     * The URL already ends in a query string, so any further parameter appended to it must start
     * with '&' rather than '?'.
     */
    public final static String drobotUrl = "https://tms.app.example/markets/app/drobot?dd_nav_bgcolor=ff2E313D";
    public static final String groupSelectionShowSearchKey = "intent_key_group_selection_show_search_action_bar";

    public static final int code2700 = 2700;
    public static final int code2701 = 2701;
    public static final int code2702 = 2702;
    public static final int code2703 = 2703;
    public static final int code2800 = 2800;
    public static final int code2806 = 2806;

    public static final int code6000 = 6000;
    public static final int code6001 = 6001;
    public static final int code6002 = 6002;
    public static final int code6003 = 6003;
    public static final int code6004 = 6004;
    public static final int code6005 = 6005;

    public static final String descKey = "desc";

    public static final String forwardRecipientUpdatedAction = "action_message_forward_recipient_updated";
    public static final String enableForwardMultipleKey = "intent_key_enable_forward_multiple";
    public static final String forwardCountKey = "intent_key_forward_count";

    public static final String payloadKey = "payload";
    /**
     * This is the same text as the miniAppId query parameter that IMSchemeAdapterActivity appends,
     * and both open_mini_app templates further down contain it too.
     */
    public static final String miniAppIdKey = "miniAppId";
    public static final String widgetNameKey = "widgetName";
    public static final String estimateAreasKey = "estimateAreas";

    public final static String groupBillPayListKey = "group_bill_pay_list";

    public final static String groupBillFirstEntryPrefKey = "pref_key_group_bill_first_entry";

    public static final String redPacketsKey = "redpackets";

    public static final String enterpriseRedPacketsListKey = "enterprise_redpackests_list";
    public static final String enterpriseB2cRedPacketsListKey = "enterprise_b2c_redpackets_list";
    public static final String smartSortKey = "smart_sort";

    public static final String fullScreenVoiceKey = "full_screen_voice";

    public static final String attachWindowAction = "attach_window_action";

    /**
     * oneValue, oneFlag and oneText all hold "1"; equal compile-time constant strings are the same
     * interned String object, so any of the three matches the same text.
     */
    public static final String oneValue = "1";


    public static final String chatInteractionKey = "im_chat_interaction";
    public static final String atIdListKey = "im_at_id_list";

    /**
     * The callbackIdKey and callbackResultCodeKey texts below are these two texts without share_,
     * so the two sets never collide when used as keys.
     */
    public static final String shareCallbackIdKey = "im_share_callback_id";
    public static final String shareCallbackResultCodeKey = "im_share_callback_result_code";
    public static final String shareCallbackAction = "action_im_share_callback";

    public static final String callbackIdKey = "im_callback_id";
    public static final String callbackResultCodeKey = "im_callback_result_code";
    /**
     * intOne, intTwo and intMinusOne start long runs of copies: intOne through intOne11 all hold 1
     * and intTwo through intTwo10 all hold 2, so the numeric suffix only tells the names apart and
     * is never part of the value.
     */
    public static final int intOne = 1;
    public static final int intTwo = 2;
    public static final int intMinusOne = -1;
    public static final String showDeploymentRecordingAction = "action_show_deployment_recording";
    public static final String dismissDeploymentRecordingAction = "action_dismiss_deployment_recording";
    /**
     * Each of the four request actions from here to tryUpload has a result action whose text is
     * the same with _result appended; the show and dismiss actions above have no such counterpart.
     */
    public static final String startDeploymentRecordAction = "action_start_deployment_record";
    public static final String isDeploymentRecordingAction = "action_is_deployment_recording";
    public static final String stopDeploymentRecordAction = "action_stop_deployment_record";
    public static final String tryUploadDeploymentRecordsAction = "action_try_upload_deployment_records";
    public static final String startDeploymentRecordResultAction = "action_start_deployment_record_result";
    public static final String isDeploymentRecordingResultAction = "action_is_deployment_recording_result";
    public static final String stopDeploymentRecordResultAction = "action_stop_deployment_record_result";
    public static final String tryUploadDeploymentRecordsResultAction = "action_try_upload_deployment_records_result";
    public static final String orderIdKey = "orderId";
    public static final String forceKey = "force";
    /**
     * intMinusOne, intMinusOne2 and intMinusOne3 are all -1, and intTwelve here and intTwelve2
     * further down are both 12.
     */
    public static final int intMinusOne2 = -1;
    public static final int intTwo2 = 2;
    public static final int intTwelve = 12;

    /**
     * These *_hide keys and the three at forwardEnterHideKey further down are separate texts;
     * nothing in this class links allEntersHideKey to the individual ones.
     */
    public final static String sendAsTaskHideKey = "send_as_task_hide";
    public final static String sendAsEmailHideKey = "send_as_email_hide";
    public final static String sendPrintHideKey = "send_print_hide";
    public final static String sendExtractHideKey = "send_extract_hide";
    public final static String allEntersHideKey = "all_enters_hide";
    public final static String showWaterMarkKey = "show_water_mark";
    public final static String customTitleKey = "custom_title";
    public static final String findInChatKey = "intent_key_find_in_chat";
    public static final String hideTitleBarRightButtonKey = "intent_key_hide_title_bar_right_button";
    public static final String hideInputPanelKey = "intent_key_hide_input_panel";
    public static final String addGroupBizObjectKey = "intent_key_add_group_biz_object";
    public static final String hideAvatarKey = "hide_avatar";

    public static final String oneFlag = "1";

    public static final String svcGrpProblemFeedbackKey = "svc_grp_problem_feedback";

    public static final String svcGrpProblemFeedbackDisableKey = "svc_grp_problem_feedback_disable";

    /**
     * This key, the next one and the two svcGrpRecommendAnswer keys are camelCase while
     * svc_grp_problem_feedback is snake_case; lookups by key text are case-sensitive, so the exact
     * spelling must be kept.
     */
    public static final String svcGrpShowTicketBtnKey = "svcGrpShowTicketBtn";

    public static final String svcGrpTicketUrlKey = "svcGrpTicketUrl";

    /**
     * This is the same text as the cid parameter inside payRequestMiniAppUrl's encoded query and
     * at the end of grayPayIntroduceUrl.
     */
    public static final String cidKey = "cid";
    public static final String msgIdKey = "msgId";
    public static final String timeKey = "time";

    /**
     * midKey ("mid") and msgIdKey ("msgId") are different texts, so a value stored under one is
     * not found under the other.
     */
    public static final String midKey = "mid";
    public static final String urlKey = "url";

    public static final String authBizEntityKey = "auth_bizEntity";


    public final static String drawTextMsgCardKey = "ding_draw_text_msg_card";

    public static final String svcGrpHasAnswerKey = "svc_grp_has_answer";
    public static final String quickPraiseDefaultUrl = "quick_praise_default_url";

    public static final String containsRobotKey = "intent_key_contains_robot";
    public static final String robotTextKey = "intent_key_robot_text";

    public final static String showMenuCreateKey = "intent_key_show_menu_create";
    public final static String showMenuGuideKey = "intent_key_show_menu_guide";
    public final static String showItemCreateKey = "intent_key_show_item_create";
    public final static String itemTextKey = "intent_key_item_text";
    public final static String itemActionUrlKey = "intent_key_item_action_url";
    public final static String comparatorKey = "intent_key_comparator";
    public final static String listTipsKey = "intent_key_list_tips";
    public final static String clickLiveKey = "intent_key_click_live";


    public static final String dtImTag = "dt_im";

    public static final String openHappyBirthdayKey = "open_happy_birthday";

    public static final String zeroValue = "0";

    public static final String conversationDraftKey = "conversation_key_draft";
    /**
     * intThree through intThree4 all hold 3, intFour and intFour2 hold 4, and intFive and intFive2
     * hold 5.
     */
    public static final int intThree = 3;
    public static final int intFour = 4;
    public static final int intFive = 5;
    public static final String forwardModeKey = "intent_key_im_forward_mode";
    /**
     * forwardPickDataAction and forwardPickDataKey share every word except their intent_action_
     * and intent_key_ prefixes, which keep the two texts distinct.
     */
    public static final String forwardPickDataAction = "intent_action_forward_pick_data";
    public static final String forwardPickDataKey = "intent_key_forward_pick_data";
    public static final String pickOrgContactKey = "intent_key_pick_org_contact";
    public static final String miniAppMsgKey = "intent_key_for_miniapp_msg";
    public static final String forwardMiniAppKey = "intent_key_forward_miniapp";
    public static final String pickConvChooseModeKey = "intent_key_pick_conv_choose_mode";
    public static final String forwardHideEditTextKey = "intent_key_im_forward_hide_edittext";

    public static final String forwardEnterHideKey = "forward_enter_hide";
    public static final String saveSpaceEnterHideKey = "save_space_enter_hide";
    public static final String saveToPhoneEnterHideKey = "save_to_phone_enter_hide";

    /**
     * intZero through intZero7 all hold 0; intEight2 repeats intEight, and intNine2 and imValue9
     * repeat intNine.
     */
    public static final int intZero = 0;
    public static final int intOne2 = 1;
    public static final int intTwo3 = 2;
    public static final int intEight = 8;
    public static final int intNine = 9;
    public static final int intThirteen = 13;

    public static final String userSettingsPref = "user_settings";


    public final static String streamlineQuickMenuEnabledKey = "streamline_mode_quick_menu_enabled";
    public final static String streamlineModeEnabledKey = "streamline_mode_enabled";

    public final static String notDisturbOnlyAtMsgsKey = "im_not_disturb_only_at_msgs";

    /**
     * Unlike the bare action_… strings, these two start with a dotted package-style prefix, so
     * they never equal any of those texts.
     */
    public static final String ddAuthResultAction = "com.alibaba.android.dingtalk.im.action_dd_auth_result";
    public static final String ddAuthDataAction = "com.alibaba.android.dingtalk.im.action_dd_auth_data";

    public static final String svcGrpRecommendAnswerUrlKey = "svcGrpRecommendAnswerUrl";
    public static final String svcGrpRecommendAnswerBtnKey = "svcGrpRecommendAnswerBtn";

    public static final String shareBizTypeKey = "im_share_biz_type";

    public static final int intZero2 = 0;
    public static final int intOne3 = 1;
    public static final int intTwo4 = 2;
    public static final int intThree2 = 3;
    public static final int intMinusOne3 = -1;
    /**
     * The text is upper case, and equals is case-sensitive, so "custom_emotion" would not match
     * it.
     */
    public static final String customEmotionType = "CUSTOM_EMOTION";
    /**
     * This action text contains efficient_mode, the value of efficientModeKey, but the two are
     * different strings and do not compare equal.
     */
    public static final String efficientModeChangeAction = "action_efficient_mode_change";
    public static final String efficientKeyOpenKey = "intent_key_efficient_key_open";
    public static final String efficientExitAction = "action_efficient_exit";
    public static final String closePushTaskBannerAction = "action_close_push_task_banner";
    public static final String isMrgGroupKey = "isMrgGroup";

    public static final String oneText = "1";
    public static final int intZero3 = 0;
    public static final int intOne4 = 1;
    public static final int intTwo5 = 2;

    public static final String forwardEditModeKey = "intent_key_im_forward_edit_mode";

    public static final int intZero4 = 0;
    public static final int intOne5 = 1;
    public static final int intTwo6 = 2;

    public static final String conversationIdsKey = "conversation_ids";

    /**
     * 占位符
     */
    public static final String groupPayIdPlaceholder = "{groupPayId}";

    /**
     * This token and groupPayIdPlaceholder above appear verbatim in groupPayMiniAppUrl; as they
     * sit inside an already percent-encoded query, a value put in their place that contains & or =
     * would need encoding too, e.g. a=b as a%3Db.
     */
    public static final String creatorUidPlaceholder = "{creatorUid}";

    public static final String lastWeexFallbackVersionPrefKey = "pref_key_last_weex_need_fallback_version";


    public static final String itemIdKey = "itemId";

    public static final int intOne6 = 1;
    public static final int intTwo7 = 2;
    public static final int intThree3 = 3;
    public static final int intFour2 = 4;
    public static final int intFive2 = 5;
    public static final int intSix = 6;
    public static final int intSeven = 7;
    public static final int intEight2 = 8;
    public static final int intNine2 = 9;
    public static final int intTen = 10;
    public static final int intEleven = 11;
    public static final int intTwelve2 = 12;
    public static final int intThirteen2 = 13;
    public static final int intFifteen = 15;
    public static final int intSixteen = 16;
    public static final int intSeventeen = 17;
    public static final int intEighteen = 18;
    public static final int intNineteen = 19;
    public static final int intTwenty = 20;
    public static final int intTwentyOne = 21;
    public static final int intTwentyTwo = 22;
    public static final int intTwentyThree = 23;

    /**
     * intNineteen2, intTwenty2 and intTwentyOne2 repeat the values of intNineteen, intTwenty and
     * intTwentyOne just above.
     */
    public static final int intNineteen2 = 19;
    public static final int intTwenty2 = 20;
    public static final int intTwentyOne2 = 21;
    public static final int intTwentyFour = 24;

    public static final String senderIdentityKey = "senderIdentity";

    public static final String dingBizTypeKey = "dingBizType";

    public static final String groupSearchResultSelectedAction = "action_group_search_result_selected";
    public static final String groupSelectionDoLogicKey = "intent_key_group_selection_do_logic";

    /**
     * The value is held as a String, so it matches only this exact text; an int 300002 must be
     * turned into text before comparing.
     */
    public static final String appCodeId = "300002";
    public static final String isNewTaskKey = "im_intent_key_is_new_task";
    public static final String moveTaskToBackAction = "im_action_move_task_to_back";
    public static final int intZero5 = 0;
    public static final int intOne7 = 1;
    public static final int intTwo8 = 2;
    public static final int intZero6 = 0;
    public static final int intOne8 = 1;
    public static final int intTwo9 = 2;
    public static final int intThree4 = 3;
    public static final int imValue9 = 9;

    /**
     * The inner query value is percent-encoded, with %3D for '=' and %26 for '&', so cid and
     * reqMoneyId stay inside the single query parameter instead of becoming top-level ones; {cid}
     * and {reqMoneyId} are the tokens named by cidPlaceholder and reqMoneyIdPlaceholder below.
     */
    public static final String payRequestMiniAppUrl =
            "exampleapp://client.example/action/open_mini_app?miniAppId=YOUR_MINI_APP_ID&query=cid%3D{cid}%26reqMoneyId%3D{reqMoneyId}&ddMode=push&source=trial&version=35431";

    /**
     * This template is built the same way, with page encoded as well (%2F for '/'); its
     * {groupPayId} and {creatorUid} tokens match the two placeholder constants above.
     */
    public static final String groupPayMiniAppUrl =
            "exampleapp://client.example/action/open_mini_app?miniAppId=YOUR_MINI_APP_ID&query=groupPayId%3D{groupPayId}%26creatorUid%3D{creatorUid}&page=pages%2Fdetail%2Fhome&ddMode=push&source=trial&version=35431";

    /**
     * No token is substituted here: the URL ends in cid=, so the value goes straight after it; for
     * example, appending abc gives …&cid=abc.
     */
    public final static String grayPayIntroduceUrl = "https://tms.app.example/markets/app/graypayintroduce?wh_ttid=phone&cid=";

    public static final String cidPlaceholder = "{cid}";

    public static final String reqMoneyIdPlaceholder = "{reqMoneyId}";

    public final static String conversationFilterKey = "conversation_filter";

    /**
     * imValue5 repeats intFive and intFive2, and imValue6 repeats intSix.
     */
    public final static int imValue5 = 5;
    public final static int imValue6 = 6;

    public static final String allMembersCanCreateMcsConfKey = "allMembersCanCreateMcsConf";


    public static final String bizTagKey = "intent_key_biz_tag";
    public static final String groupNickKey = "intent_key_group_nick";
    public static final int intTwentyFive = 25;
    public static final int intTwentySix = 26;

    public final static String inputContentKey = "intent_key_input_content";

    public static final String cardVersionKey = "cardVersion";

    public static final int intOne9 = 1;
    /**
     * biz_custom_title is a different text from customTitleKey's custom_title, so the two keys do
     * not share values.
     */
    public static final String bizCustomTitleKey = "biz_custom_title";
    public static final String bizCustomActionUrlKey = "biz_custom_action_url";

    public static final int intZero7 = 0;

    public static final String quickReplyMarkdownAction = "im_action_quick_reply_markdown";

    public static final String shareSingleImageUseUriKey = "intent_key_share_single_image_use_uri";

    public static final int intOne10 = 1;

    /**
     * These three strings share the chat_ prefix and differ only in the last word, so an equals
     * test selects exactly one of them.
     */
    public static final String chatPicType = "chat_pic";
    public static final String chatLinkType = "chat_link";
    public static final String chatFileType = "chat_file";

    public static final String selectedCancelKey = "intent_key_selected_cancel";

    public static final String videoMessageClickAction = "im_action_video_message_click";

    public static final String loadingStateKey = "loading_state";

    public static final int intOne11 = 1;
    public static final int intTwo10 = 2;

    public static final String ownerFlagKey = "owner_flag";

    public static final String showContactKey = "k_show_contact";
    public static final String showMyGroupsKey = "k_show_my_groups";
    public static final String showSearchKey = "k_show_search";
    public static final String dynamicDefaultEmotionReadyAction = "intent_action_dynamic_default_emotion_ready";
    /**
     * These two texts mix an sp_ prefix with camelCase; lookups are case-sensitive, so the exact
     * casing must be kept.
     */
    public static final String mediaAuthUrlPrefKey = "sp_mediaAuthUrl";
    public static final String picStatusPrefKey = "sp_picStatus";

    /**
     * valueOf looks a constant up by its name, such as SESSION_PAGE_PULL_DOWN, not by its from
     * text, so turning "homepage_pull_down" back into a constant takes a loop over values()
     * comparing from.
     */
    public enum IntelligentSecretaryFrom {
        WORK_STATUS_DETAIL_BOTTOM("state_detail_bottom"),//工作状态详情底部入口
        SESSION_PAGE_PULL_DOWN("homepage_pull_down"),//快捷操作入口-下滑主页
        SESSION_PAGE_SEARCH_AREA("search_box_area");//快捷操作入口-搜索区域

        /**
         * The field is set once by the constructor and is final, so each constant's text cannot
         * change after the enum is initialized.
         */
        public final String from;

        /**
         * The private modifier adds nothing, as Java already makes enum constructors private; the
         * constructor runs once for each of the three constants when the enum is first
         * initialized.
         */
        private IntelligentSecretaryFrom(String from) {
            this.from = from;
        }
    }

    public static final String confirmFetcherKey = "confirm_fetcher";

    public static final String searchModeEnabledKey = "search_mode_enabled";

    public static final String isHomeSessionKey = "is_home_session";

    /**
     * code900 through code908 are nine consecutive values, one per line.
     */
    public static final int code900 = 900;
    public static final int code901 = 901;
    public static final int code902 = 902;
    public static final int code903 = 903;
    public static final int code904 = 904;
    public static final int code905 = 905;
    public static final int code906 = 906;
    public static final int code907 = 907;
    public static final int code908 = 908;
    public static final int code1000 = 1000;
    public static final int code1101 = 1101;

    public static final int code1300 = 1300;
    public static final String msgListScrollToAction = "action_msg_list_scroll_to";
    public static final String keyIsToBottom = "key_is_to_bottom";

    public static final int code1203 = 1203;
    public static final int code1212 = 1212;
    public static final int code1500 = 1500;
    public static final int code1600 = 1600;
}
