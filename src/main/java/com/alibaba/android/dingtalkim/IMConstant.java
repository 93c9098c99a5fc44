/*
 * Collects the IM module's fixed strings and numbers: page URLs made by appending private paths to
 * one private host string, keys for intent extras, message extensions and preferences, broadcast
 * action names, flag values and numeric codes. Two small enums turn stored text back into enum
 * constants, and their lookup methods are the only behaviour. Every field is static final, and
 * String fields set from literals or from joined literals are constant expressions. javac copies
 * those values into each class that reads them, so readers must be recompiled after a change.
 * Several names hold identical text, so the string, not the name, decides which entry is read.
 */
package com.alibaba.android.dingtalkim;

/**
 * Only static members and nested enums are declared, so everything is reached through the class
 * name and an instance would carry no state.
 */
public class IMConstant {

    /**
     * Private, and only used here as the left half of the public URL fields, which join it to a
     * path by plain concatenation with no separator inserted. It has no trailing slash, so each
     * path must begin with one. Joining it to "/im/forward.html" gives the host text followed
     * directly by that path. Editing this value moves every hostUrl-based URL at once, but not the
     * absolute URLs written out in full further down.
     */
    private static final String hostUrl = "https://qr.dingtalk.com";

    /**
     * Public, unlike the other paths, so a link's path part can be matched against it.
     * conversationPageUrl is built from this same field, which keeps the path and the full URL
     * identical in their shared part.
     */
    public static final String conversationPagePath = "/page/conversation";

    /**
     * The private paths from here on can only be reached through the public URL fields that join
     * them to hostUrl. Every one starts with a slash. Most end in .html, while several under
     * /page/ and /action/ carry no extension, and since the joined URL is handled as text, adding
     * or dropping a suffix yields a different URL.
     */
    private static final String msgDetailsPath = "/msg_details.html";
    private static final String groupChatConfirmPath = "/group_chat_confirm.html";
    private static final String conversationSettingsPath = "/conversation/settings.html";
    private static final String singleChatSettingsPath = "/conversation/singlechat_settings.html";
    /**
     * The v2, language and show variants below all begin with this path's text minus ".html", so a
     * startsWith test on that shared stem matches all four settings pages, not just one.
     */
    private static final String chatConversationAiSettingsPath = "/conversation/chat_conversation_ai_settings.html";
    private static final String chatConversationAiSettingsV2Path = "/conversation/chat_conversation_ai_settings_v2.html";
    private static final String chatConversationAiSettingsLanguagePath = "/conversation/chat_conversation_ai_settings_language.html";
    private static final String chatConversationAiSettingsShowPath = "/conversation/chat_conversation_ai_settings_show.html";
    private static final String taoSingleChatSettingsPath = "/conversation/tao_singlechat_settings.html";
    private static final String conversationOwnerSettingsPath = "/conversation/conversation_owner_settings.html";
    private static final String publicSettingsPath = "/conversation/public_settings.html";
    private static final String groupRobotListPath = "/conversation/group_robot_list.html";
    private static final String robotSettingPath = "/conversation/robot_setting.html";
    private static final String addRobotPath = "/conversation/add_robot.html";
    private static final String addRobotCompletePath = "/conversation/add_robot_complete.html";
    private static final String robotsMarketPath = "/conversation/robots_market.html";
    private static final String robotMiddlePagePath = "/conversation/robot_middle_page.html";
    private static final String conversationSearchPath = "/page/conversation_search.html";
    /**
     * No .html suffix, like the other /page/ paths; the text is joined to hostUrl exactly as
     * written.
     */
    private static final String conversationTaoPath = "/page/conversation_tao";
    private static final String msgUnreadMemberPath = "/msg_unread_member.html";
    private static final String burnIntroPath = "/conversation/burn_intro.html";
    private static final String groupChatMemberPath = "/group_chat_member.html";
    private static final String groupChatMemberV2Path = "/group_chat_member_v2.html";
    private static final String groupConversationPath = "/group_conversation.html";
    private static final String mineGroupConversationPath = "/mine_group_conversation.html";
    /**
     * The /im/ paths that follow keep that folder as their first segment, so a test for the "/im/"
     * prefix after the host covers all of them together.
     */
    private static final String forwardPath = "/im/forward.html";
    private static final String screenshotSharePath = "/im/screenshot_share.html";
    private static final String announcePath = "/im/announce.html";
    private static final String announceEditPath = "/im/announce_edit.html";
    private static final String childrenListPath = "/im/children_list.html";
    private static final String parentConversationSettingPath = "/im/parent_conversation_setting.html";
    private static final String officePath = "/page/office";
    private static final String conversationCreateGuidePath = "/im/conversation_create_guide.html";
    private static final String avatarSettingPath = "/im/avatar_setting.html";
    private static final String groupNameSettingPath = "/im/group_name_setting.html";
    private static final String chooseEnterpriseGroupConversationPath = "/choose_enterprise_group_conversation.html";
    private static final String joinGroupConfirmPath = "/im/join_group_confirm.html";
    private static final String similarGroupConversationPath = "/page/similar_group_conversation";
    private static final String memberListPath = "/im/member_list.html";
    private static final String campusRecruitmentPath = "/im/campus_recruitment_and_internal.html";
    private static final String memberListOaAndInternalPath = "/page/member_list_oa_and_internal";
    private static final String memberSessionSettingsPath = "/im/member_session_settings.html";
    private static final String thirdPartySharePath = "/im/3rd_party_share.html";
    private static final String thirdPartyAuthPath = "/im/3rd_party_auth.html";
    /**
     * Sits at the root of the host rather than under a folder, so prefix tests on "/im/" or
     * "/page/" do not match it.
     */
    private static final String faceToFacePath = "/facetoface.html";

    // 表情
    private static final String emotionPreviewPath = "/im/emotion_preview";
    /**
     * The emotion paths mix conventions: preview has no suffix, store, download record, mine and
     * adjust sequence end in .html, and the page path lives under /page/ instead of /im/.
     */
    private static final String emotionStorePath = "/im/emotion_store.html";
    private static final String emotionDownloadRecordPath = "/im/emotion_download_record.html";
    private static final String emotionMinePath = "/im/emotion_mine.html";
    /**
     * Begins with the same "/im/emotion_mine" stem as emotionMinePath, so a startsWith test on
     * that stem matches both pages.
     */
    private static final String emotionMineAdjustSequencePath = "/im/emotion_mine_adjust_sequence.html";
    private static final String emotionPagePath = "/page/emotion";

    /**
     * Has no extension, unlike most /im/ paths; modifyGroupNickUrl inherits that form unchanged.
     */
    private static final String modifyGroupNickPath = "/im/modify_group_nick";
    private static final String albumPreviewPath = "/im/album_preview.html";
    private static final String fileshelperPagePath = "/page/fileshelper";
    private static final String fileshelperSettingsPath = "/fileshelper/settings.html";
    private static final String birthSettingPath = "/page/birth_setting";
    private static final String channelDetailPath = "/page/channeldetail";
    private static final String channelPath = "/page/channel";
    private static final String channelSettingPath = "/page/channelsetting";
    private static final String channelSessionPath = "/page/channelsession";
    /**
     * Group type selection and group creation both sit at the host root with .html suffixes,
     * alongside the other root-level pages such as group conversation and face-to-face.
     */
    private static final String groupTypeSelectPath = "/group_type_select.html";
    private static final String createGroupPath = "/create_group.html";
    /**
     * 升级为协作群
     */
    private static final String upgradeCooperativeGroupPath = "/action/upgrade_cooperative_group_internal";
    /**
     * 升级为服务群
     */
    private static final String upgradeServiceGroupPath = "/action/upgrade_service_group_internal";
    /**
     * 升级为内部群
     */
    private static final String upgradeInnerGroupPath = "/action/upgrade_inner_group_internal";
    /**
     * Shares the "_internal" ending with the three upgrade action paths above, though it lives
     * under /page/ rather than /action/.
     */
    private static final String removeMyAddedMembersPath = "/page/remove_my_added_members_internal";
    /**
     * The theme, preview and set paths all begin with "/page/chat_theme", so a startsWith test on
     * that stem matches all three pages.
     */
    private static final String chatThemePath = "/page/chat_theme.html";
    private static final String chatThemePreviewPath = "/page/chat_theme_preview.html";
    private static final String chatThemeSetPath = "/page/chat_theme_set.html";
    private static final String groupAdminInternalPath = "/conversation/group_admin_internal.html";
    private static final String groupRingSettingsPath = "/conversation/group_ring_settings.html";
    private static final String conversationAliasPath = "/page/conversation_alias.html";

    /**
     * Each public URL below is hostUrl followed directly by its path. Joining two constants is
     * itself a compile-time constant, so the value is fixed before the class loads. Every path is
     * declared above the URL that reads it, because Java rejects a forward reference by simple
     * name in a static field initialiser.
     */
    public static final String conversationTaoUrl = hostUrl + conversationTaoPath;
    public static final String msgUnreadMemberUrl = hostUrl + msgUnreadMemberPath;
    public static final String burnIntroUrl = hostUrl + burnIntroPath;
    public static final String groupChatMemberUrl = hostUrl + groupChatMemberPath;
    public static final String groupChatMemberV2Url = hostUrl + groupChatMemberV2Path;
    public static final String conversationPageUrl = hostUrl + conversationPagePath;
    public static final String groupConversationUrl = hostUrl + groupConversationPath;
    public static final String mineGroupConversationUrl = hostUrl + mineGroupConversationPath;
    public static final String forwardUrl = hostUrl + forwardPath;
    public static final String screenshotShareUrl = hostUrl + screenshotSharePath;
    /**
     * The page URL has no extension and sits under /page/, while the settings URL sits under its
     * own /fileshelper/ folder; the two share no common path prefix beyond the host.
     */
    public static final String fileshelperPageUrl = hostUrl + fileshelperPagePath;
    public static final String fileshelperSettingsUrl = hostUrl + fileshelperSettingsPath;

    public static final String birthSettingUrl = hostUrl + birthSettingPath;

    public static final String announceUrl = hostUrl + announcePath;
    public static final String announceEditUrl = hostUrl + announceEditPath;
    public static final String childrenListUrl = hostUrl + childrenListPath;

    public static final String parentConversationSettingUrl = hostUrl + parentConversationSettingPath;

    /**
     * The guide, avatar, group name, member list and session settings URLs below all sit under the
     * "/im/" folder, so their paths share that prefix.
     */
    public static final String conversationCreateGuideUrl = hostUrl + conversationCreateGuidePath;
    public static final String avatarSettingUrl = hostUrl + avatarSettingPath;
    public static final String groupNameSettingUrl = hostUrl + groupNameSettingPath;
    public static final String memberListUrl = hostUrl + memberListPath;
    public static final String campusRecruitmentUrl = hostUrl + campusRecruitmentPath;
    /**
     * Built from a path under /page/ without a suffix, unlike the /im/ .html member list URL just
     * above.
     */
    public static final String memberListOaAndInternalUrl = hostUrl + memberListOaAndInternalPath;
    public static final String memberSessionSettingsUrl = hostUrl + memberSessionSettingsPath;

    public static final String thirdPartyShareUrl = hostUrl + thirdPartySharePath;
    public static final String thirdPartyAuthUrl = hostUrl + thirdPartyAuthPath;

    /**
     * Holds "im" with no slashes, unlike the paths above, so it names a single segment rather than
     * a path prefix. imTag and imValue hold the same text, so String.equals treats all three
     * alike.
     */
    public static final String imPathSegment = "im";

    /**
     * These category URLs write their paths inline instead of through private path fields; the
     * result is the same plain join of hostUrl and a slash-led path.
     */
    public static final String categoryManagerUrl = hostUrl + "/category_manager.html";
    public static final String categorySessionUrl = hostUrl + "/category_session.html";
    /**
     * Its file name ends with the same "category_session.html" as categorySessionUrl, so an
     * endsWith test on that name without the leading slash matches both URLs.
     */
    public static final String groupChatCategorySessionUrl = hostUrl + "/group_chat_category_session.html";
    public static final String categorySettingUrl = hostUrl + "/category_setting.html";
    public static final String categoryContainSessionUrl = hostUrl + "/category_contain_session.html";
    public static final String categoryNoDisturbSettingUrl = hostUrl + "/category_no_disturb_setting.html";

    public static final String similarGroupConversationUrl = hostUrl + similarGroupConversationPath;
    /**
     * The theme URLs come from the three paths sharing the "/page/chat_theme" stem; comparing full
     * URLs with equals tells them apart, while a prefix test on the stem does not.
     */
    public static final String chatThemeUrl = hostUrl + chatThemePath;

    public static final String chatConversationAiSettingsUrl = hostUrl + chatConversationAiSettingsPath;

    public static final String chatConversationAiSettingsV2Url = hostUrl + chatConversationAiSettingsV2Path;

    public static final String chatConversationAiSettingsLanguageUrl = hostUrl + chatConversationAiSettingsLanguagePath;

    public static final String chatConversationAiSettingsShowUrl = hostUrl + chatConversationAiSettingsShowPath;

    public static final String chatThemePreviewUrl = hostUrl + chatThemePreviewPath;
    public static final String chatThemeSetUrl = hostUrl + chatThemeSetPath;

    public static final String removeMyAddedMembersUrl = hostUrl + removeMyAddedMembersPath;
    public static final String groupAdminInternalUrl = hostUrl + groupAdminInternalPath;
    public static final String groupRingSettingsUrl = hostUrl + groupRingSettingsPath;
    public static final String albumPreviewUrl = hostUrl + albumPreviewPath;

    public static final String conversationAliasUrl = hostUrl + conversationAliasPath;

    /**
     * Three separate keys sharing only the "to_" prefix; a value written under one is never
     * returned for another.
     */
    public static final String toPageKey = "to_page";
    public static final String toChatKey = "to_chat";
    public static final String toCalendarKey = "to_calendar";

