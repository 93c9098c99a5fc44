/*
 * Gathers Android resource ids from the imported R class into nested classes grouped by resource
 * type, so callers write NebulaResources.Strings.cancel instead of naming the R class. Each
 * constant only copies an id. The text, layout or image it points to lives in the resource files
 * and is resolved at run time through a Context or Resources. The JVM initializes each nested
 * class on its own first access, so reading a string id does not load the view id table. Some
 * names repeat across groups, such as description1 in Strings and Ids, and there they stand for
 * different resources.
 */
package unnamed;

import com.alipay.mobile.nebulaappproxy.R;

/**
 * Holds only static nested classes, and none of them keeps any state beyond the copied ids.
 */
public final class NebulaResources {
    
    /**
     * Style and theme ids, for APIs that take a style resource, such as Context.setTheme or the
     * theme argument of a Dialog constructor. The id is applied as it is, so the style must exist
     * in the library's resources.
     */
    public static final class Styles {
        public static final int appThemeNew = R.style.AppThemeNew;
        public static final int tinyPopMenuAnim = R.style.TinyPopMenuAnim;
        /**
         * Field names are camelCase forms of the resource names, so R.style.Tiny_Pop_Menu_Style
         * becomes tinyPopMenuStyle. Renaming a resource breaks compilation here until the matching
         * reference is updated.
         */
        public static final int tinyPopMenuStyle = R.style.Tiny_Pop_Menu_Style;
        public static final int transparentNoAnimationTheme = R.style.TransparentNoAnimationTheme;
        /**
         * Every id in every group is a plain int, so passing a string or view id where a style is
         * expected does not fail at compile time.
         */
        public static final int h5NoTitleTransBgDialogStyle = R.style.h5noTitleTransBgDialogStyle;
    }
    /**
     * String resource ids, resolved with Context.getString or Resources.getString. The resolved
     * text follows the device locale through resource qualifiers, while the int itself stays the
     * same.
     */
    public static final class Strings {
        public static final int allowUseMyInfo = R.string.allow_use_my_info;
        public static final int authClose = R.string.auth_close;
        public static final int authTitle = R.string.auth_title;
        public static final int barBackToHome = R.string.bar_back_to_home;
        public static final int cancel = R.string.cancel;
        public static final int cannotUseAnyYourInfo = R.string.cannot_use_any_your_info;
        /**
         * confirm, ok and h5DefaultConfirm, like cancel and h5DefaultCancel, are separate resource
         * entries, so editing the text of one leaves the others unchanged.
         */
        public static final int confirm = R.string.confirm;
        /**
         * Strings.description1 is a string id, not the view id Ids.description1 of the same name.
         * setText(Strings.description1) sets text, while findViewById(Ids.description1) locates
         * the view.
         */
        public static final int description1 = R.string.description_1;
        public static final int downloadUccoreCancelTip = R.string.download_uccore_cancel_tip;
        public static final int downloadUccoreTip = R.string.download_uccore_tip;
        public static final int goToAlipayAuth = R.string.go_to_alipay_auth;
        public static final int h5AppUpdateData = R.string.h5_app_update_data;
        public static final int h5ChooseAlbum = R.string.h5_choose_album;
        public static final int h5DefaultCancel = R.string.h5_default_cancel;
        public static final int h5DefaultConfirm = R.string.h5_default_confirm;
        public static final int h5ErrorAppMsg = R.string.h5_error_app_msg;
        public static final int h5ErrorMessage = R.string.h5_error_message;
        public static final int h5NoRightInvoke = R.string.h5_no_right_invoke;
        public static final int h5Photo = R.string.h5_photo;
        public static final int h5ShortcutBadParam = R.string.h5_shortcut_bad_param;
        public static final int h5ShortcutIsCreate = R.string.h5_shortcut_is_create;
        public static final int h5ShortcutNoActivity = R.string.h5_shortcut_no_activity;
        public static final int h5ShortcutNotSupport = R.string.h5_shortcut_not_support;
        public static final int h5ShortcutUseCancel = R.string.h5_shortcut_use_cancel;
        public static final int h5UpdateAgain = R.string.h5_update_again;
        public static final int h5UpdateFail = R.string.h5_update_fail;
        public static final int h5UpdateLoading = R.string.h5_update_loading;
        public static final int h5Video = R.string.h5_video;
        public static final int loadingText = R.string.loading_text;
        public static final int longStringError = R.string.long_string_error;
        public static final int menuItemAbout = R.string.menu_item_about;
        public static final int menuItemAddToDesktop = R.string.menu_item_add_to_desktop;
        public static final int menuItemBackToHome = R.string.menu_item_back_to_home;
        public static final int menuItemComplaint = R.string.menu_item_complaint;
        public static final int menuItemDebug = R.string.menu_item_debug;
        public static final int menuItemDefault = R.string.menu_item_default;
        public static final int menuItemFavoriteIconFontUnicode = R.string.menu_item_favorite_icon_font_unicode;
        public static final int menuItemFeedback = R.string.menu_item_feedback;
        public static final int menuItemMessage = R.string.menu_item_message;
        public static final int menuItemOfficialFeedback = R.string.menu_item_official_feedback;
        public static final int menuItemPerformance = R.string.menu_item_performance;
        public static final int menuItemShare = R.string.menu_item_share;
        public static final int menuItemUnfavoriteIconFontUnicode = R.string.menu_item_unfavorite_icon_font_unicode;
        public static final int menuMiniAboutIcon = R.string.menu_mini_about_icon;
        public static final int menuMiniBluetooth = R.string.menu_mini_bluetooth;
        public static final int menuMiniLocation = R.string.menu_mini_location;
        public static final int menuMiniRecord = R.string.menu_mini_record;
        public static final int menuMyFavoriteTinyApp = R.string.menu_my_favorite_tiny_app;
        public static final int menuTinyRecording = R.string.menu_tiny_recording;
        public static final int menuTinyUseBluetooth = R.string.menu_tiny_use_bluetooth;
        public static final int menuTinyUseLocation = R.string.menu_tiny_use_location;
        public static final int moreRecentAppBackToTinyHome = R.string.more_recent_app_back_to_tiny_home;
        public static final int networkBusi = R.string.networkbusi;
        public static final int noUseAnyYourInfo = R.string.no_use_any_your_info;
        public static final int notAuthedExit = R.string.not_authed_exit;
        public static final int notAuthedMessage = R.string.not_authed_message;
        public static final int notAuthedRetry = R.string.not_authed_retry;
        public static final int notGetValue = R.string.not_get_value;
        public static final int ok = R.string.ok;
        public static final int openSettingTip = R.string.open_setting_tip;
        public static final int recentUseTinyApp = R.string.recent_use_tiny_app;
        public static final int rpcException = R.string.rpc_exception;
        public static final int saveImageFailed = R.string.save_image_failed;
        /**
         * Several setting names come in pairs, such as settingAddress and settingAddressE. Each
         * member of a pair is its own resource with its own id.
         */
        public static final int settingAddress = R.string.setting_address;
        public static final int settingAddressE = R.string.setting_address_e;
        public static final int settingAliRun = R.string.setting_ali_run;
        public static final int settingAliRunE = R.string.setting_ali_run_e;
        public static final int settingCamera = R.string.setting_camera;
        public static final int settingCameraE = R.string.setting_camera_e;
        public static final int settingInvoicetitle = R.string.setting_invoicetitle;
        public static final int settingInvoicetitleE = R.string.setting_invoicetitle_e;
        public static final int settingRecord = R.string.setting_record;
        public static final int settingRecordE = R.string.setting_record_e;
        public static final int settingTaobaoAuth = R.string.setting_taobao_auth;
        public static final int settingTitle = R.string.setting_title;
        public static final int settingUserInfo = R.string.setting_user_info;
        public static final int settingUserLocation = R.string.setting_user_location;
        public static final int settingUserLocationE = R.string.setting_user_location_e;
        public static final int settingWritePhotosAlbum = R.string.setting_write_photos_album;
        public static final int settingWritePhotosAlbumE = R.string.setting_write_photos_album_e;
        public static final int tinyBackToHome = R.string.tiny_back_to_home;
        public static final int tinyClose = R.string.tiny_close;
        public static final int tinyFavorite = R.string.tiny_favorite;
        public static final int tinyMenuArrowIconFont = R.string.tiny_menu_arrow_icon_font;
        public static final int tinyMore = R.string.tiny_more;
        public static final int tinyRemoteDebugConnected = R.string.tiny_remote_debug_connected;
        public static final int tinyRemoteDebugDisconnected = R.string.tiny_remote_debug_disconnected;
        public static final int tinyUnfavorite = R.string.tiny_unfavorite;
        public static final int titleBarCloseIconFontUnicode = R.string.title_bar_close_icon_font_unicode;
        public static final int titleBarFavoriteIconFontUnicode = R.string.title_bar_favorite_icon_font_unicode;
        public static final int titleBarMoreIconFontUnicode = R.string.title_bar_more_icon_font_unicode;
        public static final int titleBarUnfavoriteIconFontUnicode = R.string.title_bar_unfavorite_icon_font_unicode;
        public static final int unknownAppName = R.string.unknown_app_name;
    }
    /**
     * Raw resource ids. Resources.openRawResource(Raws.addToLauncherCb) returns an InputStream
     * over the file's bytes, and the caller must close it.
     */
    public static final class Raws {
        public static final int addToLauncherCb = R.raw.add_to_launcher_cb;
    }
    /**
     * Layout ids for LayoutInflater.inflate or Activity.setContentView. The views named in Ids
     * become reachable only after the layout holding them has been inflated.
     */
    public static final class Layouts {
        public static final int h5AuthDialog = R.layout.h5_auth_dialog;
        public static final int miniProgramAuthActivity = R.layout.mini_program_auth_activity;
        /**
         * Layout fields keep the full resource name in camelCase, which gives long names such as
         * this one. Shortening the field name would not change the resource it points to.
         */
        public static final int mpNebulaAppproxyLayoutMiniProgramOpenSettingActivity = R.layout.mp_nebula_appproxy_layout_mini_program_open_setting_activity;
        public static final int tinyAppActivityLoadingView = R.layout.tiny_app_activity_loading_view;
        public static final int tinyMenuActionsheet = R.layout.tiny_menu_actionsheet;
        public static final int tinyMenuItem = R.layout.tiny_menu_item;
        public static final int tinyMenuLayoutXml = R.layout.tiny_menu_layout_xml;
        public static final int transparentLayout = R.layout.transparent_layout;
    }
    /**
     * View ids for findViewById. It returns null when the id is absent from the current view
     * hierarchy, so each lookup depends on the matching layout being the one in use.
     */
    public static final class Ids {
        public static final int aboutIcon = R.id.about_icon;
        public static final int actionButton = R.id.action_button;
        public static final int alayoutSettingTopPanel = R.id.alayout_setting_top_panel;
        public static final int appIcon = R.id.appIcon;
        public static final int authIcon = R.id.auth_icon;
        public static final int close = R.id.close;
        public static final int closeMenu = R.id.close_menu;
        public static final int description1 = R.id.description_1;
        public static final int divider = R.id.divider;
        public static final int favoriteAndRecentTinyAppList = R.id.favorite_and_recent_tiny_app_list;
        public static final int favoriteAndRecentTinyAppTitle = R.id.favorite_and_recent_tiny_app_title;
        /**
         * The h5Audialog ids share one prefix and cover banner, content and footer views. Renaming
         * a view in a layout file changes the generated R name, and the constant here must be
         * updated to follow it.
         */
        public static final int h5AudialogBannerBg = R.id.h5_audialog_banner_bg;
        public static final int h5AudialogBannerClose = R.id.h5_audialog_banner_close;
        public static final int h5AudialogBannerContainer = R.id.h5_audialog_banner_container;
        public static final int h5AudialogBannerTitle = R.id.h5_audialog_banner_title;
        public static final int h5AudialogBannerTitleContainer = R.id.h5_audialog_banner_title_container;
        public static final int h5AudialogContainer = R.id.h5_audialog_container;
        public static final int h5AudialogContentAuthContent = R.id.h5_audialog_content_auth_content;
        public static final int h5AudialogContentAuthIsvTip = R.id.h5_audialog_content_auth_isv_tip;
        public static final int h5AudialogContentAuthProtocol = R.id.h5_audialog_content_auth_protocol;
        public static final int h5AudialogContentAuthRealcontent = R.id.h5_audialog_content_auth_realcontent;
        public static final int h5AudialogContentAuthTitle = R.id.h5_audialog_content_auth_title;
        public static final int h5AudialogContentContainer = R.id.h5_audialog_content_container;
        public static final int h5AudialogFooterConfirm = R.id.h5_audialog_footer_confirm;
        public static final int h5AudialogFooterContainer = R.id.h5_audialog_footer_container;
        public static final int h5AudialogFooterReject = R.id.h5_audialog_footer_reject;
        public static final int h5LlLvNavTitle = R.id.h5_ll_lv_nav_title;
        public static final int h5LlLvTitleLoading = R.id.h5_ll_lv_title_loading;
        public static final int h5LvNavBackLoading = R.id.h5_lv_nav_back_loading;
        public static final int h5NavLoadingLoading = R.id.h5_nav_loading_loading;
        public static final int horizontalDivider1 = R.id.horizontal_divider1;
        public static final int horizontalDivider2 = R.id.horizontal_divider2;
        /**
         * Ids.icBoth is a view id and Drawables.icBoth is an image id. They are different ints, so
         * setImageResource needs the Drawables one.
         */
        public static final int icBoth = R.id.ic_both;
        public static final int layoutErrorViewPanel = R.id.layout_error_view_panel;
        public static final int layoutMainViewPanel = R.id.layout_main_view_panel;
        public static final int menuActionContent = R.id.menu_action_content;
        public static final int menuActionText = R.id.menu_action_text;
        public static final int menuArea = R.id.menu_area;
        public static final int menuContent = R.id.menu_content;
        public static final int menuItemBadge = R.id.menu_item_badge;
        public static final int menuItemCornerMarking = R.id.menu_item_corner_marking;
        public static final int menuItemFontIcon = R.id.menu_item_font_icon;
        public static final int menuItemImgIcon = R.id.menu_item_img_icon;
        public static final int menuItemText = R.id.menu_item_text;
        public static final int menuTitle = R.id.menu_title;
        public static final int parent = R.id.parent;
        public static final int recentAppArea = R.id.recent_app_area;
        public static final int recentUseTinyAppTitle = R.id.recent_use_tiny_app_title;
        public static final int rightBtnContainer = R.id.right_btn_container;
        public static final int scrviewContentPanel = R.id.scrview_content_panel;
        /**
         * Ids.settingAddress and Strings.settingAddress share a name, but the first locates a view
         * and the second supplies text. Swapping them still compiles, since both are ints.
         */
        public static final int settingAddress = R.id.setting_address;
        public static final int settingAliRun = R.id.setting_ali_run;
        public static final int settingCamera = R.id.setting_camera;
        public static final int settingInvoicetitle = R.id.setting_invoicetitle;
        public static final int settingRecord = R.id.setting_record;
        public static final int settingTaobaoAuth = R.id.setting_taobao_auth;
        public static final int settingUserLocation = R.id.setting_user_location;
        public static final int settingWritePhotosAlbum = R.id.setting_write_photos_album;
        public static final int textAllowUseMy = R.id.text_allow_use_my;
        public static final int textError = R.id.text_error;
        public static final int tinyAppDesc = R.id.tiny_app_desc;
        public static final int tinyMenuArrow = R.id.tiny_menu_arrow;
        public static final int tinyMenuTitleArea = R.id.tiny_menu_title_area;
        public static final int title = R.id.title;
        public static final int titleBar = R.id.title_bar;
        public static final int userInfoAuth = R.id.user_info_auth;
    }
    /**
     * Drawable ids for setImageResource, setBackgroundResource or ContextCompat.getDrawable.
     * Unlike its neighbours, auth_action_btn_bg keeps the underscore spelling of its resource
     * name, so code that refers to it must use that exact field name.
     */
    public static final class Drawables {
        public static final int auth_action_btn_bg = R.drawable.auth_action_btn_bg;
        public static final int closeWhite = R.drawable.close_white;
        public static final int failed = R.drawable.failed;
        public static final int h5AuDialogBgBlue = R.drawable.h5_au_dialog_bg_blue;
        public static final int h5AuDialogBgWhite = R.drawable.h5_au_dialog_bg_white;
        public static final int h5AuDialogClose = R.drawable.h5_au_dialog_close;
        public static final int h5AuthLogo = R.drawable.h5_auth_logo;
        public static final int h5TitleBarProgressBg = R.drawable.h5_title_bar_progress_bg;
        public static final int icAlipay = R.drawable.ic_alipay;
        public static final int icBoth = R.drawable.ic_both;
        public static final int mpNebulaAppproxyH5TitleBarProgress = R.drawable.mp_nebula_appproxy_h5_title_bar_progress;
        public static final int recentUseTinyAppIconBg = R.drawable.recent_use_tiny_app_icon_bg;
        public static final int tinyCloseBtnBg = R.drawable.tiny_close_btn_bg;
        public static final int tinyCloseBtnBgWhite = R.drawable.tiny_close_btn_bg_white;
        public static final int tinyMenuItemBg = R.drawable.tiny_menu_item_bg;
        public static final int tinyRecentAppMoreBg = R.drawable.tiny_recent_app_more_bg;
        public static final int tinyTitleBtnBg = R.drawable.tiny_title_btn_bg;
        public static final int tinyTitleBtnBgRLeft = R.drawable.tiny_title_btn_bg_r_left;
        public static final int tinyTitleBtnBgRRight = R.drawable.tiny_title_btn_bg_r_right;
    }
    /**
     * Dimension ids. Resources.getDimensionPixelSize converts the stored value to whole pixels for
     * the device density, so 100dp at density 3.0 yields 300 pixels, while getDimension returns
     * the unrounded float.
     */
    public static final class Dimens {
        public static final int bottomTipOffset = R.dimen.bottom_tip_offset;
        public static final int h5AudialogContentAuthContentMaxheight = R.dimen.h5_audialog_content_auth_content_maxheight;
        public static final int h5AuthScrollviewContentHeight = R.dimen.h5_auth_scrollview_content_height;
    }
    /**
     * Color resource ids, not ARGB values. Pass them through ContextCompat.getColor or
     * Resources.getColor before use, because setBackgroundColor(Colors.transparent) would treat
     * the id itself as a color.
     */
    public static final class Colors {
        public static final int defaultMenuBg = R.color.default_menu_bg;
        public static final int recentUseAppAreaBg = R.color.recent_use_app_area_bg;
        public static final int tinyMenuActionBackgroundColor = R.color.tiny_menu_action_background_color;
        public static final int tinyMenuActionTextColor = R.color.tiny_menu_action_text_color;
        /**
         * Colors.tinyMenuItemBg and Drawables.tinyMenuItemBg share a name but point to different
         * resource types, so each must be read through its own API.
         */
        public static final int tinyMenuItemBg = R.color.tiny_menu_item_bg;
        public static final int tinyMenuItemTextColor = R.color.tiny_menu_item_text_color;
        /**
         * This is the library's own transparent entry, which has a different id from
         * android.R.color.transparent.
         */
        public static final int transparent = R.color.transparent;
    }
    /**
     * Animation ids for AnimationUtils.loadAnimation, or for the enter and exit arguments of
     * overridePendingTransition.
     */
    public static final class Animations {
        public static final int tinyMenuIn = R.anim.tiny_menu_in;
        public static final int tinyMenuOut = R.anim.tiny_menu_out;
    }
}