    /**
     * Plain labels compared as text. cMailTag is the only mixed-case one, so it matches only its
     * exact casing unless a caller compares with equalsIgnoreCase.
     */
    public static final String imTag = "im";
    public static final String cMailTag = "CMail";

    public static final String imRobotTag = "imrobot";

    /**
     * A lower-case label; safeImTag further down is a different string, so the two never compare
     * equal.
     */
    public static final String cryptoTag = "crypto";

    public static final String faceToFaceUrl = hostUrl + faceToFacePath;

    public static final String chooseEnterpriseGroupConversationUrl = hostUrl + chooseEnterpriseGroupConversationPath;

    public static final String joinGroupConfirmUrl = hostUrl + joinGroupConfirmPath;

    /**
     * Built from a suffix-less /page/ path, so the joined URL has no extension.
     */
    public static final String officeUrl = hostUrl + officePath;
    public static final String groupTypeSelectUrl = hostUrl + groupTypeSelectPath;
    public static final String createGroupUrl = hostUrl + createGroupPath;

    /**
     * The three upgrade URLs point under /action/ rather than /page/ and end in "_internal"; each
     * is a separate constant and none is a prefix of another.
     */
    public static final String upgradeCooperativeGroupUrl = hostUrl + upgradeCooperativeGroupPath;
    public static final String upgradeServiceGroupUrl = hostUrl + upgradeServiceGroupPath;
    public static final String upgradeInnerGroupUrl = hostUrl + upgradeInnerGroupPath;
    public static final String emotionPreviewUrl = hostUrl + emotionPreviewPath;
    public static final String emotionStoreUrl = hostUrl + emotionStorePath;
    public static final String emotionDownloadRecordUrl = hostUrl + emotionDownloadRecordPath;
    public static final String emotionMineUrl = hostUrl + emotionMinePath;
    public static final String emotionMineAdjustSequenceUrl = hostUrl + emotionMineAdjustSequencePath;
    public static final String emotionPageUrl = hostUrl + emotionPagePath;

    public static final String modifyGroupNickUrl = hostUrl + modifyGroupNickPath;
    public static final String channelDetailUrl = hostUrl + channelDetailPath;
    public static final String channelUrl = hostUrl + channelPath;
    public static final String channelSettingUrl = hostUrl + channelSettingPath;
    public static final String channelSessionUrl = hostUrl + channelSessionPath;

    /**
     * Inline path under a /ding/ folder, the only URL here using that folder.
     */
    public static final String dingHomeUrl = hostUrl + "/ding/home.html";

    /**
     * These three URLs sit under the same /conversation/ folder as the settings and robot pages,
     * so they share that prefix after the host.
     */
    public static final String messageRecipientSelectResultUrl = hostUrl + "/conversation/message_recipient_select_result.html";
    public static final String conversationLinksUrl = hostUrl + "/conversation/conversation_links.html";
    public static final String chatListDetailUrl = hostUrl + "/conversation/chat_list_detail.html";

    public static final String efficientDetailUrl = hostUrl + "/efficient_detail.html";
    public static final String efficientIntroUrl = hostUrl + "/efficient_intro.html";

    /**
     * Holds the same text as superGroupValue further down, so either name can stand in an equals
     * comparison with the same result.
     */
    public static final String superGroupKey = "superGroup";
    /**
     * Flags stored as the strings "1" and "0" rather than ints. A stored value is matched by
     * String.equals, so the int 1, or text such as "true", matches neither flag.
     */
    public static final String groupBillAuthorityEnabled = "1";
    public static final String groupBillAuthorityKey = "groupBillAuthority";
    public static final String groupBillAuthorityDisabled = "0";
    /**
     * A one-character "1" like several other flags here; sharing a value is harmless because it is
     * always read under its own key, the group bill pref key below.
     */
    public static final String billAppClickedValue = "1";
    public static final String groupBillAppClickedPrefKey = "pref_key_group_bill_app_clicked";

    /**
     * The mode flags for this key are ints, unlike the string flags used elsewhere. A value kept
     * as text needs parsing first: Integer.parseInt("1") yields modeOn, and "0" yields modeOff.
     */
    public static final String avatarSettingModePrefKey = "avatar_setting_mode";
    public static final int modeOff = 0;
    public static final int modeOn = 1;

    /**
     * Each marker is wrapped in underscores and holds its word twice around "===", which keeps it
     * from matching ordinary message text and also keeps the two markers from containing each
     * other.
     */
    public static final String repacketsMarker = "_repackets===repackets_";
    public static final String billsMarker = "_bills===bills_";

    public static final String conversationSchemeKey = "conversation_scheme";

    /**
     * The three share keys share the "share_origin_" prefix and carry an origin's id, icon and
     * name as separate entries.
     */
    public static final String shareOriginIdKey = "share_origin_id";
    public static final String shareOriginIconKey = "share_origin_icon";
    public static final String shareOriginNameKey = "share_origin_name";

    /**
     * The source type and source UA keys are two entries; sourceFromEnabled is the string "1",
     * compared with equals.
     */
    public static final String sourceFromTypeKey = "source_from_type";
    public static final String sourceFromUaKey = "source_from_ua";
    public static final String sourceFromEnabled = "1";

    public static final String serviceGroupCopywritingInfoKey = "serviceGroupCopywritingInfo";
    /**
     * Ordered ints: none is 0, one is 1, max is 99. A check that a count lies between none and max
     * inclusive admits 100 values, 0 through 99.
     */
    public static final int copyOptionNone = 0;
    public static final int copyOptionOne = 1;
    public static final int copyOptionMax = 99;

    /**
     * Kept as the string "4", so only equals("4") matches it; the int 4 or the text "04" do not.
     */
    public static final String targetType4 = "4";

    /**
     * The provider key holds the same text as msgTransProviderPrefKey further down, so both names
     * reach one entry.
     */
    public static final String msgTransOriginalKey = "msg_trans_original";
    public static final String msgTransProviderKey = "msg_trans_provider";

    public static final String transLanguageKey = "trans_language";

    /**
     * chat_id in snake case; chatIdCamelKey further down holds "chatId" and is a different key,
     * since keys compare by exact text.
     */
    public static final String pConversationKey = "p_conversation";
    public static final String chatIdKey = "chat_id";

    /**
     * The button and setting app id keys share the "_app_ids" ending; setting_app_new is a
     * separate entry, not an element of either list.
     */
    public static final String aidsKey = "aids";
    public static final String buttonAppIdsKey = "button_app_ids";
    public static final String settingAppIdsKey = "setting_app_ids";
    public static final String settingAppNewKey = "setting_app_new";
    public static final String draftMsgIdKey = "draft_msg_id";
    public static final String draftTypeKey = "draft_type";

    /**
     * The two status values must match exactly what was stored earlier; changing either text makes
     * previously stored values match neither.
     */
    public static final String richTextDraftStatusKey = "rich_text_draft_status";
    public static final String richTextDraftStatusExistValue = "rich_text_draft_status_exsit";
    public static final String richTextDraftStatusNotExistValue = "rich_text_draft_status_not_exsit";

    // 默认头像缓存
    public static final String imDefaultAvatarsCacheKey = "im_default_avatars_cache";
    /**
     * Its text extends the cache key's with "_time_stamp", so a prefix scan over stored names for
     * the cache key would also return this time-stamp entry.
     */
    public static final String imDefaultAvatarsCacheTimeKey = "im_default_avatars_cache_time_stamp";

    public static final String avatarKey = "avatar";
    /**
     * Holds the same text as useEnterpriseIconFlagKey further down, so writing under either name
     * sets one shared entry.
     */
    public static final String useEnterpriseIconKey = "use_enterprise_icon";
    public static final String enterpriseNameKey = "enterprise_name";
    public static final String enterpriseNameSuffixIconResIdKey = "enterprise_name_suffix_icon_res_id";
    public static final String enterpriseIconKey = "enterprise_icon";

    /**
     * The burn chat, broadcast result and request code keys below are separate entries with
     * snake-case text.
     */
    public static final String hideBurnChatEnterKey = "hide_burn_chat_enter";
    public static final String sendResultByBroadcastKey = "send_result_by_broadcast";
    public static final String requestCodeKey = "request_code";

    public static final String iconKey = "icon";
    public static final String useEnterpriseIconFlagKey = "use_enterprise_icon";

    /**
     * Enabled is "1" and disabled is "0", both strings; any other stored text matches neither
     * flag.
     */
    public static final String groupDefaultIconKey = "groupDefaultIcon";
    public static final String groupDefaultIconEnabled = "1";
    public static final String groupDefaultIconDisabled = "0";

    /**
     * 1000 milliseconds, one second per poll. It is an int, so adding it to a long time value
     * widens it without overflow.
     */
    public static final int pollIntervalMs = 1000;

    /**
     * cidKey, cidShortKey and cidIntentKey all hold "cid", so any of the three reads the same
     * entry.
     */
    public static final String cidKey = "cid";
    public static final String corpIdKey = "corpId";

    /**
     * messageId, mid, agentId and id are four distinct keys; "mid" is not a short form that
     * matches "messageId".
     */
    public static final String messageIdKey = "messageId";
    public static final String midKey = "mid";
    public static final String agentIdKey = "agentId";
    public static final String idKey = "id";

    /**
     * "uid" and "uids" differ by one letter; since keys compare by exact text, one never reads the
     * other's value.
     */
    public static final String uidKey = "uid";
    public static final String uidsKey = "uids";

    public static final String entranceIdKey = "entranceId";
    public static final String oidKey = "oid";
    public static final String sceneKey = "scene";
    public static final String titleKey = "title";
    public static final String draftKey = "draft";

    /**
     * "emotion" is also the text of emotionPlainKey, emotionJsonKey and emotionTypeValue, so all
     * four names compare equal.
     */
    public static final String emotionKey = "emotion";
    /**
     * Same text as msgIdIntentKey further down; both address one entry.
     */
    public static final String msgIdKey = "msgId";
    public static final String chatIdCamelKey = "chatId";

    /**
     * back_to_mainpage is snake case, while the keys from "from" onward are camel case; each must
     * be used with exactly this casing.
     */
    public static final String backToMainpageKey = "back_to_mainpage";
    public static final String fromKey = "from";
    public static final String customTitleKey = "customTitle";
    public static final String hideAllGroupTipsKey = "hideAllGroupTips";
    public static final String hideOrgSortKey = "hideOrgSort";
    public static final String openSnapChatKey = "openSnapChat";
    /**
     * The title, message and positive-text keys carry the three parts of one alert as separate
     * entries.
     */
    public static final String addFriendAlertTitleKey = "addFriendAlertTitle";
    public static final String addFriendAlertMessageKey = "addFriendAlertMessage";
    public static final String addFriendAlertPositiveTextKey = "addFriendAlertPositiveText";
    public static final String hideAddFriendButtonKey = "hideAddFriendButton";
    /**
     * The enabled value is the string "1", so a stored "true" does not count as enabled.
     */
    public static final String reactionCardKey = "reaction_card";
    public static final String reactionCardEnabled = "1";
    public static final String redEnvelopeReadedKey = "redEnvelopeReaded";
    public static final String redEnvelopeReadedFlag = "1";
    /**
     * Like, comment and read counts sit under three keys with the common "reaction_" prefix and
     * are read independently.
     */
    public static final String reactionLikeCountKey = "reaction_like_count";
    public static final String reactionCommentCountKey = "reaction_comment_count";
    public static final String reactionReadCountKey = "reaction_read_count";
    /**
     * All lower case; "reportId" in camel case would be a different key.
     */
    public static final String reportIdKey = "reportid";
    public static final String reportExtensionKey = "report_extension";
    public static final String expTitleKey = "expTitle";
    public static final String reactionActionKey = "reaction_action";
    public static final String commentKey = "comment";
    /**
     * safetyFlag is the string "1", compared by equals.
     */
    public static final String safetyAppIdKey = "safety_app_id";
    public static final String safetyPriorityKey = "safety_priority";
    public static final String safetyFlag = "1";
    public static final String openRobotKey = "open_robot";
    /**
     * sessionOpenAsOldFlag is "1" as text.
     */
    public static final String sessionOpenAsOldKey = "session_open_as_old";
    public static final String sessionOpenAsOldFlag = "1";
    public static final String msgCommentLikeKey = "msg_comment_like";
    /**
     * The string form of -1. Integer.parseInt on it returns -1, equal to minusOneCode further
     * down, while equals against the int never matches.
     */
    public static final String minusOneValue = "-1";
    /**
     * Kept as text; comparing it with a numeric code needs a parse first, and 14020011 fits in an
     * int.
     */
    public static final String errorCode14020011 = "14020011";

    /**
     * Maps the stored strings "0" and "1" to two constants. getValue and fromValue round-trip for
     * both: FIRST_DD gives "0", and fromValue("0") returns FIRST_DD.
     */
    public enum ENCRYPT_SEQUENCE {
        FIRST_DD("0"),
        FIRST_THIRD_PARTY("1");

        /**
         * Set once by the constructor and never changed, so each constant always reports the same
         * string.
         */
        private final String value;

        private ENCRYPT_SEQUENCE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Any text other than "0" or "1" falls to FIRST_DD, so fromValue("2") returns FIRST_DD,
         * and storing its getValue would then write "0". A null argument throws
         * NullPointerException, because a switch on a null String does.
         */
        public static ENCRYPT_SEQUENCE fromValue(String value) {
            switch (value) {
                case "0":
                    return FIRST_DD;
                case "1":
                    return FIRST_THIRD_PARTY;
                default:
                    return FIRST_DD;
            }
        }
    }

    public static final String mdContextOriginKey = "md_context_origin";

    public static final String messageExtensionCallbackKey = "message_extension_callback";
    public static final String thumbIdInvalidKey = "thumb_id_invalid";
    public static final String thumbIdInvalidFlag = "1";

    public static final String tagKey = "tag";
    public static final String dtEmotionPrefix = "dt_emotion";
    public static final String imGifEmotionFirstSeenPrefKey = "pref_key_im_gif_emotion_first_seen";
    public static final String showHongbaoRedKey = "show_hongbao_red";
    public static final String showEmotionRedKey = "show_emotion_red";
    public static final String emotionStoreIconFirstShowKey = "emotion_store_icon_first_show";
    public static final String emotionSearchIconFirstShowKey = "emotion_search_icon_first_show";
    public static final String threadGroupLinksDealKey = "thread_group_links_deal";

    /**
     * Maps the lower-case strings "base" and "gif" to two constants; value returns the same string
     * the constant was built with.
     */
    public enum ParamEmotionType {
        BASE("base"),
        GIF("gif");

        private final String mValue;

        ParamEmotionType(String value) {
            this.mValue = value;
        }

        public String value() {
            return mValue;
        }

        /**
         * Walks the array that values() returns and returns the first constant whose text equals
         * the argument, case-sensitive. convert("gif") gives GIF, while convert("GIF") and
         * convert(null) return null, because equals(null) is false. Callers must handle a null
         * result.
         */
        public static ParamEmotionType convert(String value) {
            ParamEmotionType[] types = values();
            for (ParamEmotionType type : types) {
                if (type.value().equals(value)) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Two int caps, 50 and 30; nothing here ties either to a particular list.
     */
    public static final int maxCountFifty = 50;
    public static final int maxCountThirty = 30;

    /**
     * Camel-case values. Three end in "Group" and three in "ConversationDetail", and
     * normalGroupValue further down follows the same "Group" form.
     */
    public static final String globalGroupValue = "globalGroup";
    public static final String depGroupValue = "depGroup";
    public static final String innerGroupValue = "innerGroup";
    public static final String allMemberConversationDetailValue = "allMemberConversationDetail";
    public static final String departmentConversationDetailValue = "departmentConversationDetail";
    public static final String innerConversationDetailValue = "innerConversationDetail";

    /**
     * The "pref_key_" prefix here is shared by many preference names below; they are distinct only
     * after that prefix.
     */
    public static final String highlyActiveUserPrefKey = "pref_key_highly_active_user";

    public static final String groupSubTitleKey = "groupSubTitle";

    public static final String cardIdKey = "card_id";

    /**
     * imRichTextValue begins with imValue's text, so startsWith("im") is true for both while
     * equals tells them apart.
     */
    public static final String imValue = "im";
    public static final String imRichTextValue = "im_rich_text";

    public static final String taoSingleChatSettingsUrl = hostUrl + taoSingleChatSettingsPath;
    /**
     * userOwnnessFlag is the string "1" and is compared with equals.
     */
    public static final String userOwnnessFlag = "1";
    public static final String userOwnnessOTOAutoReplyKey = "userOwnnessOTOAutoReply";
    public static final String userOwnnessGroupAutoReplyKey = "userOwnnessGroupAutoReply";
    /**
     * Same text as disableReadPrefKey further down, so one entry serves both names.
     */
    public static final String disableReadKey = "disableRead";
    /**
     * "true" in lower case. equals is case-sensitive, so "True" fails it, while
     * Boolean.parseBoolean("True") returns true; trueValue further down holds the same text.
     */
    public static final String trueString = "true";
    public static final String showForwardDialogKey = "intent_key_show_forward_dialog";
    /**
     * Split over two lines only for width; it is one literal.
     */
    public static final String domainSettingDisableItemIdsKey
            = "intent_key_domain_setting_disable_item_ids";

    public static final String orgNameKey = "org_name";
    /**
     * Same text as superGroupKey above; superGroupFlag is "1".
     */
    public static final String superGroupValue = "superGroup";
    public static final String superGroupFlag = "1";

    public static final String nameTagsKey = "nameTags";
    public static final String disableMemberPermissionSettingsKey = "disableMemberPermissionSettings";
    /**
     * Same text as allKey further down.
     */
    public static final String allValue = "all";
    public static final String atAllPermissionKey ="atAllPermission";
    public static final String groupAdminPermissionKey = "groupAdminPermission";

    public static final String disableReadPrefKey = "disableRead";
    public static final String joinGroupVerificationKey = "joinGroupVerification";

    /**
     * Both keys share the "key_enable_" prefix; the broadcast action after them uses an "action_"
     * prefix, as do other actions here.
     */
    public static final String enableAddCustomCategoryKey = "key_enable_add_custom_category";
    public static final String enableSetConvFoldTimeKey = "key_enable_set_conv_fold_time";
    public static final String categorySortOrderChangedAction = "action_category_sort_order_changed";
    public static final String joinGroupAutoRemindKey = "joinGroupAutoRemind";

    /**
     * An absolute URL written in full, not joined to hostUrl, so editing hostUrl leaves it
     * unchanged.
     */
    public static final String defaultAvatarPngUrl =
            "https://static.dingtalk.com/media/lALOBxwS-c0CgM0BaA_360_640.png";

    /**
     * An int literal widened to long. It fits in int, so no L suffix is needed; a literal above
     * 2147483647 would need one.
     */
    public static final long codeLong749507136 = 749507136;
    /**
     * The "identifiy" spelling is part of the stored name, and a lookup must use this exact text.
     */
    public static final String identifyChatAddMembersPrefKey = "im_identifiy_chat_add_members";

    public static final long codeLong540577057 = 540577057;

    public static final String settingSchemeKey = "setting_scheme";

    public static final String pushValue = "push";

    /**
     * Keyed by this name in preference storage; the value's meaning is left to whatever writes it.
     */
    public static final String imgPreDownloadLastAccessTimePrefKey = "img_pre_download_last_access_time";
    public static final String welcomeNewMembersKey = "welcomeNewMembers";
    /**
     * The two banner keys begin with "k_" instead of "pref_key_", so a scan for names with the
     * "pref_key_" prefix would miss them.
     */
    public static final String homeBannerClosedConfIdKey = "k_home_banner_closed_conf_id";
    public static final String homeBannerClosedConfControlIdKey = "k_home_banner_closed_conf_control_id";
    public static final String imageUrlKey = "key_image_url";
    public static final String groupAssistGuideNotClickedPrefKey = "pref_key_group_assist_guide_not_clicked";
    public static final String groupPluginGuideNotClickedPrefKey = "pref_key_group_plugin_guide_not_clicked";
    public static final String groupMemberNotClickedPrefKey = "pref_key_group_member_not_clicked";
    public static final String setGroupRoleNotClickedPrefKey = "pref_key_set_group_role_not_clicked";
    /**
     * A broadcast action; a receiver filters on this exact text, so a change must be mirrored
     * wherever it is sent or registered.
     */
    public static final String refreshSettingRedDotAction = "intent_action_refresh_setting_red_dot";
    public static final String groupRoleGuideNotClickedPrefKey = "pref_key_group_role_guide_not_clicked";

    public static final String videoRedPacketNotClickedPrefKey = "pref_key_video_red_packet_not_clicked";

    /**
     * Video metadata keys in camel case; "videoURL" ends in upper case and must be matched that
     * way.
     */
    public static final String videoUrlKey = "videoURL";
    public static final String coverImageKey = "coverImage";
    public static final String widthKey = "width";
    public static final String heightKey = "height";
    public static final String durationKey = "duration";

    /**
     * Upper case with an underscore, unlike its snake-case neighbours; lookup is case-sensitive.
     */
    public static final String imagePathKey = "IMAGE_PATH";

    public static final String chatInputNeedCheckPermissionPrefKey = "pref_key_chat_input_need_check_permission";

    public static final String replyMessageObjectKey = "intent_key_reply_message_object";

    public static final String richTextDraftMessageIdKey = "intent_key_rich_text_draft_message_id";

    /**
     * Bubble, reply button and highlight are separate keys with no shared prefix.
     */
    public static final String messageBubbleKey = "message_bubble";
    public static final String replyButtonKey = "reply_button";
    public static final String highlightKey = "highlight";

    public static final String openJoinGroupKey = "openJoinGroup";

    /**
     * Built from a /conversation/ path like the other settings pages, so it shares that folder
     * after the host.
     */
    public static final String conversationOwnerSettingsUrl = hostUrl + conversationOwnerSettingsPath;


    /**
     * Same text as domainNameKey further down, so both names read one entry.
     */
    public static final String domainKey = "domain";
    public static final String crossDomainKey = "cross_domain";
    public static final String extLabelsKey = "ext_labels";
    public static final String settingBanKey = "setting_ban";

    public static final String msgTypeKey = "msg_type";
    public static final String commonConfigKey = "common_config";
    public static final String customPropertiesKey = "custom_properties";

    /**
     * The domain choose-group key begins with "intent_key_"; the two onebox keys after it use
     * camel case.
     */
    public static final String domainEnableChooseGroupKey = "intent_key_domain_enable_choose_group";
    public static final String oneboxTopAvailableKey = "oneboxTopAvailable";
    public static final String oneboxTopStatusKey = "oneboxTopStatus";

    /**
     * oneboxFlagOne is "1" as a string.
     */
    public static final String oneboxFlagOne = "1";

    /**
     * The onebox exception action is a broadcast name compared as exact text; localVersion and
     * serverVersion are separate keys.
     */
    public static final String oneBoxExceptionAction = "action_one_box_exception";
    public static final String localVersionKey = "localVersion";
    public static final String serverVersionKey = "serverVersion";

    /**
     * liveValue is the bare word "live"; the refresh action string begins with it but is a
     * different value.
     */
    public static final String liveValue = "live";
    public static final String refreshLiveAndroidAction = "refresh_live_android";


    public static final String displayTypeKey = "displayType";
    /**
     * Display values "0" and "1" are strings; equals against an int never matches.
     */
    public static final String displayZero = "0";
    public static final String displayOne = "1";
    public static final String goodNewsTagKey = "goodNewsTag";
    public static final String goodNewsValue = "goodNews";

    public static final String oneBoxRemovedAction = "intent_action_one_box_removed";

    public static final String unreadListPageKey = "unread_list_page";

    /**
     * An Android package name. The three broadcast actions further down begin with this text plus
     * a dot, giving them one shared namespace.
     */
    public static final String rimetPackageName = "com.alibaba.android.rimet";

    /**
     * Group role id, "at my role" flag and avatar scheme are separate snake-case keys.
     */
    public static final String groupRoleIdKey = "group_role_id";
    public static final String isAtMyRoleKey = "is_at_my_role";
    public static final String avatarSchemeKey = "avatar_scheme";

    public static final String officialAccountValue = "officialAccount";

    public static final String sendOriginFileKey = "send_origin_file";

    /**
     * Kept as strings, so they compare with equals against text codes; the int codes further down
     * are a different type and never equal them.
     */
    public static final String code400 = "400";
    public static final String code408 = "408";

    /**
     * Upper case, so a case-sensitive equals rejects "ding".
     */
    public static final String dingValue = "DING";
    public static final String encodedDataValue = "+UZ6M0FS3mjWCABWsrVM2WQcLmHmCLnqQob+zshrjGnducqI1rF42QDzUCWoLDeFF73CXJed2QldlvvpGBI79rfpaTT8+0gB//ffGDuPXTNnDfqJse2QB+pjpF6CO3zvceytfjVubSvrhgm4Ex9O75JoNY+4dx7KBEu6KXhZTOY=";

    /**
     * auto_link and ignoreSchemeUrl are separate keys; globalValue is the plain word "global".
     */
    public static final String autoLinkKey = "auto_link";
    public static final String globalValue = "global";
    public static final String ignoreSchemeUrlKey = "ignoreSchemeUrl";

    /**
     * child_cid differs from cid, so the child value never overwrites the parent's.
     */
    public static final String childCidKey = "child_cid";
    public static final String conversationEduKey = "conversation_edu";
    public static final String imEducationChatKey = "im_education_chat";

    public static final String showFullEditIconGuidePrefKey = "pref_key_show_full_edit_icon_guide";


    /**
     * Group id, template id and disable-merge keys in camel case.
     */
    public static final String groupIdKey = "groupId";
    public static final String groupTemplateIdKey = "groupTemplateId";
    public static final String disableMergeKey = "disableMerge";

    /**
     * The four aggregation keys share the "aggregation" prefix; interconnectionValue is a plain
     * value, not a key.
     */
    public static final String aggregationCardIdListKey = "aggregationCardIdList";
    public static final String aggregationWidgetNameKey = "aggregationWidgetName";
    public static final String aggregationMiniAppIdKey = "aggregationMiniAppId";
    public static final String aggregationBeginTimeKey = "aggregationBeginTime";
    public static final String interconnectionValue = "interconnection";

    /**
     * ext_label is singular and extLabelsKey above is plural; they are different keys.
     */
    public static final String extLabelKey = "ext_label";
    public static final String domainNameKey = "domain";
    public static final String msgTypesKey = "msg_types";
    public static final String publicSettingsUrl = hostUrl + publicSettingsPath;
    /**
     * Begins with dingtalkPrefix and dingtalkClientHost's text but is written as one literal, so
     * editing those two fields does not change it.
     */
    public static final String ownnessSettingPageUrl = "dingtalk://dingtalkclient/page/ownness_setting";

    public static final String localLastSystemMockTipPrefKey = "local_last_system_mock_tip";

    public static final String isDisableTangleMarkKey =  "is_disable_tangle_mark";

    public static final String sceneGroupExitAlertKey = "scene_group_exit_alert";

    /**
     * A long key under the "key_share_data_" prefix, used as written.
     */
    public static final String createGroupSelectUsersResultKey = "key_share_data_create_group_select_users_result";

    /**
     * taskId, contentId and ext are separate keys; bizTypeIntentKey holds the same text as
     * bizTypeKey further down.
     */
    public static final String taskIdKey = "taskId";
    public static final String contentIdKey = "contentId";
    public static final String extKey = "ext";
    public static final String bizTypeIntentKey = "bizType";

    public static final String isSystemNoticeClosedKey = "isSystemNoticeClosed";
    public static final String isDingTalkNoticeClosedKey = "isDingTalkNoticeClosed";
    public static final String nluResultKey = "nlu_result";

    public static final String intentKey = "intent";
    public static final String contentKey = "content";

    /**
     * Two literals joined at compile time into one string. The page value is percent-encoded, %2F
     * standing for "/", so its slashes stay inside one query parameter.
     */
    public static final String pagesHomeMiniAppUrl = "dingtalk://dingtalkclient/action/open_mini_app?" +
            "miniAppId=2021001162634588&ddMode=push&page=pages%2Fhome%2Fhome";

    public static final String personStatusKey = "person_status";

    public static final String boxCenterMiniProfileIdentityKey = "box_center_mini_profile_identity";

    /**
     * Seed and ext-label keys with a shared "close_push_" prefix.
     */
    public static final String closePushMenuSeedKey = "close_push_menu_seed";
    public static final String closePushExtLabelKey = "close_push_ext_label";

    /**
     * sendPrivateFlag is "1" as text.
     */
    public static final String sendPrivateFlag = "1";

    /**
     * The doc variant's text extends the base key's with "_doc", so a prefix test on the base key
     * also matches it.
     */
    public static final String sendCustomMessageTypeKey = "send_custom_message_type";

    public static final String sendCustomMessageTypeDocKey = "send_custom_message_type_doc";

    public static final String chooseEntranceConversationKey = "choose_entrance_conversation";

    /**
     * File metadata keys in camel case; size comes under its own key, separate from name and type.
     */
    public static final String dentryIdKey = "dentryId";
    public static final String fileTypeKey = "fileType";
    public static final String fileNameKey = "fileName";
    public static final String fileSizeKey = "fileSize";

    /**
     * "f_encrypt" is all lower case with an underscore.
     */
    public static final String fEncryptKey = "f_encrypt";

    public static final String showMsgRecallKey = "show_msg_recall";

    public static final String fromPlusOneKey = "fromPlusOne";
    public static final String customMemberCountKey = "customMemberCount";

    /**
     * Type, total and per-item unread counts sit under three keys sharing the "customUnread"
     * prefix.
     */
    public static final String customUnreadCountTypeKey = "customUnreadCountType";
    public static final String customUnreadTotalCountKey = "customUnreadTotalCount";
    public static final String customUnreadCountKey = "customUnreadCount";


    public static final String entityTagsKey = "entity_tags";

    /**
     * Ends with a question mark, so text appended to it becomes the query string directly.
     */
    public static final String msgCombineDetailUrl = "https://h5.dingtalk.com/msg-combine-detail/index.html?";

    public static final String cardMsgIdKey = "cardMsgId";
    public static final String cidShortKey = "cid";
    public static final String contentTypeKey = "contentType";

    /**
     * Ends with "pageUrl=" and no value, so the appended URL becomes that parameter. Per URL
     * rules, an appended URL holding its own "&" or "?" must be percent-encoded first, or its
     * parameters become parameters of the outer link.
     */
    public static final String imOpenHybridPanelUrl = "dingtalk://dingtalkclient/action/im_open_hybrid_panel?hybridType=online&pageUrl=";

    /**
     * Plain ints 300 and 500; the long timestampConstant needs its L suffix because the value is
     * too large for an int.
     */
    public static final int threeHundred = 300;
    public static final int fiveHundred = 500;
    public static final long timestampConstant = 1605369600000L;

    public static final String firstJoinKey = "firstJoin";
    /**
     * Holds a "#" fragment carrying its own "?toolId" part. Under standard URL rules the fragment
     * is not sent to the server, so that value reaches only the page itself.
     */
    public static final String personalEfficiencyUrl = "https://h5.dingtalk.com/im/personalEfficiency.html?dtaction=os&lwfrom=androidCard#/setting?toolId=importantMessage";

    /**
     * The robot list, add, complete, setting, market and middle-page URLs all come from
     * /conversation/ paths joined to hostUrl.
     */
    public static final String groupRobotListUrl = hostUrl + groupRobotListPath;

    public static final String addRobotUrl = hostUrl + addRobotPath;
    public static final String addRobotCompleteUrl = hostUrl + addRobotCompletePath;
    public static final String robotSettingUrl = hostUrl + robotSettingPath;
    public static final String robotsMarketUrl = hostUrl + robotsMarketPath;
    public static final String robotMiddlePageUrl = hostUrl + robotMiddlePagePath;
    /**
     * Built from a /page/ path with a .html suffix, unlike most suffix-less /page/ entries.
     */
    public static final String conversationSearchUrl = hostUrl + conversationSearchPath;


    /**
     * Plain ints: 7, 8, 100 and 9999.
     */
    public static final int sevenValue = 7;
    public static final int eightValue = 8;
    public static final int hundredValue = 100;
    public static final int codeNineNineNineNine = 9999;

    /**
     * The ints from 101 to 108, with code102 declared separately further down; code101Alt also
     * holds 101, so the two are equal as ints.
     */
    public static final int code101 = 101;
    public static final int code103 = 103;
    public static final int code104 = 104;
    public static final int code105 = 105;
    public static final int code106 = 106;
    public static final int code107 = 107;
    public static final int code108 = 108;

    /**
     * Guide-shown keys sharing no common prefix; each is read on its own.
     */
    public static final String sendedDingGuideKey = "sended_ding_guide";
    public static final String topicEmotionGuideKey = "topic_emotion_guide";
    public static final String quickPraiseMsgGuideSendKey = "quick_praise_msg_guide_send";
    public static final String quickPraiseMsgGuideKey = "quick_praise_msg_guide";
    public static final String forwardCombineMsgToTaskTipKey = "forward_combine_msg_to_task_tip";
    public static final String cSendGbEncryptTipKey = "c_send_gb_encrypt_tip";

    /**
     * dtEmotionTag holds the same text as dtEmotionPrefix above.
     */
    public static final int code102 = 102;
    public static final int oneValue = 1;
    public static final int twoValue = 2;
    public static final String dtEmotionTag = "dt_emotion";

    public static final String isBirthdayKey = "is_birthday";

    /**
     * sceneGrayFlag is "1" as text.
     */
    public static final String sceneGrayKey = "scene_gray";
    public static final String sceneGrayFlag = "1";

    public static final String searchIconKey = "searchIcon";
    public static final String searchTypeNameKey = "searchTypeName";
    public static final String searchDescKey = "searchDesc";

    /**
     * Emotion extension keys; the ones starting with "3rd_" are named with "third" or "is3rd"
     * because a Java identifier cannot start with a digit.
     */
    public static final String eIdKey = "e_id";
    public static final String pIdKey = "p_id";
    public static final String pTypeKey = "p_type";
    public static final String pNameKey = "p_name";
    public static final String pTIdKey = "p_t_id";
    public static final String is3rdEmotionKey = "is_3rd_emotion";
    public static final String thirdEmotionThumbKey = "3rd_emotion_thumb";
    public static final String thirdEmotionIdKey = "3rd_emotion_id";
    public static final String thirdEmotionWidthKey = "3rd_emotion_width";
    public static final String thirdEmotionHeightKey = "3rd_emotion_height";
    public static final String prUuidKey = "pr_uuid";
    public static final String prTypeKey = "pr_type";
    public static final String prUrlKey = "pr_url";
    /**
     * thumb, isPraise and praise are three separate keys; "isPraise" and "praise" do not alias
     * each other.
     */
    public static final String thumbKey = "thumb";
    public static final String isPraiseKey = "isPraise";
    public static final String praiseKey = "praise";
    public static final String activityUrlKey = "activity_url";
    public static final String activityCommentKey = "activity_comment";
    public static final String contentMd5Key = "content_md5";
    /**
     * Holds brackets and a space, so it is plain text rather than a key or URL.
     */
    public static final String convMemberLogTag = "[TAG] ConvMember";
    public static final String chatDetailsTranslateKey = "chat_details_translate";
    public static final String translateKey = "translate";
    public static final String translateStatusKey = "translate_status";
    /**
     * Same text as msgTransProviderKey above; both reach one entry.
     */
    public static final String msgTransProviderPrefKey = "msg_trans_provider";
    public static final String transProviderUrlKey = "trans_provider_url";
    public static final String transRateKey = "trans_rate";
    public static final String transFromKey = "trans_from";
    public static final String transToKey = "trans_to";
    public static final String translateTextKey = "translate_text";
    /**
     * Translate flags are the strings "1", "2" and "3"; equals against the int 1 never matches.
     */
    public static final String translateFlagOne = "1";
    public static final String translateFlagTwo = "2";
    public static final String translateFlagThree = "3";
    /**
     * The status key takes one of the three values below, which share the "translate_rpc_status_"
     * prefix and differ only in their last word.
     */
    public static final String translateRpcStatusKey = "translate_rpc_status";
    public static final String translateRpcStatusSuccessValue = "translate_rpc_status_success";
    public static final String translateRpcStatusDoingValue = "translate_rpc_status_doing";
    public static final String translateRpcStatusFailedValue = "translate_rpc_status_failed";
    public static final String autoTranslateTipKey = "auto_translate_tip";
    public static final String autoTranslateTipFlag = "1";

    /**
     * autoTranslateKey and autoTranslatePrefKey hold the same text "auto_translate", while
     * autoTranslateSwitchPrefKey further down is a different, prefixed string.
     */
    public static final String autoTranslateKey = "auto_translate";
    public static final String autoTranslateEnabledFlag = "1";
    public static final String autoTranslateDisabledFlag = "0";

    /**
     * The type key's two values, receive and send, share the "auto_translate_type_value_" prefix.
     */
    public static final String autoTranslateTypeKey = "auto_translate_type_key";
    public static final String autoTranslateTypeReceiveValue = "auto_translate_type_value_receive";
    public static final String autoTranslateTypeSendValue = "auto_translate_type_value_send";
    /**
     * Same text as sendTransToLangKey further down.
     */
    public static final String transSendToLangKey = "trans_send_to_lang";

    public static final String autoTranslatePrefKey = "auto_translate";

    /**
     * Plain ints 3, 4, 5, 100 and 300; codeHundred equals hundredValue and codeThreeHundred equals
     * threeHundred.
     */
    public final static int codeThree = 3;
    public final static int codeFour = 4;
    public final static int codeFive = 5;
    public final static int codeHundred = 100;
    public final static int codeThreeHundred = 300;

    /**
     * App-button-clicked keys with a shared "_app_button_clicked" ending.
     */
    public static final String gisAppButtonClickedKey =  "gis_app_button_clicked";

    public static final String videoAppButtonClickedKey = "video_app_button_clicked";

    public static final String sendMailAppButtonClickedKey =   "send_mail_app_button_clicked";

    public static final String sendedAudioMessageKey =   "sended_audio_message";

    public static final String autoAudioToTextMessageKey =  "auto_audio_to_text_message";

    public static final String smartNewTipPrefKey = "pref_key_smart_new_tip";

    public static final String encryptGuideFirstShowKey = "encrypt_guide_first_show";

    public static final String encryptVoiceAuthGuideMessageKey = "encrypt_voice_authorization_guide_message";

    /**
     * Decrypt code, reason and view code are separate keys sharing the "decrypt_" prefix.
     */
    public static final String decryptCodeKey = "decrypt_code";
    public static final String decryptReasonKey = "decrypt_reason";
    public static final String decryptViewCodeKey = "decrypt_view_code";

    /**
     * Ints 1 to 6 and 9; codeTwoHundred is 200.
     */
    public static final int stateOne =1;
    public static final int stateTwo =2;
    public static final int stateThree =3;
    public static final int stateFour =4;
    public static final int stateFive =5;
    public static final int stateSix =6;
    public static final int stateNine =9;
    public static final int codeTwoHundred = 200;

    public static final String groupActiveTipShownKey = "group_active_tip_shown";
    public static final String firstTimeOfOrgSuccessToDecryptKey = "first_time_of_org_success_to_decrypt";

    /**
     * The first two praise URLs are built from httpsPrefix, while the third is a literal with an
     * http scheme, so editing httpsPrefix changes only the first two.
     */
    public static final String httpsPrefix = "https://";
    public static final String praiseStoryH5Url = httpsPrefix + "h5.dingtalk.com/praiseStory/index.html?dd_func_rt=true&dd_rt_type=1";
    public static final String praiseStoryPreH5Url = httpsPrefix + "pre-h5.dingtalk.com/praiseStory/index.html?dd_func_rt=true&dd_rt_type=1";
    public static final String praiseStoryInternalUrl =  "http://h5.internal.example/praiseStory/index.html?dd_func_rt=true&dd_rt_type=1";
    public static final String uuidKey = "uuid";
    public static final String quickPraiseDefaultUrlKey = "quick_praise_default_url";

    /**
     * Split over two literals. The string ends with the encoded form of "?cid=" inside the page
     * parameter, so text appended to it becomes that cid value. groupTaskUrlSuffix opens with an
     * encoded "&", so it can follow the cid in the same page parameter.
     */
    public static final String openMiniAppGroupTaskUrlPrefix = "dingtalk://dingtalkclient/action/open_mini_app?" +
            "miniAppId=2019080166090491&page=pages%2Fgroup-task%2Fgroup-task%3Fcid%3D";
    public static final String groupTaskUrlSuffix = "%26from%3Dnewtask_groupchat_todo&ddMode=push";
    /**
     * A String.format pattern with two %s slots, cid first and productName second.
     * String.format(feedbackUrlFormat, "12", "x") puts 12 after "cid=" and x after "productName=",
     * both inside the fragment after "#".
     */
    public static final String feedbackUrlFormat = "https://h5.dingtalk.com/feedback/index.html?lwfrom=20190416153420660&showmenu=false#/submit/648?cid=%s&type=cid&source=group&productName=%s";
    /**
     * Ends with an encoded "cid=", so an appended cid becomes the value of the query parameter.
     */
    public static final String openMiniAppQueryUrlPrefix = "dingtalk://dingtalkclient/action/open_mini_app?miniAppId=2018052560262027&query=cid%3D";

    /**
     * Ends with an encoded "cid=" inside the page parameter. hideHeaderUrlSuffix opens with an
     * encoded "&", so placed after the cid it adds a second value to the same page parameter.
     */
    public static final String openMiniAppGroupPageUrlPrefix = "dingtalk://dingtalkclient/action/open_mini_app?miniAppId=2019072665944777&page=pages%2Findex%2Findex%3Fcid%3D";
    public static final String hideHeaderUrlSuffix = "%26isHideHeader%3Dtrue";

    public static final String safeImTag= "safe_im";

    /**
     * Each int code pairs with the message after it, Chinese for: message encryption failed,
     * decryption failed, and key fetch failed.
     */
    public static final int encryptFailedCode= 1501;
    public static final String encryptFailedMessage= "消息加密失败";
    public static final int decryptFailedCode= 1502;
    public static final String decryptFailedMessage= "消息解密失败";
    public static final int fetchKeyFailedCode= 1504;
    public static final String fetchKeyFailedMessage= "获取秘钥失败";

    /**
     * The slow-crypto and crypto-warning codes pair with Chinese messages meaning slow encryption
     * or decryption, and encryption or decryption warning.
     */
    public static final int slowCryptoCode= 1505;
    public static final String slowCryptoMessage= "加解密慢";
    public static final int cryptoWarningCode= 1506;
    public static final String cryptoWarningMessage= "加解密警告";

    /**
     * tenLongValue is a primitive long. maxCountLong is a boxed Long, so it unboxes when used in
     * arithmetic, and it is compared by value with equals or after unboxing.
     */
    public static final long tenLongValue = 10L;
    public static final Long maxCountLong = 100L;
    /**
     * Three at-mention keys sharing the "at_" prefix.
     */
    public static final String atUidKey = "at_uid";
    public static final String atAllKey = "at_all";
    public static final String atGroupRoleKey = "at_group_role";
    /**
     * transFlagOne is "1" and transFlagZero is "0", both strings.
     */
    public static final String transFlagOne = "1";
    public static final String transFlagZero = "0";
    /**
     * Same text as transSendToLangKey above.
     */
    public static final String sendTransToLangKey = "trans_send_to_lang";
    public static final String transDisplayKey = "trans_display";
    /**
     * The display values are "1" and "2" as text.
     */
    public static final String transDisplayOne = "1";
    public static final String transDisplayTwo = "2";
    public static final String sendTransFormatKey = "send_trans_format";
    /**
     * Recv open, display and to-language keys in camel case; the open flag values "1" and "0" are
     * strings.
     */
    public static final String transRecvOpenKey = "transRecvOpen";
    public static final String transRecvOpenOne = "1";
    public static final String transRecvOpenZero = "0";
    public static final String transRecvDisplayKey = "transRecvDisplay";
    public static final String transRecvToLangKey = "transRecvToLang";

    /**
     * A broadcast action; the sender and receiver must use this exact text.
     */
    public static final String chooseAlbumResultsAction = "com.workapp.choose.pictire.from.album.results";

    /**
     * Written without a leading slash and not joined to hostUrl, so it is a relative path, unlike
     * the private paths above; encryptionKeyPath further down is the same kind.
     */
    public static final String oapiPushPath = "biz/oapi_push";
    public static final String voiceTranslateOpenKey = "voice_translate_open";
    public static final String voiceTranslateContentKey = "voice_translate_content";
    public static final String customModifyTimeKey = "custom_modify_time";

    public static final String activityIdentifyRemoveKey = "activity_identify_remove";
    public static final String activityIdentifyTransferSuccessKey = "activity_identify_transfer_success";
    public static final String activityIdentifyShowMemberKey = "activity_identify_show_member";

    public static final String encryptionKeyPath = "biz/encryption_key";
    /**
     * An absolute external link, not built from hostUrl.
     */
    public static final String dingdingSecurityUrl = "https://tms.dingtalk.com/markets/dingtalk/dingding-security-ahmd?lwfrom=2019013115223682000&wh_ttid=phone&showmenu=false";

    public static final String encryptSafetyUrl = "https://h5.dingtalk.com/safety/encrypt.html?lwfrom=20160511153723743";
    public static final String sanfangJiamiUrl = "https://tms.dingtalk.com/markets/dingtalk/sanfangjiami_jiami?lwfrom=20160428144046517";

    public static final String dingtalkSecurityH5Url =
            "https://tms.dingtalk.com/markets/dingtalk/dingtalk-security-h5?lwfrom=2019013112353762001&wh_ttid=phone&showmenu=false";

    /**
     * A String.format pattern: the first %s fills corpId and the second fills cid, so arguments
     * must be passed in that order.
     */
    public static final String sportGroupUrlFormat =
            "https://h5.dingtalk.com/sport/group.html?corpId=%s&cid=%s&dd_progress=false";

    /**
     * httpPrefix is the plain-http counterpart of httpsPrefix; no URL here is built from it.
     */
    public static final String httpPrefix = "http://";

    public static final String groupDescEditActionKey = "intent_key_group_desc_edit_action";
    public static final String setAvatarActionKey = "intent_key_set_avatar_action";
    /**
     * Same text as oidKey, "oid".
     */
    public static final String oidIntentKey = "oid";

    /**
     * Emotion intent keys sharing the "intent_key_emotion_" prefix. Each is matched by exact text,
     * including letter case.
     */
    public static final String emotionMediaIdKey = "intent_key_emotion_media_id";
    public static final String emotionAuthMediaIdKey = "intent_key_emotion_auth_media_id";
    public static final String emotionAuthCodeKey = "intent_key_emotion_auth_code";
    public static final String emotionAuthEntityKey = "intent_key_emotion_auth_entity";
    public static final String emotionIdKey = "intent_key_emotion_id";
    public static final String emotionPackageIdKey = "intent_key_emotion_package_id";
    public static final String emotionTopicIdKey = "intent_key_emotion_topic_id";
    public static final String emotionPackageFullDescKey = "intent_key_emotion_package_full_desc";
    public static final String emotionPackageNameKey = "intent_key_emotion_package_name";
    public static final String emotionTypeKey = "intent_key_emotion_type";
    public static final String emotionPackageDataKey = "intent_Key_emotion_package_data";

    public static final String emotionUrlKey = "intent_key_emotion_url";

    /**
     * Share and send each have an action-type key and a delegate key; the two pairs are separate
     * entries.
     */
    public static final String shareEmotionActionTypeKey = "intent_key_share_emotion_action_type";
    public static final String emotionShareDelegateKey = "intent_key_emotion_share_delegate";

    public static final String sendEmotionActionTypeKey = "intent_key_send_emotion_action_type";
    public static final String emotionSendDelegateKey = "intent_key_emotion_send_delegate";
    public static final String sendEmotionTitleKey = "intent_key_send_emotion_title";
    public static final String useEmotionPackageIdKey = "intent_key_use_emotion_package_id";

    /**
     * The group selection, multiple send, recipients, forward handler and select type keys are
     * separate "intent_key_" entries.
     */
    public static final String groupSelectionShowMultiSelectKey = "intent_key_group_selection_show_multi_selcect";
    public static final String messageMultipleSendKey = "intent_key_message_multiple_send";
    public static final String messageRecipientsKey = "intent_key_message_recipients";
    public static final String messageForwardHandlerKey = "intent_key_message_forward_handler";
    public static final String conversationSelectTypeKey = "intent_key_conversation_select_type";

    public static final String interactionEmotionKey = "interactionEmotion";
    public static final String joinRequestConfirmKey = "join_request_confirm";

    /**
     * Mixed-case keys; each is matched by its exact text.
     */
    public static final String unidentifiedGroupRemindKey = "unidentified_group_remind";
    public static final String messageMarkInfoKey = "message_mark_info";
    public static final String containerIdKey = "containerId";
    public static final String requiredVersionKey = "requiredVersion";
    public static final String onlineCntKey = "onlineCnt";
    public static final String adtPrefix = "adt_";
    public static final String groupUpgradeTypeKey = "groupUpgradeType";

    /**
     * Same text as neither interactionEmotionKey nor emotionKey, so it is a separate entry.
     */
    public static final String interactionEmotionPrefKey = "interaction_emotion";
    /**
     * The tip key and its expiry, type, value and message-id keys are five separate entries in
     * camel case.
     */
    public static final String conversationTipKey = "conversationTip";
    public static final String expiredTimeMillisKey = "expiredTimeMillis";
    public static final String tipTypeKey = "tipType";
    public static final String tipValueKey = "tipValue";
    public static final String tipMsgIdKey = "tipMsgId";
    public static final String emotionPlainKey = "emotion";
    public static final String emotionNameKey = "emotionName";

    /**
     * Seed keys for at-mention and group-nick edits; they are separate entries.
     */
    public static final String atSeedKey = "intent_key_at_seed";
    public static final String modifyGroupNickSeedKey = "intent_key_modify_group_nick_seed";

    //邀请人ID
    public static final String inviterIdKey = "inviter_id";

    /**
     * Field name and value are the same word, "origin".
     */
    public static final String origin = "origin";

    /**
     * Group mode, member list, allow-create, public group and description keys sharing the
     * "intent_key_" prefix.
     */
    public static final String groupModeKey = "intent_key_group_mode";
    public static final String  memListKey = "intent_key_mem_list";
    public static final String allowCreateGroupKey = "intent_key_allow_create_group";
    public static final String publicGroupKey = "intent_key_public_group";
    public static final String groupDescKey = "intent_key_group_desc";

    /**
     * The scheme text that literal links such as groupInviteUrl and thanksActionUrl begin with;
     * those links do not read this field, so a change here leaves them as they are.
     */
    public static final String dingtalkPrefix = "dingtalk://";

    /**
     * Robot object keys, plus created, updated and deleted broadcast actions. Each action is a
     * separate string, so a receiver must register for each one it handles.
     */
    public static final String createRobotObjectKey = "intent_key_create_robot_object";
    public static final String robotObjectKey = "intent_key_robot_object";
    public static final String robotTemplateObjectKey = "intent_key_robot_template_object";
    public static final String robotCreatedAction = "action_im_robot_created";
    public static final String robotUpdatedAction = "action_im_robot_updated";
    public static final String robotDeletedAction = "action_im_robot_deleted";
    public static final String botIdKey = "botId";
    /**
     * An int page size of 20.
     */
    public static final int pageSizeTwenty = 20;

    /**
     * Each action begins with rimetPackageName plus a dot, written as one literal, so editing
     * rimetPackageName does not change them.
     */
    public static final String rimetBackgroundAction = "com.alibaba.android.rimet.background";
    public static final String rimetForegroundAction = "com.alibaba.android.rimet.foreground";
    public static final String rimetHomeResumedAction = "com.alibaba.android.rimet.home.resumed";
    public static final String imHomeResumedKey = "intent_key_im_home_resumed";

    public static final String atMeOpenChangeAction = "action_at_me_open_change";
    public static final String shortcutOpenChangeAction = "action_shortcut_open_change";

    /**
     * The list-change and task-change actions each have an object key; the two "pref" keys after
     * them store the last object of each kind.
     */
    public static final String pushTaskListChangeAction = "action_push_task_list_change";
    public static final String pushTaskListObjectKey = "key_push_task_list_object";

    public static final String pushTaskChangeAction = "action_push_task_change";
    public static final String pushTaskDispatchObjectKey = "key_push_task_dispatch_object";

    public static final String lastPushTaskDispatchObjectPrefKey = "key_pref_last_push_task_dispatch_object";
    public static final String lastPushTaskListObjectPrefKey = "key_pref_last_push_task_list_object";

    /**
     * The clicked-set pref key and readTime are separate entries.
     */
    public static final String taskListClickedSetPrefKey = "key_pref_task_list_clicked_set";
    public static final String readTimeKey = "readTime";

    /**
     * Group nick and channel unread actions; the cid and count keys belong to the unread action as
     * separate entries.
     */
    public static final String groupNickUpdatedAction = "action_group_nick_updated";
    public static final String channelAppUnreadChangeAction = "action_channel_app_unread_change";
    public static final String channelAppUnreadCidKey = "intent_key_channel_app_unread_cid";
    public static final String channelAppUnreadCountKey = "intent_key_channel_app_unread_count";

    /**
     * Role choice and at-role keys; uidsIntentKey and removedUidsKey carry "intent_key_" prefixes
     * and differ from uidKey and uidsKey.
     */
    public static final String chooseRoleListKey = "choose_role_list";
    public static final String chooseRoleMapKey = "choose_role_map";
    public static final String groupRoleKey = "group_role";
    public static final String canAtRoleKey = "can_at_role";
    public static final String atRoleIdsKey = "at_role_ids";
    public static final String uidsIntentKey = "intent_key_uids";
    public static final String removedUidsKey = "intent_key_removed_uids";

    public static final String groupAddMemberInviterKey = "group_add_member_inviter";


    /**
     * Ints 0, 1 and 2.
     */
    public final static int choiceZero = 0;
    public final static int choiceOne = 1;
    public final static int choiceTwo = 2;

    public static final String callbackActionKey="intent_key_callback_action";

    /**
     * Conversation list and forward keys sharing the "intent_key_" prefix; forwardDoclensAction is
     * an action name, not a key.
     */
    public static final String conversationListKey = "intent_key_conversation_list";

    public static final String forwardAppendInfoKey = "intent_key_forward_append_info";
    public static final String forwardDoclensAction = "intent_action_forward_doclens";
    public static final String forwardDoclensExtraKey = "intent_key_forward_doclens_extra";

    public static final String activityAnimKey = "intent_key_activity_anim";

    /**
     * Previous conversation id and show-keyboard keys are separate entries.
     */
    public static final String previousConversationIdKey = "intent_key_previous_conversation_id";
    public static final String backToChatShowKeyboardKey = "intent_key_back_to_chat_msg_activity_show_keyboard";

    /**
     * Menu modes 0 and 1 as ints, for the bottom-menu and enter-menu keys below.
     */
    public static final int menuModeZero = 0;
    public static final int menuModeOne = 1;

    public static final String chatBottomMenuModeKey = "intent_key_chat_bottom_menu_mode";
    public static final String chatEnterMenuModeKey = "intent_key_chat_enter_menu_mode";
    /**
     * Save-to-space, forward and to-task keys share the "intent_key_chat_list_can_" prefix.
     */
    public static final String chatListCanSaveToSpaceKey = "intent_key_chat_list_can_save_to_space";
    public static final String chatListCanForwardKey = "intent_key_chat_list_can_forward";
    public static final String chatListCanToTaskKey = "intent_key_chat_list_can_to_task";

    /**
     * The same host text as inside hostUrl, written as its own literal, so editing one leaves the
     * other unchanged.
     */
    public static final String qrHostName = "qr.dingtalk.com";

    /**
     * Ints; codeOne and codeTwo are 1 and 2, and the others run from 10003 to 10022, plus 20000.
     */
    public final static int codeOne = 1;
    public final static int codeTwo = 2;
    public final static int code10003 = 10003;
    public final static int code10004 = 10004;
    public final static int code10005 = 10005;
    public final static int code10006 = 10006;
    public final static int code10007 = 10007;
    public final static int code10009 = 10009;
    public final static int code10010 = 10010;
    public final static int code10011 = 10011;
    public final static int code10012 = 10012;
    public final static int code10013 = 10013;
    public final static int code10014 = 10014;
    public final static int code10015 = 10015;
    public final static int code10016 = 10016;
    public final static int code10017 = 10017;
    public final static int code10018 = 10018;
    public final static int code10019 = 10019;
    public final static int code10020 = 10020;
    public final static int code10021 = 10021;
    public final static int code20000 = 20000;
    public final static int code10022 = 10022;

    /**
     * Agreement links per language, absolute and not built from hostUrl; aitTransAgreementTwUrl
     * further down completes the set. Nothing in this class picks among them.
     */
    public static final String userAgreementUrl = "https://tms.dingtalk.com/markets/dingtalk/alimt-user-agreement";
    public static final String aitTransAgreementZhUrl = "https://page.dingtalk.com/wow/dingtalk/act/aittransagreement-zh?wh_biz=tm";
    public static final String aitTransAgreementJpUrl = "https://page.dingtalk.com/wow/dingtalk/act/aittransagreement-jp?wh_biz=tm";
    public static final String aitTransAgreementEnUrl = "https://page.dingtalk.com/wow/dingtalk/act/aittransagreement-en?wh_biz=tm";

    /**
     * Channel cid key, cancel-follow action and hide-tip action are separate strings.
     */
    public static final String channelAppCidKey = "intent_key_channel_app_cid";
    public static final String cancelFollowChannelAction = "action_cancel_follow_channel";
    public static final String hideNotificationSettingTipAction = "action_hide_notification_setting_tip";

    /**
     * The two chat preference keys below start with "pre_key_", not "pref_key_", so a scan for the
     * "pref_key_" prefix would miss them.
     */
    public static final String dingPegGuideFirstShowKey = "ding_peg_guide_first_show";
    public static final String chatBurnClickedPrefKey = "pre_key_chat_burn_clicked";
    public static final String chatFestivalRedpacketClickedPrefKey = "pre_key_chat_festival_redpacket_clicked";
    public static final String chatZxRedpacketClickedPrefKey = "pre_key_chat_zx_redpacket_clicked";

    /**
     * An absolute external link, not built from hostUrl.
     */
    public static final String alipayDetailSolutionUrl = "https://csmobile.alipay.com/detailSolution.htm?knowledgeType=1&scene=dd_lt&questionId=201602065877";

    /**
     * Also uses the "pre_key_" prefix, while the efficient-intro key uses "pref_key_".
     */
    public static final String firstHideConversationPrefKey = "pre_key_first_hide_conversation";
    public static final String efficientIntroShowPrefKey = "pref_key_efficient_intro_show";

    /**
     * Ints -1 and 1; minusOneCode equals the parsed value of minusOneValue above.
     */
    public final static int minusOneCode = -1;
    public final static int oneCode = 1;
    /**
     * Repeats the host text in full instead of joining hostUrl, so editing hostUrl does not change
     * it.
     */
    public final static String joinGroupRequestUrl = "https://qr.dingtalk.com/page/joingrouprequest";

    /**
     * drobotUrl is absolute. Robot guide flags are "1" and "0" as strings, and the guide keys are
     * separate entries.
     */
    public static final String drobotUrl = "https://tms.dingtalk.com/markets/dingtalk/drobot?lwfrom=20161130170521434";
    public static final String showRobotGuideKey = "intent_key_show_robot_guide";
    public static final String currentRobotCountKey = "intent_key_current_robot_count";
    public static final String robotGuideEcidKey = "robot_guide_ecid";
    public static final String robotGuideFinishKey = "robot_guide_finish";

    public static final String robotGuideFlagOne = "1";
    public static final String robotGuideFlagZero = "0";

    /**
     * needCombineFlag, declared below, is the string "1".
     */
    public static final String needCombineKey = "need_combine";

    public static final String needCombineFlag = "1";

    public static final String paramKey = "param";

    public static final String showMsgReadStatusTimePrefKey = "pref_key_show_msg_read_status_time";

    public static final String showSearchableTipPrefKey = "pref_key_show_searchable_tip";

    public static final String imRobotUserIdKey = "im_robot_user_id";

    /**
     * Host text as it appears in the literal action links here, after the dingtalkPrefix scheme
     * text.
     */
    public static final String dingtalkClientHost = "dingtalkclient";

    public static final String cNameLocaleKey = "c_name_locale";

    /**
     * Snake case "group_desc", distinct from groupDescKey's "intent_key_group_desc".
     */
    public static final String groupDescSnakeKey = "group_desc";

    /**
     * Same text as tagKey above.
     */
    public static final String tagLabelKey = "tag";

    /**
     * Begins with an underscore; dtNoCommentFlag is "1".
     */
    public static final String dtNoCommentKey = "_dt_no_comment";
    public static final String dtNoCommentFlag = "1";

    /**
     * An exit action; the dialog, loading and confirm actions further down are separate strings
     * with the "intent_action_" prefix.
     */
    public static final String exitEfficientModeAction = "intent_action_exit_efficient_mode";

    public static final String dialogParamsObjectKey = "intent_key_dialog_params_object";

    public static final String miniProfileIdentityKey = "intent_key_mini_profile_identity";

    public static final String chatSettingsCategoryFilterKey = "intent_key_chat_settings_category_filter";

    /**
     * Show and dismiss are separate action strings, so a receiver must register for each one it
     * handles.
     */
    public static final String showLoadingDialogAction = "intent_action_show_loading_dialog";
    public static final String dismissLoadingDialogAction = "intent_action_dismiss_loading_dialog";

    public static final String showConfirmDialogAction = "intent_action_show_confirm_dialog";
    public static final String dialogConfirmAction = "intent_action_dialog_confirm";
    public static final String dialogCancelAction = "intent_action_dialog_cancel";

    public static final String categoryEditKey = "intent_key_category_edit";

    public static final String defaultSmartHourKey = "intent_key_default_smart_hour";

    public static final String multiselectScreenshotAction = "intent_action_multiselect_screenshot";
    public static final String multiselectMsglistKey = "intent_key_multiselect_msglist";

    /**
     * Three efficient-mode actions, each a separate string.
     */
    public static final String efficientSmartTimeAction = "intent_action_efficient_smart_time";
    public static final String efficientModeForceChangedAction = "intent_action_efficient_mode_force_changed";
    public static final String efficientModeForceOpenAction = "intent_action_efficient_mode_force_open";

    public static final String videoInnerPlayKey = "video_inner_play";

    /**
     * Same text as allValue above; errorKey is "error".
     */
    public static final String allKey = "all";
    public static final String errorKey = "error";

    public static final String openOtherUserKey = "open_other_user";

    public static final String sortTypeKey = "intent_key_sort_type";

    /**
     * The fourth agreement link; groupInviteUrl beside it is a literal action link, not joined to
     * hostUrl.
     */
    public static final String aitTransAgreementTwUrl = "https://page.dingtalk.com/wow/dingtalk/act/aittransagreement-tw?wh_biz=tm";
    public static final String groupInviteUrl = "dingtalk://dingtalkclient/page/group_invite";

    /**
     * Completed, canceled and start are three separate forward actions.
     */
    public static final String messageMultiForwardCompletedAction = "action_message_multi_forward_completed";
    public static final String messageMultiForwardCanceledAction = "action_message_multi_forward_canceled";
    public static final String messageMultiForwardStartAction = "action_message_multi_forward_start";

    public static final String imTransMultiEnableIosKey = "im_trans_multi_enable_ios";

    public static final String statsBizTypeKey = "stats_biz_type";

    public static final String timeStampKey = "intent_key_time_stamp";
    public static final String chatConverstionKey = "chat_converstion";
    public static final String shareRealmContextKey = "share_realm_context";


    /**
     * Long text, markdown length and sticker update keys share the "dt_im_" prefix.
     */
    public static final String longTextLimitKey = "dt_im_long_text_limit";
    public static final String markdownLengthLimitKey = "dt_im_markdown_length_limit";
    public static final String gifStickerUpdateSecondsKey = "dt_im_chat_gif_sticker_update_seconds";

    /**
     * convInputFlag is "1".
     */
    public static final String convInputStatusKey = "conv_input_status";
    public static final String convInputFlag = "1";

    /**
     * personalAssistantFlag is "1".
     */
    public static final String isPersonalAssistantKey = "is_personal_assistant";
    public static final String personalAssistantFlag = "1";

    /**
     * Preference keys sharing "pref_key_"; each is a separate entry.
     */
    public static final String liveRecordsFirstEntryPrefKey = "pref_key_live_records_first_entry";
    public static final String chatLiveTipsPrefKey = "pref_key_chat_live_tips";

    public static final String dingScheduleGuidePrefKey = "pref_key_ding_schedule_guide";
    public static final String groupToDoFirstEntryPrefKey = "pref_key_group_to_do_first_entry";

    public static final String showMsgToNoteTipPrefKey = "pref_key_show_msg_to_note_tip";

    public static final String efficientModeOpenPrefKey = "pref_key_efficient_mode_open";
    public static final String efficientSmartOpenPrefKey = "pref_key_efficient_smart_open";

    public static final String messageDragEnabledPrefKey = "pref_key_message_drag_enabled";
    /**
     * Its text lacks the "pref_key_" prefix used by the keys above.
     */
    public static final String imPrivateGroupHideMemberCountKey = "im_private_group_hide_member_count";

    /**
     * at-uid map and append flag keys, both "intent_key_".
     */
    public static final String atUidMapKey = "intent_key_at_uid_map";
    public static final String needAppendAtInfoKey = "intent_key_need_append_at_info";

    public static final String idsKey = "ids";

    public static final String groupTagConfigKey = "groupTagConfig";
    /**
     * bizTypeKey holds "bizType", and the numbered constants hold its values as strings: "14",
     * "18", "19" and "20". bizType20 and bizTypeTwenty are both "20", so equals treats them alike.
     */
    public static final String bizTypeKey = "bizType";
    public static final String bizType14 = "14";
    public static final String missionValue = "mission";

    public static final String bizType18 = "18";
    /**
     * The only snake-case key among these camel-case business entries.
     */
    public static final String svcGrpMainOrgIdKey = "svc_grp_main_org_id";

    public static final String customerValue = "customer";

    public static final String bizType19 = "19";
    public static final String educationValue = "education";

    public static final String bizType20 = "20";
    public static final String approvalValue = "approval";

    public static final String approvalInfoKey = "approvalInfo";

    public static final String bizTypeTwenty = "20";
    public static final String attendanceValue = "attendance";

    /**
     * Marked deprecated, so javac warns wherever it is referenced; the value "21" is still inlined
     * into any class that uses it.
     */
    @Deprecated
    public static final String bizTypeTwentyOne = "21";

    /**
     * Camel-case projectId, while the workspace key is snake case; both are matched exactly.
     */
    public static final String projectIdKey = "projectId";

    public static final String workspaceIdKey = "workspace_id";

    public static final String projectGroupUsageKey = "projectGroupUsage";
    /**
     * Upper-case values, so equals rejects "default" or "normal" written in lower case.
     */
    public static final String defaultValue = "DEFAULT";
    public static final String normalValue = "NORMAL";


    /**
     * Ends in "Group" like the other group values above; the scene group code and data keys are
     * separate.
     */
    public static final String normalGroupValue = "normalGroup";

    public static final String sceneGroupCodeKey = "sceneGroupCode";
    public static final String sceneGroupDataKey = "sceneGroupData";

    /**
     * Show-markdown and show-comment actions, with the reply-context key between them.
     */
    public static final String showMarkdownResponseAction = "intent_action_show_markdown_response";

    public static final String chatReplyContextExtraKey = "intent_key_chat_reply_context_extra";

    public static final String showCommentResponseAction = "intent_action_show_comment_response";

    /**
     * Upload and compress keys; direct, get_com and do_com are plain values.
     */
    public static final String superHugeImageUploadKey = "super_huge_image_upload";
    public static final String directValue = "direct";
    public static final String getComValue = "get_com";
    public static final String doComValue = "do_com";
    public static final String superHugeImageCompressKey = "super_huge_image_compress";

    /**
     * The key's text ends in upper-case "HOUR", which must match exactly.
     */
    public static final String efficientSmartHourKey = "intent_key_efficient_smart_HOUR";
    /**
     * A float, so an hour setting can hold fractions such as 1.5; 12f is the default hour value.
     */
    public static final float defaultSmartHourFloat = 12f;

    public static final String smartHourInitPrefKey = "pref_key_smart_hour_init";

    public static final String autoSwitchBackNoEfficientPrefKey = "pref_key_auto_switch_back_no_efficient";

    /**
     * Org model, owner, member and select keys sharing the "intent_key_group_" prefix.
     */
    public static final String groupTagOrgModelKey = "intent_key_group_tag_org_model";
    public static final String groupOrgOwnerKey = "intent_key_group_org_owner";
    public static final String groupOrgMemberKey = "intent_key_group_org_member";

    public static final String groupOwnerOrgSelectKey = "intent_key_group_owner_org_select";
    public static final String groupMemberOrgSelectKey = "intent_key_group_member_org_select";
    public static final String groupOrgSelectKey = "intent_key_group_org_select";

    /**
     * Conversation tag key and group-type-selected action are separate strings.
     */
    public static final String conversationTagKey= "intent_key_conversation_tag";
    public static final String groupTypeSelectedAction = "action_group_type_selected";

    public static final String groupOrgViewKey = "intent_key_group_org_view";

    /**
     * Upgrade success action; category model, biz title and biz icon keys follow as separate
     * entries.
     */
    public static final String groupUpgradeSuccessAction = "action_group_upgrade_success";

    public static final String categoryModelKey = "intent_key_category_model";

    public static final String bizTitleKey="intent_key_biz_title";

    public static final String bizIconKey="intent_key_biz_icon";

    /**
     * An absolute external link, not built from hostUrl.
     */
    public static final String usePcUrl = "https://pages.dingtalk.com/wow/dingtalk/16120/usepc?lwfrom=20160506122818792";

    /**
     * Same text as chooseLimitTipKeyAlt further down.
     */
    public static final String chooseLimitTipKey = "intent_key_choose_limit_tip";

    /**
     * msgIdIntentKey and cidIntentKey hold the same text as msgIdKey and cidKey.
     */
    public static final String msgIdIntentKey = "msgId";

    public static final String cidIntentKey = "cid";

    /**
     * remind_type and remind_ext are two entries.
     */
    public static final String remindTypeKey = "remind_type";
    public static final String remindExtKey = "remind_ext";

    public static final String sourceKey = "source";

    public static final String gifSizeRuleKey = "gif_size_rule";
    /**
     * Kept as a string so its leading zero survives; Integer.parseInt("060002") would give 60002
     * and drop it.
     */
    public static final String gifSizeRuleCode = "060002";

    /**
     * The continuous-send key and the ding, schedule and calendar keys are separate entries.
     */
    public static final String continuousSendEmotionEnableKey = "im_chat_continuous_send_emotion_enable";
    public static final String dingRemindTimeKey = "ding_remind_time";
    public static final String scheduleRemindTimeKey = "schedule_remind_time";
    public static final String calendarIdKey = "calendarId";

    public static final String unreadMemberTipFirstShowKey = "isFirstTimeSingleChatUnreadMemberTipShow";

    /**
     * 5 * 60 * 1000 = 300000, computed in int arithmetic and then widened to long. That is safe
     * here, but a span above Integer.MAX_VALUE ms, about 24.8 days, would overflow unless one
     * factor were a long literal.
     */
    public static final long fiveMinutesMillis = 5 * 60 * 1000;

    /**
     * Three online-edit guide keys sharing the "im_online_edit_" prefix.
     */
    public static final String onlineEditGuideFirstShowKey = "im_online_edit_guide_first_show";
    public static final String onlineEditInviteGuideFirstShowKey = "im_online_edit_invite_guide_first_show";
    public static final String onlineEditUneditGuideFirstShowKey = "im_online_edit_unedit_guide_first_show";
    /**
     * Begins with "pre_key_", like the other "pre_key_" entries above.
     */
    public static final String combineMsgRecallGuidePrefKey = "pre_key_combine_msg_recall_guide";
    /**
     * Recall and shield time keys, both camel case.
     */
    public static final String recallMessageTimeKey = "recallMessageTime";
    public static final String shieldMessageTimeKey = "shieldMessageTime";



    /**
     * A boolean constant, so javac inlines false wherever it is read.
     */
    public static final boolean falseFlag = false;

    public static final String oaTodoIdKey = "key_oa_todo_id";

    /**
     * The announce seed key and the send-success action are separate strings.
     */
    public static final String announceSeedKey = "intent_key_announce_seed";
    public static final String announceSendSuccessAction = "action_announce_send_success";

    public static final String groupAnnounceTipFirstShowPrefKey = "pref_key_group_announce_tip_first_show";

    /**
     * The same text as preMemberManageUrl further down, so the two compare equal.
     */
    public static final String memberManagePreUrl = "https://pre-ulifem.taobao.com/memberManage/index";

    /**
     * Group property keys in camel case; needPay and groupPrice are separate entries.
     */
    public static final String noPrivateChatKey = "noPrivateChat";
    public static final String controlKey = "control";
    public static final String classmateKey = "classmate";
    public static final String safeGroupKey = "safeGroup";
    public static final String parentKey = "parent";
    public static final String needPayKey = "needPay";
    public static final String groupPriceKey = "groupPrice";

    public static final String addFriendForbiddenKey = "addFriendForbidden";

    public static final String membersToAdminChatKey = "membersToAdminChat";

    /**
     * Flags "1" and "0" are strings, and trueValue holds the same text as trueString.
     */
    public static final String addFriendManageableKey = "addFriendManageable";
    public static final String addFriendFlagOne = "1";
    public static final String addFriendFlagZero = "0";
    public static final String trueValue = "true";

    /**
     * subBizTypeFlag is "1".
     */
    public static final String subBizTypeKey = "subBizType";
    public static final String subBizTypeFlag = "1";


    /**
     * Equal to code101 as an int.
     */
    public final static int code101Alt = 101;

    /**
     * Session flags "1" and "2" as strings.
     */
    public static final String sessionFlagOne = "1";
    public static final String sessionFlagTwo = "2";

    /**
     * An int literal widened to long; the value fits in int.
     */
    public static final long codeLong165511 = 165511;

    /**
     * Shield flags "1" and "2" as strings.
     */
    public static final String shieldFlagOne = "1";
    public static final String shieldFlagTwo = "2";

    /**
     * Four separate snake-case keys.
     */
    public static final String messageIdBeforeSendKey = "message_id_before_send";
    public static final String redPacketsPickStatusKey = "red_packets_pick_status";
    public static final String dtSafeKey = "dt_safe";
    public static final String justHideBossChatKey = "just_hide_boss_chat";


    /**
     * The same text as chooseLimitTipKey above. msgDetailsUrl after it joins hostUrl and a
     * root-level path.
     */
    public static final String chooseLimitTipKeyAlt = "intent_key_choose_limit_tip";
    public static final String msgDetailsUrl = hostUrl + msgDetailsPath;
    /**
     * An absolute external link, not built from hostUrl.
     */
    public static final String groupChatTeachersUrl = "https://tms.dingtalk.com/markets/dingtalk/groupchat_teachers";
    public static final String clearUnreadCountKey = "intent_key_clear_unread_count";
    public static final String filterShoppingKey = "intent_key_filter_shopping";
    public static final String industryGroupGuidePrefKey = "pref_key_im_industry_group_guide";
    public static final String dingBizTypeKey = "ding_biz_type";

    /**
     * Role flags "1" and "0" as strings.
     */
    public static final String userRoleKey = "user_role";
    public static final String userRoleFlagOne = "1";
    public static final String userRoleFlagZero = "0";


    /**
     * Switch, tip-time and tip-count preferences sharing the "pref_key_auto_translate" prefix, so
     * a prefix scan on that stem returns all three.
     */
    public static final String autoTranslateSwitchPrefKey = "pref_key_auto_translate";
    public static final String autoTranslateTipLastTimePrefKey = "pref_key_auto_translate_tip_last_time";
    public static final String autoTranslateTipCurrentCountPrefKey = "pref_key_auto_translate_tip_current_count";

    /**
     * An action string; the open and show-mute keys are separate "intent_key_" entries.
     */
    public static final String autoTranslateChangeAction = "action_auto_translate_change";

    public static final String autoTranslateOpenKey = "intent_key_auto_translate_open";

    public static final String enableShowMuteKey = "intent_key_enable_show_mute";


    /**
     * Ints 0, -1 and 1 for the recruitment role; campusOneCode and campusZeroCode are separate
     * ints with the values 1 and 0.
     */
    public static final String recruitmentRoleKey = "intent_key_recruitment_role";
    public static final int campusZero = 0;
    public static final int campusMinusOne = -1;
    public static final int campusOne = 1;

    public static final String campusResumeResultKey = "im_campus_resume_result";
    public static final int campusOneCode = 1;
    public static final int campusZeroCode = 0;
    /**
     * Recruitment keys sharing "im_campus_" or "im_recru_" prefixes; each is read independently.
     */
    public static final String campusIsAuthedKey = "im_campus_is_authed";
    public static final String campusResumeHrCorpIdKey = "im_campus_resume_hr_corp_id";
    public static final String recruActLevelKey = "im_recru_act_level";
    public static final String recruReplyRateKey = "im_recru_reply_rate";
    public static final String recruSummaryInfoKey = "im_recru_summary_info";
    public static final String recruInfoVerKey = "im_recru_info_ver";
    public static final String recruLstRequestTimeKey = "im_recru_lst_request_time";
    public static final String recruimentActiveLevelKey = "recruiment_active_level";

    /**
     * Each resource appears in up to three variants, marked pre, daily or neither in the field
     * name; nothing in this class chooses among them.
     */
    public static final String dailyMemberManageUrl = "http://daily.internal.example/memberManage/index";
    public static final String memberManageUrl = "https://ulifem.taobao.com/memberManage/index";
    public static final String preMemberManageUrl = "https://pre-ulifem.taobao.com/memberManage/index";

    public static final String dailyMemberManageAltUrl = "http://daily.internal.example/memberManage/index";
    public static final String memberManageAltUrl = "https://ulifem.taobao.com/memberManage/index";
    public static final String preMemberProfileUrl = "https://pre-ulifem.taobao.com/memberProfile";
    public static final String dailyMemberProfileUrl = "http://daily.internal.example/memberProfile";
    public static final String memberProfileUrl = "https://ulifem.taobao.com/memberProfile";
    public static final String preMessageGoodsUrl = "https://pre-ulifem.taobao.com/messageGoods";
    public static final String dailyMessageGoodsUrl = "http://daily.internal.example/messageGoods";
    public static final String messageGoodsUrl = "https://ulifem.taobao.com/messageGoods";
    public static final String preMessageCouponUrl = "https://pre-ulifem.taobao.com/messageCoupon";

    public static final String preDaogouContentSendUrl = "https://pre-ulifem.taobao.com/daogouContentSend";
    public static final String dailyMessageCouponUrl = "http://daily.internal.example/messageCoupon";
    public static final String messageCouponUrl = "https://ulifem.taobao.com/messageCoupon";

    public static final String daogouContentSendUrl = "https://ulifem.taobao.com/daogouContentSend";
    /**
     * flagOneM, flagZeroM and flagOneT are the strings "1", "0" and "1"; countTwo is the int 2.
     */
    public static final String flagOneM = "1";
    public static final String flagZeroM = "0";
    public static final int countTwo = 2;
    public static final String flagOneT = "1";

    /**
     * Three URLs joining hostUrl to inline /page/ paths without suffixes.
     */
    public static final String memberMessagesUrl = hostUrl + "/page/member_messages";
    public static final String campusHrConversationsUrl = hostUrl + "/page/im_campus_hr_conversations";
    public static final String campusStudentConversationsUrl = hostUrl + "/page/im_campus_student_conversations";

    /**
     * Joins hostUrl to an inline /conversation/ path ending in "_internal".
     */
    public static final String conversationSecondaryListUrl = hostUrl + "/conversation/conversation_secondary_list_internal";

    /**
     * Ends with "corpId=" and no value, so text appended to it becomes the corpId query value.
     */
    public static final String distinguishBusinessCallUrl = "https://tms.dingtalk.com/markets/dingtalk/distinguish_business_call?corpId=";
    public static final String qiyequnCopyUrl = "https://tms.dingtalk.com/markets/dingtalk/qiyequn_copy?iwfrom=2018015134424483";

    /**
     * Built from groupChatConfirmPath at the host root; the white and black word-list keys share
     * the "identify_ban_words_" prefix.
     */
    public static final String groupChatConfirmUrl = hostUrl + groupChatConfirmPath;
    public static final String identifyBanWordsWhiteKey = "identify_ban_words_white";
    public static final String identifyBanWordsBlackKey = "identify_ban_words_black";

    /**
     * A literal action link. The uid, name and show-flag keys after it are separate entries, and
     * uidPlainKey holds the same text as uidKey.
     */
    public static final String thanksActionUrl = "dingtalk://dingtalkclient/action/thanks";
    public static final String uidPlainKey = "uid";
    public static final String nameKey = "name";
    public static final String csShowAddMemberKey = "intent_key_cs_show_add_member";
    public static final String csShowBurnChatKey = "intent_key_cs_show_burn_chat";

    /**
     * Auto-search keys and go-to-position action; messageIntentKey carries the message.
     */
    public static final String autoSearchKey = "intent_key_auto_search";
    public static final String autoSearchIdsKey = "intent_key_auto_search_ids";
    public static final String goToMessagePositionAction = "intent_action_go_to_message_position";
    public static final String messageIntentKey = "intent_key_message";

    /**
     * Ints 1, 2 and 3.
     */
    public static final int oneLevel = 1;
    public static final int twoLevel = 2;
    public static final int threeLevel = 3;

    /**
     * Version and click preferences sharing "pref_key_ads_chat_style_".
     */
    public static final String adsChatStyleVersionPrefKey = "pref_key_ads_chat_style_version";
    public static final String adsChatStyleUserClickPrefKey = "pref_key_ads_chat_style_user_click";

    /**
     * Guide and block preferences, each a separate entry.
     */
    public static final String globalGroupGuidePrefKey = "pref_key_show_global_group_guide";
    public static final String depGroupGuidePrefKey = "pref_key_show_dep_group_guide";
    public static final String blockEncryptOrgsPrefKey = "pref_key_block_encrypt_orgs";


    /**
     * Snake-case intent key and camel-case key hold different text, so each reads its own entry.
     */
    public static final String groupRingIdKey = "intent_key_group_ring_id";
    public static final String groupRingIdCamelKey = "groupRingId";
    public static final String groupRingChangeAction = "action_group_ring_change";
    public static final String entranceCidKey = "entranceCid";
    
    /**
     * Camel-case tag and guide keys.
     */
    public static final String hiTagKey = "hiTag";
    public static final String welColleagueTagKey = "welColleagueTag";
    public static final String msgChatGuideTypeKey = "msgChatGuideType";

    /**
     * Keys sharing "recruiment_", separate from the "im_recru_" keys above.
     */
    public static final String recruimentReplyRateKey = "recruiment_reply_rate";
    public static final String recruimentSummaryInfoKey = "recruiment_summary_info";
    public static final String recruimentVersionKey = "recruiment_version";

    /**
     * Its text lacks the "pref_key_" prefix that the key after it has.
     */
    public static final String imUserShowSessionTitleTipsPrefKey = "im_user_show_session_title_tips";
    public static final String autoFirstTipPrefKey = "pref_key_auto_first_tip";

    public static final String voipCallNotConnectedTimePrefKey = "pref_key_voip_call_not_connected_time";

    /**
     * Chat settings and single chat settings keys; the single variant's text includes "single_",
     * so neither is a prefix of the other.
     */
    public static final String miniAppStatusInChatSettingsPrefKey = "pref_key_mini_app_status_in_chat_settings";
    public static final String miniAppStatusInSingleChatSettingsPrefKey = "pref_key_mini_app_status_in_single_chat_settings";
    /**
     * An int 600; no unit is fixed here.
     */
    public static final int timeoutSixHundred = 600;

    /**
     * Error codes kept as strings and compared with equals.
     */
    public static final String errorCode130000 = "130000";
    public static final String errorCode130048 = "130048";
    public static final String errorCode140000 = "140000";
    /**
     * The resend action and its success key.
     */
    public static final String resendAudioSuccessAction = "intent_action_resend_audio_success";
    public static final String resendSuccessKey = "intent_key_resend_success";

    /**
     * Switch change and file-encrypt-degrade actions; the org id and degrade keys follow as
     * separate entries.
     */
    public static final String disturbConvSwitchChangeAction = "action_disturb_conv_switch_change";
    public static final String fileEncryptDegradeAction = "intent_action_file_encrypt_degrade";
    public static final String encryptDegradeOrgIdKey = "intent_key_encrypt_degrade_orgId";
    public static final String encryptDegradeKey = "intent_key_encrypt_degrade";
    /**
     * Admin keys in mixed styles; each is matched by exact text.
     */
    public static final String identifyAddAdminKey = "identify_add_admin";
    public static final String groupAdministratorCountKey = "group_administrator_count";
    public static final String dtGroupKey = "dt_group";
    public static final String convAmIAdminKey = "conv_key_am_i_admin";
    public static final String groupAdminsKey = "groupAdmins";

    /**
     * Built from the /conversation/ settings path joined to hostUrl.
     */
    public static final String conversationSettingsUrl = hostUrl + conversationSettingsPath;

    public static final String confidentialValue = "confidential";

    /**
     * The "sp_" prefix is followed by camel case, used as written.
     */
    public static final String spUploadOverWriteKey = "sp_uploadOverWrite";

    /**
     * Both ints equal 1.
     */
    public static final int emotionOneCode = 1;
    public static final int emotionVersionOne = 1;

    /**
     * emotionJsonKey holds "emotion", while emotionNamesKey is a separate camel-case key.
     */
    public static final String emotionJsonKey = "emotion";
    public static final String emotionNamesKey = "emotionNames";

    /**
     * Topic keys in camel case; topicFlagOne is the int 1.
     */
    public static final String versionKey = "version";
    public static final String interactionValue = "interaction";
    public static final String topicIdKey = "topicId";
    public static final String topicSourceCidKey = "topicSourceCid";
    public static final String topicSourceMsgIdKey = "topicSourceMsgId";
    public static final int topicFlagOne = 1;

    /**
     * Shortcut guide keys sharing "shortcut_item_guide_tip_"; the do-later and message-top keys
     * are separate.
     */
    public static final String shortcutItemGuideTipRedpacketPrefKey = "shortcut_item_guide_tip_redpacket";
    public static final String shortcutItemGuideTipSpecialAttentionPrefKey = "shortcut_item_guide_tip_special_attention";
    public static final String shortcutItemGuideTipAtmePrefKey = "shortcut_item_guide_tip_atme";

    public static final String shortcutDoLaterGuidePrefKey = "shortcut_do_later_guide";

    public static final String msgTopGuidePrefKey = "msg_top_guide";

    /**
     * A 16-digit id kept as a string. At 16 digits it exceeds int range, max 2147483647, so a
     * numeric form would need a long.
     */
    public static final String miniAppIdA = "2019040463767553";
    /**
     * Unencoded here, while links such as openMiniAppImUrl embed "pages%2Findex%2Findex". Placing
     * it in a query needs percent-encoding first.
     */
    public static final String miniAppIndexPage = "pages/index/index";

    public static final String emotionTypeValue = "emotion";
    /**
     * A literal action link with several flag parameters and no miniAppId of its own.
     */
    public static final String openMiniAppWeexUrl = "dingtalk://dingtalkclient/action/open_mini_app?bundle_page_render=weex&ddCombined=0&ddMode=float&ddJointNavi=0&ddTitleBarDisplay=0";

    /**
     * videoStatusOne is "1".
     */
    public static final String videoStatusKey = "video_status";
    public static final String videoStatusOne = "1";

    /**
     * A literal action link whose page parameter is percent-encoded; miniAppIdB after it is a
     * separate id string.
     */
    public static final String openMiniAppImUrl="dingtalk://dingtalkclient/action/open_mini_app?miniAppId=2019061165458865&ddJointNavi=1001&ddMode=push&page=pages%2Findex%2Findex";
    public static final String miniAppIdB = "2019060365469215";
    public static final String appIdKey = "appId";

    /**
     * Ints 0 and 1, then remind and biz content keys; zeroIndex and oneIndex are also 0 and 1.
     */
    public static final int zeroCode = 0;
    public static final int oneCodeB = 1;
    public static final String remindInfoKey = "remindInfo";
    public static final String infosKey = "infos";
    public static final String bizCustomContentKey = "biz_custom_content";
    public static final int zeroIndex = 0;
    public static final int oneIndex = 1;
    /**
     * Source from and source url keys; sourceFlagOne is "1".
     */
    public static final String sourceFromKey = "source_from";
    public static final String sourceUrlKey = "source_url";
    public static final String sourceFlagOne = "1";

    /**
     * needEncryptFlag is "1".
     */
    public static final String needEncryptSystemHintKey = "need_encrypt_system_hint";
    public static final String needEncryptFlag = "1";

    /**
     * A translate error code kept as a string.
     */
    public static final String translateErrorCode = "101008";
    /**
     * The result key is mixed case, while the failed, translated and loading values are lower
     * case.
     */
    public static final String msgTranslateResultKey = "MsgTranslateResult";
    public static final String failedValue = "failed";
    public static final String translatedValue = "translated";
    public static final String loadingValue = "loading";

    /**
     * A preference key sharing the "pref_key_" prefix.
     */
    public static final String enableInsertEncryptHintPrefKey = "pref_key_enable_insert_encrypt_hint";

    /**
     * The action key carries the value, and the receive-auto-translate string is one such value.
     */
    public static final String actionKey = "intent_key_action";
    public static final String receiveMsgAutoTranslateAction = "intent_key_action_open_receive_msg_auto_tranlate";

    /**
     * linkConvertFailFlag is "1"; the clear action is a separate broadcast string.
     */
    public static final String linkConvertFailTipKey = "msg_ext_key_link_convert_fail_tip";
    public static final String linkConvertFailFlag = "1";
    public static final String clearManualBroadcastAction = "broad_cast_action_clear_manual";

    /**
     * Absolute links, not built from hostUrl.
     */
    public static final String scoreTranslationUrl = "https://page.dingtalk.com/wow/dingtalk/act/score-translation?wh_biz=tm";
    public static final String translationAsrMarkUrl = "https://page.dingtalk.com/wow/dingtalk/act/translation-asr-mark?wh_biz=tm";

    /**
     * The menu config key, then the single chat settings URL joined to hostUrl from a
     * /conversation/ path.
     */
    public static final String menuCfgKey = "menu_cfg";
    public static final String singleChatSettingsUrl = hostUrl + singleChatSettingsPath;


    /**
     * A snake-case key sharing the "im_" prefix.
     */
    public static final String imOneBoxKey = "im_one_box";

    /**
     * Camel-case card size keys; the snake-case card_width and card_height below are different
     * keys.
     */
    public static final String mobileCardWidthKey = "mobileCardWidth";
    public static final String mobileCardHeightKey = "mobileCardHeight";

    public static final String cardWidthKey = "card_width";
    public static final String cardHeightKey = "card_height";

    /**
     * The int 51.
     */
    public static final int fiftyOne = 51;

    /**
     * Expanded and not-expanded heights share the "rich_text_" prefix and end in "card_height".
     */
    public static final String richTextExpandCardHeightKey = "rich_text_expand_card_height";
    public static final String richTextNotExpandCardHeightKey = "rich_text_not_expand_card_height";

    /**
     * supportForwardFlag is "1".
     */
    public static final String supportForwardKey = "supportForward";
    public static final String supportForwardFlag = "1";

    /**
     * The last-message key is camel case, and the i18n key starts with an upper-case letter.
     */
    public static final String interactiveCardLastMessageKey = "interactiveCardLastMessage";
    public static final String lastMessageI18nKey = "LastMessageI18n";

    public static final String miniAppIdKey = "miniAppId";
    /**
     * Ends with an encoded "cid=" inside the page parameter, following an encoded pre_step value,
     * so appended text becomes that cid.
     */
    public static final String createToImMiniAppUrl = "dingtalk://dingtalkclient/action/open_mini_app?miniAppId=2019072966009280&ddMode=push&page=pages%2Fcreate2im%2Fcreate2im%3Fpre_step%3Dim_plus%26cid%3D";

    /**
     * The pre and plain variants are each two literals joined at compile time and differ only in
     * the host; their query parameters are identical.
     */
    public static final String preWeMessageUrl =
            "https://pre-h5.dingtalk.com/we-message/index.html?" +
                    "dt_editor_toolbar=true&dd_func_rt=true&dd_rt_type=1&dd_progress=false&dd_user_keyboard=false";
    public static final String weMessageUrl =
            "https://h5.dingtalk.com/we-message/index.html?" +
                    "dt_editor_toolbar=true&dd_func_rt=true&dd_rt_type=1&dd_progress=false&dd_user_keyboard=false";

    /**
     * dingCardV2Flag is "1"; the status, sender and cover keys are separate camel-case entries.
     */
    public static final String isDingCardV2Key = "isDingCardV2";
    public static final String dingCardV2Flag = "1";
    public static final String dingConfirmStatusKey = "dingConfirmStatus";
    public static final String dingSenderIdKey = "dingSenderId";
    public static final String coverVisibleKey = "coverVisible";
    public static final String imgNoBlankType3Value = "img_no_blank_type_3";

    /**
     * Ints 1 and 2.
     */
    public static final int pageOne = 1;
    public static final int pageTwo = 2;

    /**
     * The message-from key and the "pull" value.
     */
    public static final String statisticsMsgFromKey = "statistics_msg_from";
    public static final String pullValue = "pull";

    public static final String mdOriginalMidKey = "md_original_mid";

    /**
     * The int 0.
     */
    public static final int zeroP = 0;

    public static final String topTipClosedPrefKey = "pref_key_top_tip_closed";
    public static final String todoUseMiniAppKey = "todo_use_miniapp";
    public static final String todoMiniAppUrlKey = "todo_miniapp_url";

    /**
     * A literal action link ending in an encoded "corpId=", written with lower-case hex.
     * Percent-encoding hex is case-insensitive, so appended text becomes the corpId value inside
     * the page parameter.
     */
    public static final String openMiniAppTodoUrl = "dingtalk://dingtalkclient/action/open_mini_app?bundle_page_render=weex&ddEnableWX=1&ddCombined=1&miniAppId=2019061265546050&keepAlive=false&ddMode=push&&page=pages%2findex%2findex%3fcorpId%3d";
    public static final String enableMeChatAndroidKey = "enable_me_chat_android";

    /**
     * The int 30. In milliseconds, 30 days is 2,592,000,000, above Integer.MAX_VALUE, so any such
     * conversion needs long arithmetic.
     */
    public static final int thirtyDays = 30;
    public static final String lemonGrpChatAdScanDaysKey = "lemon_grp_chat_ad_scan_days";

    /**
     * The string "3".
     */
    public static final String threeValue = "3";

    /**
     * The set-top action and its intent key are separate strings.
     */
    public static final String setTopChangedAction = "action_set_top_changed";
    public static final String setTopChangedIntentKey = "intent_key_set_top_changed";

    /**
     * A preference key sharing the "pref_key_" prefix.
     */
    public static final String recommendReachLimitPrefKey = "pref_key_recommend_reach_limit";

    public static final String showProjectHeaderKey = "show_project_header";

    /**
     * The int 2, equal in value to twoValue and countTwo.
     */
    public static final int twoO = 2;

}
