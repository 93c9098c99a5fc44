/*
 * Builds, once per instance, a fixed plugin catalogue in three maps and hands them out through the
 * PluginConfig getters. registerPlugins first pairs each plugin type with a string id in
 * classNames, and pairs that id with a PluginInfo holding its factory in plugins. It then fills
 * slots with PluginBindingInfo entries, each of which either points a binding id at a plugin id or
 * attaches child bindings through "$"-prefixed references. The nested factory classes are the only
 * code here that instantiates plugins: newInstance forwards to create, which constructs a new
 * object each time. References are plain strings, so the order of the puts does not matter, but
 * anything that resolves them must read the maps only after registerPlugins returns.
 */
package unnamed;

import com.alibaba.android.ding.base.interfaces.DingInterface;
import com.alibaba.android.ding.base.interfaces.DingInterface$$Impl;
import com.alibaba.android.dingtalk.extension.service.DialogService;
import com.alibaba.android.dingtalk.extension.service.DialogService$$Impl;
import com.alibaba.android.dingtalk.extension.service.LogService;
import com.alibaba.android.dingtalk.extension.service.LogService$$Impl;
import com.alibaba.android.dingtalk.extension.service.NativeApiService;
import com.alibaba.android.dingtalk.extension.service.NativeApiService$$Impl;
import com.alibaba.android.dingtalk.extension.service.PermissionService;
import com.alibaba.android.dingtalk.extension.service.PermissionService$$Impl;
import com.alibaba.android.dingtalk.extension.service.ThreadService;
import com.alibaba.android.dingtalk.extension.service.ThreadService$$Impl;
import com.alibaba.android.dingtalk.extension.service.ToastService;
import com.alibaba.android.dingtalk.extension.service.ToastService$$Impl;
import com.alibaba.android.dingtalk.search.base.SearchInterface;
import com.alibaba.android.dingtalk.search.base.SearchInterface$$Impl;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.IMInterface$$Impl;
import com.alibaba.android.dingtalkim.impls.IMInterfaceImpl;
import com.alibaba.android.dingtalkim.impls.IMInterfaceImpl$$Impl;
import com.alibaba.android.taurus.extension.service.TaurusLogService;
import com.alibaba.android.taurus.extension.service.TaurusLogService$$Impl;
import com.alibaba.android.taurus.extension.service.TaurusOpenDialogService;
import com.alibaba.android.taurus.extension.service.TaurusOpenDialogService$$Impl;
import com.alibaba.android.taurus.extension.service.TaurusOpenThreadService;
import com.alibaba.android.taurus.extension.service.TaurusOpenThreadService$$Impl;
import com.alibaba.android.taurus.extension.service.TaurusOpenToastService;
import com.alibaba.android.taurus.extension.service.TaurusOpenToastService$$Impl;
import com.alibaba.dingtalk.dingtalkframework.api.condition.ConditionFunctionNotFoundException;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType;
import com.alibaba.dingtalk.globaltag.base.GlobalTagInterface;
import com.alibaba.dingtalk.globaltag.base.GlobalTagInterface$$Impl;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface$$Impl;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface$$Impl;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface$$Impl;
import com.alibaba.lightapp.runtime.LightAppRuntimeReverseInterfaceImpl;
import com.alibaba.lightapp.runtime.LightAppRuntimeReverseInterfaceImpl$$Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements PluginConfig as a pure data holder. There is no lookup logic here, only the maps
 * built in the constructor and a condition hook that rejects every name.
 */
public class PluginRegistry implements PluginConfig {

    /**
     * Maps a plugin type to its plugin id. Keys include interfaces and a few concrete classes, so
     * a concrete class and its interface can lead to different ids: IMInterface.class maps to
     * module_im, and IMInterfaceImpl.class maps to module_im_impl.
     */
    private Map<Class<?>, String> classNames = new HashMap<>();
    /**
     * Maps a plugin id to its PluginInfo. Every id put into classNames is put here with the same
     * string, so the two maps stay in step only as long as new entries are added in pairs.
     */
    private Map<String, PluginInfo> plugins = new HashMap<>();
    /**
     * Maps a binding id to its PluginBindingInfo. Keys are either the __uuidN ids that "$__uuidN"
     * references name, or readable ids for top-level bindings. Several readable keys are also
     * plugin ids while their binding names a different target id: open_logService, for example,
     * points at taurusLogService.
     */
    private Map<String, PluginBinding> slots = new HashMap<>();

    /**
     * Each instance fills its own fresh maps, so two PluginRegistry objects never share map state.
     * Construction costs one full registration pass.
     */
    public PluginRegistry() {
        // Hands the three instance fields to the static method, which only ever calls put on them.
        // The maps are empty at this point, so nothing is overwritten.
        registerPlugins(classNames, plugins, slots);
    }

    @Override
    public Map<Class<?>, String> getClassNames() {
        // Returns the live map, not a copy. A caller that adds or removes entries changes what
        // every later caller of this registry sees.
        return classNames;
    }

    @Override
    public Map<String, PluginInfo> getPlugins() {
        // Also the live map. Removing an entry here leaves its classNames key pointing at an id
        // that has no PluginInfo.
        return plugins;
    }

    @Override
    public Map<String, PluginBinding> getSlots() {
        // Also the live map. Removing a __uuidN key here leaves every "$__uuidN" reference to it
        // unresolvable in the parent bindings that list it.
        return slots;
    }

    // No condition functions are registered here.
    @Override
    public boolean callConditionFunction(String s, String[] args) throws ConditionFunctionNotFoundException {
        // Throws on every call, whatever s and args hold, including null. Callers get an exception
        // for any condition name and never a false result.
        throw new ConditionFunctionNotFoundException();
    }

    /**
     * Static and public, so it can fill any three maps, not only this class's fields. It only
     * calls put, so a second call on the same maps rewrites identical keys and leaves the sizes
     * unchanged. The first half registers types and factories; the second half builds the binding
     * graph in slots.
     */
    public static void registerPlugins(Map<Class<?>, String> classNames, Map<String, PluginInfo> plugins, Map<String, PluginBinding> slots) {
        // Each registration is a pair of puts that uses one id string three times: as the
        // classNames value, as the plugins key and as the second PluginInfo argument. A typo in
        // any one of the three breaks the chain from Class to factory.
        classNames.put(ImConversationSettingMenuListPlugin.class, "im_conversationSetting_menu_list_plugin");
        // This is the common shape: a new factory object, the id, NO_CACHE, a null fourth
        // argument, false, and an empty attribute list. Entries that depart from this shape are
        // the ones to check before copying a line.
        plugins.put("im_conversationSetting_menu_list_plugin", new PluginInfo(new ImConversationSettingMenuListPluginFactory(), "im_conversationSetting_menu_list_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(IMInterfaceImpl.class, "module_im_impl");
        // The factory object is created once, here, and stored in the PluginInfo. Any later
        // instances come from calls on that same factory, not from new factories.
        plugins.put("module_im_impl", new PluginInfo(new ModuleImImplFactory(), "module_im_impl", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatUserNameExtension.class, "im_chat_user_name_extension");
        plugins.put("im_chat_user_name_extension", new PluginInfo(new ImChatUserNameExtensionFactory(), "im_chat_user_name_extension", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuResendGb.class, "im_chat_menu_resend_gb");
        plugins.put("im_chat_menu_resend_gb", new PluginInfo(new ImChatMenuResendGbFactory(), "im_chat_menu_resend_gb", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(BundleExtensions.class, "bundle_extensions");
        // The first entry to combine PluginCacheType.CACHE with a true fifth argument. Cache type
        // and that flag vary independently: other entries pair CACHE with false and NO_CACHE with
        // true.
        plugins.put("bundle_extensions", new PluginInfo(new BundleExtensionsFactory(), "bundle_extensions", PluginCacheType.CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(SearchInterface.class, "module_search");
        plugins.put("module_search", new PluginInfo(new ModuleSearchFactory(), "module_search", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatPhotoWaterMark.class, "im_chat_photo_water_mark");
        plugins.put("im_chat_photo_water_mark", new PluginInfo(new ImChatPhotoWaterMarkFactory(), "im_chat_photo_water_mark", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuRecall.class, "im_chat_menu_recall");
        plugins.put("im_chat_menu_recall", new PluginInfo(new ImChatMenuRecallFactory(), "im_chat_menu_recall", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuVoiceTranslateMessageGb.class, "im_chat_menu_voice_translate_message_gb");
        plugins.put("im_chat_menu_voice_translate_message_gb", new PluginInfo(new ImChatMenuVoiceTranslateMessageGbFactory(), "im_chat_menu_voice_translate_message_gb", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(TaurusLockExtensionPoint.class, "taurus_lock_extension_point");
        // Another CACHE entry with a true flag. Its sibling
        // taurus_lock_action_group_extension_point, further down, keeps the true flag but is
        // NO_CACHE.
        plugins.put("taurus_lock_extension_point", new PluginInfo(new TaurusLockExtensionPointFactory(), "taurus_lock_extension_point", PluginCacheType.CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatSessionBottomStickyHeader.class, "chat_session_bottomStickyHeader");
        plugins.put("chat_session_bottomStickyHeader", new PluginInfo(new ChatSessionBottomStickyHeaderFactory(), "chat_session_bottomStickyHeader", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        // Keyed by a package-qualified name instead of a short id, and the same string is reused
        // in all three places. Renaming or moving the type does not change this key.
        classNames.put(DynamicSoInfo.class, "com.alibaba.dingtalk.dingtalkframework.widget.dso.DynamicSoInfo");
        // Carries one PluginAttribute, named name. Arrays.asList gives a fixed-size list: elements
        // can be read or set, but adding or removing throws UnsupportedOperationException.
        // Collections.emptyList, used by the other entries, rejects every change.
        plugins.put("com.alibaba.dingtalk.dingtalkframework.widget.dso.DynamicSoInfo", new PluginInfo(new DynamicSoInfoFactory(), "com.alibaba.dingtalk.dingtalkframework.widget.dso.DynamicSoInfo", PluginCacheType.NO_CACHE, null, true, Arrays.<PluginAttribute>asList(new PluginAttribute("name", "", false, 2))));
        classNames.put(ChatMessageSystemMsgProcessor.class, "chat_message_system_msg_processor");
        plugins.put("chat_message_system_msg_processor", new PluginInfo(new ChatMessageSystemMsgProcessorFactory(), "chat_message_system_msg_processor", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuExternal.class, "im_chat_menu_external");
        plugins.put("im_chat_menu_external", new PluginInfo(new ImChatMenuExternalFactory(), "im_chat_menu_external", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationSettingFileGroupPlugin.class, "im_conversationSetting_file_group_plugin");
        plugins.put("im_conversationSetting_file_group_plugin", new PluginInfo(new ImConversationSettingFileGroupPluginFactory(), "im_conversationSetting_file_group_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatPhotoBrowserClassroom.class, "im_chat_photo_browser_classroom");
        plugins.put("im_chat_photo_browser_classroom", new PluginInfo(new ImChatPhotoBrowserClassroomFactory(), "im_chat_photo_browser_classroom", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuReply.class, "im_chat_menu_reply");
        plugins.put("im_chat_menu_reply", new PluginInfo(new ImChatMenuReplyFactory(), "im_chat_menu_reply", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationChatMenuContainer.class, "im_conversationChatMenu_container");
        // A container type registered with a true flag. The same id is also a binding key in
        // slots, where it carries the right-menu slot.
        plugins.put("im_conversationChatMenu_container", new PluginInfo(new ImConversationChatMenuContainerFactory(), "im_conversationChatMenu_container", PluginCacheType.NO_CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        // open_logService is registered here with its own factory. Later, slots binds the same id
        // to taurusLogService, so both entries have to be considered when either one changes.
        classNames.put(LogService.class, "open_logService");
        plugins.put("open_logService", new PluginInfo(new OpenLogServiceFactory(), "open_logService", PluginCacheType.NO_CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuMessageToSchedule.class, "im_chat_menu_message_to_schedule");
        plugins.put("im_chat_menu_message_to_schedule", new PluginInfo(new ImChatMenuMessageToScheduleFactory(), "im_chat_menu_message_to_schedule", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatBotomMenuCombineForward.class, "im_chat_botom_menu_combine_forward");
        plugins.put("im_chat_botom_menu_combine_forward", new PluginInfo(new ImChatBotomMenuCombineForwardFactory(), "im_chat_botom_menu_combine_forward", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatAddAppNameCard.class, "im_chat_add_app_name_card");
        plugins.put("im_chat_add_app_name_card", new PluginInfo(new ImChatAddAppNameCardFactory(), "im_chat_add_app_name_card", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(TaurusLockActionGroupExtensionPoint.class, "taurus_lock_action_group_extension_point");
        plugins.put("taurus_lock_action_group_extension_point", new PluginInfo(new TaurusLockActionGroupExtensionPointFactory(), "taurus_lock_action_group_extension_point", PluginCacheType.NO_CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatSessionStickyHeaderInHeaders.class, "chat_session_stickyHeaderInHeaders");
        plugins.put("chat_session_stickyHeaderInHeaders", new PluginInfo(new ChatSessionStickyHeaderInHeadersFactory(), "chat_session_stickyHeaderInHeaders", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(DingInterface.class, "module_ding");
        plugins.put("module_ding", new PluginInfo(new ModuleDingFactory(), "module_ding", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatAddAppCamera.class, "im_chat_add_app_camera");
        plugins.put("im_chat_add_app_camera", new PluginInfo(new ImChatAddAppCameraFactory(), "im_chat_add_app_camera", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuMessageTodoGb.class, "im_chat_menu_message_todo_gb");
        plugins.put("im_chat_menu_message_todo_gb", new PluginInfo(new ImChatMenuMessageTodoGbFactory(), "im_chat_menu_message_todo_gb", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuSaveSpaceGb.class, "im_chat_menu_save_space_gb");
        plugins.put("im_chat_menu_save_space_gb", new PluginInfo(new ImChatMenuSaveSpaceGbFactory(), "im_chat_menu_save_space_gb", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        // The classNames key is TaurusNativeServiceFactory, while the id is prefixed exclusive_.
        // The exclusive_nativeService_manager binding reaches this id through __uuid139 in its
        // getServiceFactory slot.
        classNames.put(TaurusNativeServiceFactory.class, "exclusive_taurusNativeService_factory");
        plugins.put("exclusive_taurusNativeService_factory", new PluginInfo(new ExclusiveTaurusNativeServiceFactory(), "exclusive_taurusNativeService_factory", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationSettingMenuGroupMyNickPlugin.class, "im_conversationSetting_menu_groupMyNick_plugin");
        plugins.put("im_conversationSetting_menu_groupMyNick_plugin", new PluginInfo(new ImConversationSettingMenuGroupMyNickPluginFactory(), "im_conversationSetting_menu_groupMyNick_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatTextMessagePreSendPlugin.class, "chat_text_message_preSend_plugin");
        plugins.put("chat_text_message_preSend_plugin", new PluginInfo(new ChatTextMessagePreSendPluginFactory(), "chat_text_message_preSend_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatSystemTipsMessagePlugin.class, "chat_system_tips_message_plugin");
        plugins.put("chat_system_tips_message_plugin", new PluginInfo(new ChatSystemTipsMessagePluginFactory(), "chat_system_tips_message_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuForward.class, "im_chat_menu_forward");
        plugins.put("im_chat_menu_forward", new PluginInfo(new ImChatMenuForwardFactory(), "im_chat_menu_forward", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationSettingAnnouncePlugin.class, "im_conversationSetting_announce_plugin");
        plugins.put("im_conversationSetting_announce_plugin", new PluginInfo(new ImConversationSettingAnnouncePluginFactory(), "im_conversationSetting_announce_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(DialogService.class, "open_dialogService");
        plugins.put("open_dialogService", new PluginInfo(new OpenDialogServiceFactory(), "open_dialogService", PluginCacheType.NO_CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        // CommonCAService is keyed to taurus_ca_plugin, whose factory builds a
        // FuJianCaServicePlugin. slots also binds taurus_ca_plugin to fujian_ca_service_plugin,
        // whose factory builds the same concrete class.
        classNames.put(CommonCAService.class, "taurus_ca_plugin");
        plugins.put("taurus_ca_plugin", new PluginInfo(new TaurusCaPluginFactory(), "taurus_ca_plugin", PluginCacheType.CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuResend.class, "im_chat_menu_resend");
        plugins.put("im_chat_menu_resend", new PluginInfo(new ImChatMenuResendFactory(), "im_chat_menu_resend", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImVideoMsgSaveToPhonePlugin.class, "im_video_msg_save_to_phone_plugin");
        plugins.put("im_video_msg_save_to_phone_plugin", new PluginInfo(new ImVideoMsgSaveToPhonePluginFactory(), "im_video_msg_save_to_phone_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuMoreGb.class, "im_chat_menu_more_gb");
        plugins.put("im_chat_menu_more_gb", new PluginInfo(new ImChatMenuMoreGbFactory(), "im_chat_menu_more_gb", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatMessageGeoMsgProcessor.class, "chat_message_geo_msg_processor");
        plugins.put("chat_message_geo_msg_processor", new PluginInfo(new ChatMessageGeoMsgProcessorFactory(), "chat_message_geo_msg_processor", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatPhotoBrowserSave.class, "im_chat_photo_browser_save");
        plugins.put("im_chat_photo_browser_save", new PluginInfo(new ImChatPhotoBrowserSaveFactory(), "im_chat_photo_browser_save", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatMessageCallResultMsgProcessor.class, "chat_message_call_result_msg_processor");
        plugins.put("chat_message_call_result_msg_processor", new PluginInfo(new ChatMessageCallResultMsgProcessorFactory(), "chat_message_call_result_msg_processor", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuRecallGb.class, "im_chat_menu_recall_gb");
        plugins.put("im_chat_menu_recall_gb", new PluginInfo(new ImChatMenuRecallGbFactory(), "im_chat_menu_recall_gb", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatMessageImageMsgProcessor.class, "chat_message_image_msg_processor");
        plugins.put("chat_message_image_msg_processor", new PluginInfo(new ChatMessageImageMsgProcessorFactory(), "chat_message_image_msg_processor", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatPhotoBrowserFavorite.class, "im_chat_photo_browser_favorite");
        plugins.put("im_chat_photo_browser_favorite", new PluginInfo(new ImChatPhotoBrowserFavoriteFactory(), "im_chat_photo_browser_favorite", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatMessageSpaceFolderMsgProcessor.class, "chat_message_space_folder_msg_processor");
        plugins.put("chat_message_space_folder_msg_processor", new PluginInfo(new ChatMessageSpaceFolderMsgProcessorFactory(), "chat_message_space_folder_msg_processor", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuReplyGb.class, "im_chat_menu_reply_gb");
        plugins.put("im_chat_menu_reply_gb", new PluginInfo(new ImChatMenuReplyGbFactory(), "im_chat_menu_reply_gb", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(LightAppRuntimeReverseInterface.class, "module_lightapp");
        plugins.put("module_lightapp", new PluginInfo(new ModuleLightappFactory(), "module_lightapp", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        // exclusive_nativeServiceMgr_impl is a CACHE entry. It is also the target named by the
        // exclusive_nativeService_manager binding in slots.
        classNames.put(ExclusiveNativeServiceMgr.class, "exclusive_nativeServiceMgr_impl");
        plugins.put("exclusive_nativeServiceMgr_impl", new PluginInfo(new ExclusiveNativeServiceMgrImplFactory(), "exclusive_nativeServiceMgr_impl", PluginCacheType.CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatSessionCustomMsgWindowHeader.class, "chat_session_customMsgWindowHeader");
        plugins.put("chat_session_customMsgWindowHeader", new PluginInfo(new ChatSessionCustomMsgWindowHeaderFactory(), "chat_session_customMsgWindowHeader", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatBotomMenuBatchForward.class, "im_chat_botom_menu_batch_forward");
        plugins.put("im_chat_botom_menu_batch_forward", new PluginInfo(new ImChatBotomMenuBatchForwardFactory(), "im_chat_botom_menu_batch_forward", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(DynamicSoDownloadInfo.class, "com.alibaba.dingtalk.dingtalkframework.widget.dso.DynamicSoDownloadInfo");
        // Declares three attributes, url, size and hash, each with the same "" and 2 arguments and
        // false. The list keeps the order of the asList arguments.
        plugins.put("com.alibaba.dingtalk.dingtalkframework.widget.dso.DynamicSoDownloadInfo", new PluginInfo(new DynamicSoDownloadInfoFactory(), "com.alibaba.dingtalk.dingtalkframework.widget.dso.DynamicSoDownloadInfo", PluginCacheType.NO_CACHE, null, true, Arrays.<PluginAttribute>asList(new PluginAttribute("url", "", false, 2), new PluginAttribute("size", "", false, 2), new PluginAttribute("hash", "", false, 2))));
        classNames.put(GlobalTagInterface.class, "module_globaltag");
        plugins.put("module_globaltag", new PluginInfo(new ModuleGlobaltagFactory(), "module_globaltag", PluginCacheType.NO_CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatUnreadClick.class, "im_chat_unread_click");
        // A CACHE entry with a false flag. Its binding, __uuid39, is the only child of
        // im_chat_unread_status_container.
        plugins.put("im_chat_unread_click", new PluginInfo(new ImChatUnreadClickFactory(), "im_chat_unread_click", PluginCacheType.CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationSettingMenuMutePlugin.class, "im_conversationSetting_menu_mute_plugin");
        plugins.put("im_conversationSetting_menu_mute_plugin", new PluginInfo(new ImConversationSettingMenuMutePluginFactory(), "im_conversationSetting_menu_mute_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatSessionCustomLoginHeader.class, "chat_session_customLoginHeader");
        plugins.put("chat_session_customLoginHeader", new PluginInfo(new ChatSessionCustomLoginHeaderFactory(), "chat_session_customLoginHeader", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuCopyLinkGb.class, "im_chat_menu_copy_link_gb");
        plugins.put("im_chat_menu_copy_link_gb", new PluginInfo(new ImChatMenuCopyLinkGbFactory(), "im_chat_menu_copy_link_gb", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatPhotoBrowserComments.class, "im_chat_photo_browser_comments");
        plugins.put("im_chat_photo_browser_comments", new PluginInfo(new ImChatPhotoBrowserCommentsFactory(), "im_chat_photo_browser_comments", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationSettingMenuDisbandGroupPlugin.class, "im_conversationSetting_menu_disband_group_plugin");
        plugins.put("im_conversationSetting_menu_disband_group_plugin", new PluginInfo(new ImConversationSettingMenuDisbandGroupPluginFactory(), "im_conversationSetting_menu_disband_group_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatComplaintPlugin.class, "im_chat_complaint_plugin");
        plugins.put("im_chat_complaint_plugin", new PluginInfo(new ImChatComplaintPluginFactory(), "im_chat_complaint_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(PermissionService.class, "open_permissionService");
        plugins.put("open_permissionService", new PluginInfo(new OpenPermissionServiceFactory(), "open_permissionService", PluginCacheType.NO_CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationSettingMenuGroupNamePlugin.class, "im_conversationSetting_menu_groupName_plugin");
        plugins.put("im_conversationSetting_menu_groupName_plugin", new PluginInfo(new ImConversationSettingMenuGroupNamePluginFactory(), "im_conversationSetting_menu_groupName_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(SessionItemLongClickRemoveMenuPlugin.class, "session_item_long_click_remove_menu_plugin");
        plugins.put("session_item_long_click_remove_menu_plugin", new PluginInfo(new SessionItemLongClickRemoveMenuPluginFactory(), "session_item_long_click_remove_menu_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatTitlePlugin.class, "im_chat_title_plugin");
        plugins.put("im_chat_title_plugin", new PluginInfo(new ImChatTitlePluginFactory(), "im_chat_title_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        // Both the LightAppRuntimeReverseInterface type and its Impl class are registered, under
        // module_lightapp and module_lightapp_impl respectively, each with its own factory.
        classNames.put(LightAppRuntimeReverseInterfaceImpl.class, "module_lightapp_impl");
        plugins.put("module_lightapp_impl", new PluginInfo(new ModuleLightappImplFactory(), "module_lightapp_impl", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationSettingFileSinglePlugin.class, "im_conversationSetting_file_single_plugin");
        plugins.put("im_conversationSetting_file_single_plugin", new PluginInfo(new ImConversationSettingFileSinglePluginFactory(), "im_conversationSetting_file_single_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(MainModuleInterface.class, "module_main");
        plugins.put("module_main", new PluginInfo(new ModuleMainFactory(), "module_main", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(TaurusMapPlugin.class, "taurus_map_plugin");
        plugins.put("taurus_map_plugin", new PluginInfo(new TaurusMapPluginFactory(), "taurus_map_plugin", PluginCacheType.NO_CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatPhotoBrowserLike.class, "im_chat_photo_browser_like");
        plugins.put("im_chat_photo_browser_like", new PluginInfo(new ImChatPhotoBrowserLikeFactory(), "im_chat_photo_browser_like", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationSettingMenuGroupIdPlugin.class, "im_conversationSetting_menu_groupId_plugin");
        plugins.put("im_conversationSetting_menu_groupId_plugin", new PluginInfo(new ImConversationSettingMenuGroupIdPluginFactory(), "im_conversationSetting_menu_groupId_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuCopyGb.class, "im_chat_menu_copy_gb");
        plugins.put("im_chat_menu_copy_gb", new PluginInfo(new ImChatMenuCopyGbFactory(), "im_chat_menu_copy_gb", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationSettingMenuClearChatPlugin.class, "im_conversationSetting_menu_clear_chat_plugin");
        plugins.put("im_conversationSetting_menu_clear_chat_plugin", new PluginInfo(new ImConversationSettingMenuClearChatPluginFactory(), "im_conversationSetting_menu_clear_chat_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatMessageSpaceFileMsgProcessor.class, "chat_message_space_file_msg_processor");
        plugins.put("chat_message_space_file_msg_processor", new PluginInfo(new ChatMessageSpaceFileMsgProcessorFactory(), "chat_message_space_file_msg_processor", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatAddAppFile.class, "im_chat_add_app_file");
        plugins.put("im_chat_add_app_file", new PluginInfo(new ImChatAddAppFileFactory(), "im_chat_add_app_file", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuForwardGb.class, "im_chat_menu_forward_gb");
        plugins.put("im_chat_menu_forward_gb", new PluginInfo(new ImChatMenuForwardGbFactory(), "im_chat_menu_forward_gb", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatMessageInteractivecardMsgProcessor.class, "chat_message_interactivecard_msg_processor");
        plugins.put("chat_message_interactivecard_msg_processor", new PluginInfo(new ChatMessageInteractivecardMsgProcessorFactory(), "chat_message_interactivecard_msg_processor", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatPhotoBrowserSaveToDingDrive.class, "im_chat_photo_browser_saveToDingDrive");
        plugins.put("im_chat_photo_browser_saveToDingDrive", new PluginInfo(new ImChatPhotoBrowserSaveToDingDriveFactory(), "im_chat_photo_browser_saveToDingDrive", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatMessageSpaceFileUpdateMsgProcessor.class, "chat_message_space_file_update_msg_processor");
        plugins.put("chat_message_space_file_update_msg_processor", new PluginInfo(new ChatMessageSpaceFileUpdateMsgProcessorFactory(), "chat_message_space_file_update_msg_processor", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuDebugGb.class, "im_chat_menu_debug_gb");
        plugins.put("im_chat_menu_debug_gb", new PluginInfo(new ImChatMenuDebugGbFactory(), "im_chat_menu_debug_gb", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImCombinedMsgSenderProfilePlugin.class, "im_combined_msg_sender_profile_plugin");
        plugins.put("im_combined_msg_sender_profile_plugin", new PluginInfo(new ImCombinedMsgSenderProfilePluginFactory(), "im_combined_msg_sender_profile_plugin", PluginCacheType.CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ModuleMedusa.class, "moduleMedusa");
        // A single attribute named value, using the same "", false, 2 pattern as the other
        // attribute entries.
        plugins.put("moduleMedusa", new PluginInfo(new ModuleMedusaFactory(), "moduleMedusa", PluginCacheType.NO_CACHE, null, true, Arrays.<PluginAttribute>asList(new PluginAttribute("value", "", false, 2))));
        classNames.put(ThreadService.class, "open_threadService");
        plugins.put("open_threadService", new PluginInfo(new OpenThreadServiceFactory(), "open_threadService", PluginCacheType.NO_CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuDebugCard.class, "im_chat_menu_debug_card");
        plugins.put("im_chat_menu_debug_card", new PluginInfo(new ImChatMenuDebugCardFactory(), "im_chat_menu_debug_card", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        // The class key, the id string and the factory name are all spelled differently here. The
        // taurus_map_plugin binding in slots names this id as its target.
        classNames.put(AMapPlugin.class, "AMapPluginImpl");
        plugins.put("AMapPluginImpl", new PluginInfo(new AMapPluginImplFactory(), "AMapPluginImpl", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(SessionItemLongClickClearBurnChatMenuPlugin.class, "session_item_long_click_clear_burn_chat_menu_plugin");
        plugins.put("session_item_long_click_clear_burn_chat_menu_plugin", new PluginInfo(new SessionItemLongClickClearBurnChatMenuPluginFactory(), "session_item_long_click_clear_burn_chat_menu_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ConfigExtension.class, "configExtension");
        plugins.put("configExtension", new PluginInfo(new ConfigExtensionFactory(), "configExtension", PluginCacheType.NO_CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatSessionCustomSessionTabHeader.class, "chat_session_customSessionTabHeader");
        plugins.put("chat_session_customSessionTabHeader", new PluginInfo(new ChatSessionCustomSessionTabHeaderFactory(), "chat_session_customSessionTabHeader", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ExclusiveSdkJsBridgeManager.class, "exclusiveSdk_jsBridge_manager");
        plugins.put("exclusiveSdk_jsBridge_manager", new PluginInfo(new ExclusiveSdkJsBridgeManagerFactory(), "exclusiveSdk_jsBridge_manager", PluginCacheType.NO_CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatAddAppFileActionSheet.class, "im_chat_add_app_file_action_sheet");
        plugins.put("im_chat_add_app_file_action_sheet", new PluginInfo(new ImChatAddAppFileActionSheetFactory(), "im_chat_add_app_file_action_sheet", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatSessionCustomSessionListLoader.class, "chat_session_customSessionListLoader");
        plugins.put("chat_session_customSessionListLoader", new PluginInfo(new ChatSessionCustomSessionListLoaderFactory(), "chat_session_customSessionListLoader", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        // The classNames key is the concrete class FjCaSignPlugin, mapped to
        // fj_ca_sign_file_jsbridge. The jsBridge slot of exclusiveSdk_jsBridge_manager reaches it
        // through __uuid0.
        classNames.put(FjCaSignPlugin.class, "fj_ca_sign_file_jsbridge");
        plugins.put("fj_ca_sign_file_jsbridge", new PluginInfo(new FjCaSignFileJsbridgeFactory(), "fj_ca_sign_file_jsbridge", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatPhotoBrowserToMyself.class, "im_chat_photo_browser_toMyself");
        plugins.put("im_chat_photo_browser_toMyself", new PluginInfo(new ImChatPhotoBrowserToMyselfFactory(), "im_chat_photo_browser_toMyself", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatMessageAudioMsgProcessor.class, "chat_message_audio_msg_processor");
        plugins.put("chat_message_audio_msg_processor", new PluginInfo(new ChatMessageAudioMsgProcessorFactory(), "chat_message_audio_msg_processor", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatMessageWatermarkPlugin.class, "chat_message_watermark_plugin");
        plugins.put("chat_message_watermark_plugin", new PluginInfo(new ChatMessageWatermarkPluginFactory(), "chat_message_watermark_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationSettingMenuAddNewMemberPlugin.class, "im_conversationSetting_menu_add_new_member_plugin");
        plugins.put("im_conversationSetting_menu_add_new_member_plugin", new PluginInfo(new ImConversationSettingMenuAddNewMemberPluginFactory(), "im_conversationSetting_menu_add_new_member_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatSessionCustomTabListLoader.class, "chat_session_customTabListLoader");
        // A CACHE entry. Its binding, __uuid71, is the customTabListLoader child of
        // chat_session_presenter.
        plugins.put("chat_session_customTabListLoader", new PluginInfo(new ChatSessionCustomTabListLoaderFactory(), "chat_session_customTabListLoader", PluginCacheType.CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(PhotoPreviewPicSavePlugin.class, "photo_preview_pic_save_plugin");
        plugins.put("photo_preview_pic_save_plugin", new PluginInfo(new PhotoPreviewPicSavePluginFactory(), "photo_preview_pic_save_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(WebViewInterface.class, "module_webview");
        plugins.put("module_webview", new PluginInfo(new ModuleWebviewFactory(), "module_webview", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatPhotoBrowserDelete.class, "im_chat_photo_browser_delete");
        plugins.put("im_chat_photo_browser_delete", new PluginInfo(new ImChatPhotoBrowserDeleteFactory(), "im_chat_photo_browser_delete", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationSettingMenuGroupQrCodePlugin.class, "im_conversationSetting_menu_groupQrCode_plugin");
        plugins.put("im_conversationSetting_menu_groupQrCode_plugin", new PluginInfo(new ImConversationSettingMenuGroupQrCodePluginFactory(), "im_conversationSetting_menu_groupQrCode_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationSettingMenuOwnerManagePlugin.class, "im_conversationSetting_menu_ownerManage_plugin");
        plugins.put("im_conversationSetting_menu_ownerManage_plugin", new PluginInfo(new ImConversationSettingMenuOwnerManagePluginFactory(), "im_conversationSetting_menu_ownerManage_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatPhotoBrowserTranslate.class, "im_chat_photo_browser_translate");
        plugins.put("im_chat_photo_browser_translate", new PluginInfo(new ImChatPhotoBrowserTranslateFactory(), "im_chat_photo_browser_translate", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatGroupAnnouncementBannerPlugin.class, "chat_group_announcement_banner_plugin");
        plugins.put("chat_group_announcement_banner_plugin", new PluginInfo(new ChatGroupAnnouncementBannerPluginFactory(), "chat_group_announcement_banner_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatPhotoBrowserCloudPrint.class, "im_chat_photo_browser_cloudPrint");
        plugins.put("im_chat_photo_browser_cloudPrint", new PluginInfo(new ImChatPhotoBrowserCloudPrintFactory(), "im_chat_photo_browser_cloudPrint", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        // Short ids such as view, json and dso share one flat namespace with the long ones. A new
        // plugin must use an id that no other put in this method uses, because a clash silently
        // replaces the earlier PluginInfo and the earlier classNames value.
        classNames.put(ViewExtension.class, "view");
        plugins.put("view", new PluginInfo(new ViewFactory(), "view", PluginCacheType.NO_CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatPhotoBrowserToContact.class, "im_chat_photo_browser_toContact");
        plugins.put("im_chat_photo_browser_toContact", new PluginInfo(new ImChatPhotoBrowserToContactFactory(), "im_chat_photo_browser_toContact", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ExclusiveJsBridgeService.class, "exclusive_jsBridgeService_impl");
        plugins.put("exclusive_jsBridgeService_impl", new PluginInfo(new ExclusiveJsBridgeServiceImplFactory(), "exclusive_jsBridgeService_impl", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatPhotoBrowserNavigate.class, "im_chat_photo_browser_navigate");
        plugins.put("im_chat_photo_browser_navigate", new PluginInfo(new ImChatPhotoBrowserNavigateFactory(), "im_chat_photo_browser_navigate", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatMessageVideoMsgProcessor.class, "chat_message_video_msg_processor");
        plugins.put("chat_message_video_msg_processor", new PluginInfo(new ChatMessageVideoMsgProcessorFactory(), "chat_message_video_msg_processor", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatSessionListEmptyViewPlugin.class, "chat_session_list_empty_view_plugin");
        plugins.put("chat_session_list_empty_view_plugin", new PluginInfo(new ChatSessionListEmptyViewPluginFactory(), "chat_session_list_empty_view_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        // Exactly three attributes pass true as their third argument: action on actionView, action
        // on actionText, and depend on dependentView. Every other attribute passes false.
        classNames.put(ActionView.class, "actionView");
        plugins.put("actionView", new PluginInfo(new ActionViewFactory(), "actionView", PluginCacheType.NO_CACHE, null, true, Arrays.<PluginAttribute>asList(new PluginAttribute("action", "", true, 2))));
        classNames.put(ImChatPhotoBrowserTangle.class, "im_chat_photo_browser_tangle");
        plugins.put("im_chat_photo_browser_tangle", new PluginInfo(new ImChatPhotoBrowserTangleFactory(), "im_chat_photo_browser_tangle", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(SessionItemLongClickSetTopMenuPlugin.class, "session_item_long_click_set_top_menu_plugin");
        plugins.put("session_item_long_click_set_top_menu_plugin", new PluginInfo(new SessionItemLongClickSetTopMenuPluginFactory(), "session_item_long_click_set_top_menu_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationSettingSearchPlugin.class, "im_conversationSetting_search_plugin");
        plugins.put("im_conversationSetting_search_plugin", new PluginInfo(new ImConversationSettingSearchPluginFactory(), "im_conversationSetting_search_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatAddAppBurn.class, "im_chat_add_app_burn");
        plugins.put("im_chat_add_app_burn", new PluginInfo(new ImChatAddAppBurnFactory(), "im_chat_add_app_burn", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatCustomFileMessageBuilder.class, "chat_custom_file_message_builder");
        // A CACHE entry. It is reached only through __uuid94, the single slot of
        // chat_message_sender_container.
        plugins.put("chat_custom_file_message_builder", new PluginInfo(new ChatCustomFileMessageBuilderFactory(), "chat_custom_file_message_builder", PluginCacheType.CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatAddAppExternal.class, "im_chat_add_app_external");
        plugins.put("im_chat_add_app_external", new PluginInfo(new ImChatAddAppExternalFactory(), "im_chat_add_app_external", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        // module_im is keyed by the IMInterface type and builds IMInterface$$Impl. Compare
        // module_im_impl near the top, which is keyed by IMInterfaceImpl.
        classNames.put(IMInterface.class, "module_im");
        plugins.put("module_im", new PluginInfo(new ModuleImFactory(), "module_im", PluginCacheType.NO_CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationSettingMenuUserProfilePlugin.class, "im_conversationSetting_menu_user_profile_plugin");
        plugins.put("im_conversationSetting_menu_user_profile_plugin", new PluginInfo(new ImConversationSettingMenuUserProfilePluginFactory(), "im_conversationSetting_menu_user_profile_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatInputPanelConfig.class, "im_chat_input_panel_config");
        plugins.put("im_chat_input_panel_config", new PluginInfo(new ImChatInputPanelConfigFactory(), "im_chat_input_panel_config", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatMessageTextMsgProcessor.class, "chat_message_text_msg_processor");
        plugins.put("chat_message_text_msg_processor", new PluginInfo(new ChatMessageTextMsgProcessorFactory(), "chat_message_text_msg_processor", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(NativeApiService.class, "open_nativeApiService");
        plugins.put("open_nativeApiService", new PluginInfo(new OpenNativeApiServiceFactory(), "open_nativeApiService", PluginCacheType.NO_CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatTaurusPhotoBrowserSave.class, "im_chat_taurus_photo_browser_save");
        plugins.put("im_chat_taurus_photo_browser_save", new PluginInfo(new ImChatTaurusPhotoBrowserSaveFactory(), "im_chat_taurus_photo_browser_save", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatAddAppHandwriting.class, "im_chat_add_app_handwriting");
        plugins.put("im_chat_add_app_handwriting", new PluginInfo(new ImChatAddAppHandwritingFactory(), "im_chat_add_app_handwriting", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(TaurusLogService.class, "taurusLogService");
        plugins.put("taurusLogService", new PluginInfo(new TaurusLogServiceFactory(), "taurusLogService", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(TaurusOpenDialogService.class, "taurusOpenDialogService");
        plugins.put("taurusOpenDialogService", new PluginInfo(new TaurusOpenDialogServiceFactory(), "taurusOpenDialogService", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationSettingMenuDisbandPlugin.class, "im_conversationSetting_menu_disband_plugin");
        plugins.put("im_conversationSetting_menu_disband_plugin", new PluginInfo(new ImConversationSettingMenuDisbandPluginFactory(), "im_conversationSetting_menu_disband_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuDelete.class, "im_chat_menu_delete");
        plugins.put("im_chat_menu_delete", new PluginInfo(new ImChatMenuDeleteFactory(), "im_chat_menu_delete", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ExclusiveNativeServiceManager.class, "exclusive_nativeService_manager");
        // Registered under exclusive_nativeService_manager with its own factory. The binding with
        // the same key names exclusive_nativeServiceMgr_impl, a different id with a different
        // factory.
        plugins.put("exclusive_nativeService_manager", new PluginInfo(new ExclusiveNativeServiceManagerFactory(), "exclusive_nativeService_manager", PluginCacheType.NO_CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatSessionTopStickyHeader.class, "chat_session_topStickyHeader");
        plugins.put("chat_session_topStickyHeader", new PluginInfo(new ChatSessionTopStickyHeaderFactory(), "chat_session_topStickyHeader", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(TaurusOpenToastService.class, "taurusOpenToastService");
        plugins.put("taurusOpenToastService", new PluginInfo(new TaurusOpenToastServiceFactory(), "taurusOpenToastService", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatMessageFileMsgProcessor.class, "chat_message_file_msg_processor");
        plugins.put("chat_message_file_msg_processor", new PluginInfo(new ChatMessageFileMsgProcessorFactory(), "chat_message_file_msg_processor", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImSessionVoInterceptorPlugin.class, "im_session_vo_interceptor_plugin");
        // A CACHE entry. It is bound as __uuid119, the interceptor slot of
        // im_session_item_holder_container.
        plugins.put("im_session_vo_interceptor_plugin", new PluginInfo(new ImSessionVoInterceptorPluginFactory(), "im_session_vo_interceptor_plugin", PluginCacheType.CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatAddAppAlbum.class, "im_chat_add_app_album");
        plugins.put("im_chat_add_app_album", new PluginInfo(new ImChatAddAppAlbumFactory(), "im_chat_add_app_album", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ExclusiveSdkOpenJsService.class, "exclusiveSdk_openJsService");
        plugins.put("exclusiveSdk_openJsService", new PluginInfo(new ExclusiveSdkOpenJsServiceFactory(), "exclusiveSdk_openJsService", PluginCacheType.NO_CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatMessageMergeForwardMsgProcessor.class, "chat_message_merge_forward_msg_processor");
        plugins.put("chat_message_merge_forward_msg_processor", new PluginInfo(new ChatMessageMergeForwardMsgProcessorFactory(), "chat_message_merge_forward_msg_processor", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(DsoExtension.class, "dso");
        plugins.put("dso", new PluginInfo(new DsoFactory(), "dso", PluginCacheType.NO_CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatPhotoBrowserEmail.class, "im_chat_photo_browser_email");
        plugins.put("im_chat_photo_browser_email", new PluginInfo(new ImChatPhotoBrowserEmailFactory(), "im_chat_photo_browser_email", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ExclusiveNativeApiRegister.class, "exclusive_nativeApi_register");
        // A CACHE entry. It is reached as __uuid140 from the apiRegister slot of
        // exclusive_openApi_factory.
        plugins.put("exclusive_nativeApi_register", new PluginInfo(new ExclusiveNativeApiRegisterFactory(), "exclusive_nativeApi_register", PluginCacheType.CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ExclusiveSdkLifecycleManager.class, "exclusiveSdk_lifecycle_manager");
        plugins.put("exclusiveSdk_lifecycle_manager", new PluginInfo(new ExclusiveSdkLifecycleManagerFactory(), "exclusiveSdk_lifecycle_manager", PluginCacheType.NO_CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationSettingMenuQuitGroupPlugin.class, "im_conversationSetting_menu_quitGroup_plugin");
        plugins.put("im_conversationSetting_menu_quitGroup_plugin", new PluginInfo(new ImConversationSettingMenuQuitGroupPluginFactory(), "im_conversationSetting_menu_quitGroup_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        // fujian_ca_service_plugin is keyed by the concrete FuJianCaServicePlugin class. It is the
        // target id named by the taurus_ca_plugin binding.
        classNames.put(FuJianCaServicePlugin.class, "fujian_ca_service_plugin");
        plugins.put("fujian_ca_service_plugin", new PluginInfo(new FujianCaServicePluginFactory(), "fujian_ca_service_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationSettingMenuStickyPlugin.class, "im_conversationSetting_menu_sticky_plugin");
        plugins.put("im_conversationSetting_menu_sticky_plugin", new PluginInfo(new ImConversationSettingMenuStickyPluginFactory(), "im_conversationSetting_menu_sticky_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatMessageDingMsgProcessor.class, "chat_message_ding_msg_processor");
        plugins.put("chat_message_ding_msg_processor", new PluginInfo(new ChatMessageDingMsgProcessorFactory(), "chat_message_ding_msg_processor", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(MedusaLanguage.class, "com.alibaba.dingtalk.dingtalkframework.widget.medusa.MedusaLanguage");
        // Another package-qualified id, with the attributes code and title in that order.
        plugins.put("com.alibaba.dingtalk.dingtalkframework.widget.medusa.MedusaLanguage", new PluginInfo(new MedusaLanguageFactory(), "com.alibaba.dingtalk.dingtalkframework.widget.medusa.MedusaLanguage", PluginCacheType.NO_CACHE, null, true, Arrays.<PluginAttribute>asList(new PluginAttribute("code", "", false, 2), new PluginAttribute("title", "", false, 2))));
        classNames.put(ImChatPhotoBrowserEdit.class, "im_chat_photo_browser_edit");
        plugins.put("im_chat_photo_browser_edit", new PluginInfo(new ImChatPhotoBrowserEditFactory(), "im_chat_photo_browser_edit", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatMessageLinkMsgProcessor.class, "chat_message_link_msg_processor");
        plugins.put("chat_message_link_msg_processor", new PluginInfo(new ChatMessageLinkMsgProcessorFactory(), "chat_message_link_msg_processor", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatSessionCustomSearchHeader.class, "chat_session_customSearchHeader");
        plugins.put("chat_session_customSearchHeader", new PluginInfo(new ChatSessionCustomSearchHeaderFactory(), "chat_session_customSearchHeader", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuDeleteGb.class, "im_chat_menu_delete_gb");
        plugins.put("im_chat_menu_delete_gb", new PluginInfo(new ImChatMenuDeleteGbFactory(), "im_chat_menu_delete_gb", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ToastService.class, "open_toastService");
        plugins.put("open_toastService", new PluginInfo(new OpenToastServiceFactory(), "open_toastService", PluginCacheType.NO_CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatPhotoBrowserForward.class, "im_chat_photo_browser_forward");
        plugins.put("im_chat_photo_browser_forward", new PluginInfo(new ImChatPhotoBrowserForwardFactory(), "im_chat_photo_browser_forward", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuCopyLink.class, "im_chat_menu_copy_link");
        plugins.put("im_chat_menu_copy_link", new PluginInfo(new ImChatMenuCopyLinkFactory(), "im_chat_menu_copy_link", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(SessionItemLongClickMoveMenuPlugin.class, "session_item_long_click_move_menu_plugin");
        plugins.put("session_item_long_click_move_menu_plugin", new PluginInfo(new SessionItemLongClickMoveMenuPluginFactory(), "session_item_long_click_move_menu_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(JsonExtension.class, "json");
        plugins.put("json", new PluginInfo(new JsonFactory(), "json", PluginCacheType.NO_CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatMessageReplyMsgProcessor.class, "chat_message_reply_msg_processor");
        plugins.put("chat_message_reply_msg_processor", new PluginInfo(new ChatMessageReplyMsgProcessorFactory(), "chat_message_reply_msg_processor", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatPhotoBrowserQrScan.class, "im_chat_photo_browser_qrScan");
        plugins.put("im_chat_photo_browser_qrScan", new PluginInfo(new ImChatPhotoBrowserQrScanFactory(), "im_chat_photo_browser_qrScan", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationSettingMenuGroupTypePlugin.class, "im_conversationSetting_menu_groupType_plugin");
        plugins.put("im_conversationSetting_menu_groupType_plugin", new PluginInfo(new ImConversationSettingMenuGroupTypePluginFactory(), "im_conversationSetting_menu_groupType_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatTitleSettingMenu.class, "chat_title_setting_menu");
        plugins.put("chat_title_setting_menu", new PluginInfo(new ChatTitleSettingMenuFactory(), "chat_title_setting_menu", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(SessionItemLongClickNavSettingsMenuPlugin.class, "session_item_long_click_nav_settings_menu_plugin");
        plugins.put("session_item_long_click_nav_settings_menu_plugin", new PluginInfo(new SessionItemLongClickNavSettingsMenuPluginFactory(), "session_item_long_click_nav_settings_menu_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ActionText.class, "actionText");
        plugins.put("actionText", new PluginInfo(new ActionTextFactory(), "actionText", PluginCacheType.NO_CACHE, null, true, Arrays.<PluginAttribute>asList(new PluginAttribute("action", "", true, 2))));
        classNames.put(TaurusOpenThreadService.class, "taurusOpenThreadService");
        plugins.put("taurusOpenThreadService", new PluginInfo(new TaurusOpenThreadServiceFactory(), "taurusOpenThreadService", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatSessionlistWatermarkPlugin.class, "chat_sessionlist_watermark_plugin");
        plugins.put("chat_sessionlist_watermark_plugin", new PluginInfo(new ChatSessionlistWatermarkPluginFactory(), "chat_sessionlist_watermark_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatMessageGroupAnnouncementMsgProcessor.class, "chat_message_group_announcement_msg_processor");
        plugins.put("chat_message_group_announcement_msg_processor", new PluginInfo(new ChatMessageGroupAnnouncementMsgProcessorFactory(), "chat_message_group_announcement_msg_processor", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatTitleTelMenu.class, "chat_title_tel_menu");
        plugins.put("chat_title_tel_menu", new PluginInfo(new ChatTitleTelMenuFactory(), "chat_title_tel_menu", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuMore.class, "im_chat_menu_more");
        plugins.put("im_chat_menu_more", new PluginInfo(new ImChatMenuMoreFactory(), "im_chat_menu_more", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ChatMessageNamecardMsgProcessor.class, "chat_message_namecard_msg_processor");
        plugins.put("chat_message_namecard_msg_processor", new PluginInfo(new ChatMessageNamecardMsgProcessorFactory(), "chat_message_namecard_msg_processor", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuDingGb.class, "im_chat_menu_ding_gb");
        plugins.put("im_chat_menu_ding_gb", new PluginInfo(new ImChatMenuDingGbFactory(), "im_chat_menu_ding_gb", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationSettingContainer.class, "im_conversationSetting_container");
        plugins.put("im_conversationSetting_container", new PluginInfo(new ImConversationSettingContainerFactory(), "im_conversationSetting_container", PluginCacheType.NO_CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(OAuthLoginExtensionPoint.class, "taurus_oauth2_login_extension_point");
        // A CACHE entry with a true flag. The class key is OAuthLoginExtensionPoint, although the
        // id names an oauth2 login extension point.
        plugins.put("taurus_oauth2_login_extension_point", new PluginInfo(new TaurusOauth2LoginExtensionPointFactory(), "taurus_oauth2_login_extension_point", PluginCacheType.CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMsgMenuShield.class, "im_chat_msg_menu_shield");
        plugins.put("im_chat_msg_menu_shield", new PluginInfo(new ImChatMsgMenuShieldFactory(), "im_chat_msg_menu_shield", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuCopy.class, "im_chat_menu_copy");
        plugins.put("im_chat_menu_copy", new PluginInfo(new ImChatMenuCopyFactory(), "im_chat_menu_copy", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationSettingMenuSearchPlugin.class, "im_conversationSetting_menu_search_plugin");
        plugins.put("im_conversationSetting_menu_search_plugin", new PluginInfo(new ImConversationSettingMenuSearchPluginFactory(), "im_conversationSetting_menu_search_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(AppMedusa.class, "appMedusa");
        // Declares the attributes dataSource and defaultLanguage, in that order.
        plugins.put("appMedusa", new PluginInfo(new AppMedusaFactory(), "appMedusa", PluginCacheType.NO_CACHE, null, true, Arrays.<PluginAttribute>asList(new PluginAttribute("dataSource", "", false, 2), new PluginAttribute("defaultLanguage", "", false, 2))));
        classNames.put(FaceVerifyPlugin.class, "face_verify_plugin");
        plugins.put("face_verify_plugin", new PluginInfo(new FaceVerifyPluginFactory(), "face_verify_plugin", PluginCacheType.CACHE, null, true, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatPhotoBrowserSpaceFileOperation.class, "im_chat_photo_browser_spaceFileOperation");
        // The factory name SpaceFileOperationFactory does not repeat the whole id, so this line is
        // the only place that links the id to its factory.
        plugins.put("im_chat_photo_browser_spaceFileOperation", new PluginInfo(new SpaceFileOperationFactory(), "im_chat_photo_browser_spaceFileOperation", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(DependentView.class, "dependentView");
        plugins.put("dependentView", new PluginInfo(new DependentViewFactory(), "dependentView", PluginCacheType.NO_CACHE, null, true, Arrays.<PluginAttribute>asList(new PluginAttribute("depend", "", true, 2))));
        classNames.put(ChatSessionCustomCommonHeader.class, "chat_session_customCommonHeader");
        // From here on, factory names are shortened (CustomCommonHeaderFactory,
        // BottomDeleteMenuFactory, ConvDebugMenuFactory, ClearPluginFactory), so searching for the
        // id will not find them.
        plugins.put("chat_session_customCommonHeader", new PluginInfo(new CustomCommonHeaderFactory(), "chat_session_customCommonHeader", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatBotomMenuDelete.class, "im_chat_botom_menu_delete");
        plugins.put("im_chat_botom_menu_delete", new PluginInfo(new BottomDeleteMenuFactory(), "im_chat_botom_menu_delete", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImChatMenuConvDebug.class, "im_chat_menu_conv_debug");
        plugins.put("im_chat_menu_conv_debug", new PluginInfo(new ConvDebugMenuFactory(), "im_chat_menu_conv_debug", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        classNames.put(ImConversationSettingMenuClearPlugin.class, "im_conversationSetting_menu_clear_plugin");
        // The last type registration. Everything after it only writes to slots, and no further
        // factory objects are created in this method.
        plugins.put("im_conversationSetting_menu_clear_plugin", new PluginInfo(new ClearPluginFactory(), "im_conversationSetting_menu_clear_plugin", PluginCacheType.NO_CACHE, null, false, Collections.<PluginAttribute>emptyList()));
        // Plugin instance bindings; "$"-prefixed values refer to other binding ids.
        HashMap hashMap = new HashMap(2);
        // Each child list is an ArrayList, so it keeps the insertion order of its references. The
        // HashMap holding the lists does not keep key order, so only the order inside a list
        // carries meaning.
        ArrayList arrayList = new ArrayList();
        // im_chat_menu_slot gets 18 references, __uuid46 through __uuid63 in ascending order. Each
        // one is bound further down to one menu plugin id, so moving a line here changes that
        // list's order.
        arrayList.add("$__uuid46");
        arrayList.add("$__uuid47");
        arrayList.add("$__uuid48");
        arrayList.add("$__uuid49");
        arrayList.add("$__uuid50");
        arrayList.add("$__uuid51");
        arrayList.add("$__uuid52");
        arrayList.add("$__uuid53");
        arrayList.add("$__uuid54");
        arrayList.add("$__uuid55");
        arrayList.add("$__uuid56");
        arrayList.add("$__uuid57");
        arrayList.add("$__uuid58");
        arrayList.add("$__uuid59");
        arrayList.add("$__uuid60");
        arrayList.add("$__uuid61");
        arrayList.add("$__uuid62");
        arrayList.add("$__uuid63");
        // These are raw HashMap and ArrayList types, so the map values are plain Object: either a
        // single "$" string or a List of them. Code that reads a slot must handle both shapes.
        hashMap.put("im_chat_menu_slot", arrayList);
        ArrayList arrayList2 = new ArrayList();
        // This list reuses plugin ids from the first list through new binding ids. __uuid64 and
        // __uuid53 both name im_chat_menu_recall_gb, __uuid66 and __uuid58 both name
        // im_chat_menu_debug_gb, and __uuid67 and __uuid63 both name im_chat_menu_conv_debug.
        arrayList2.add("$__uuid64");
        arrayList2.add("$__uuid65");
        arrayList2.add("$__uuid66");
        arrayList2.add("$__uuid67");
        hashMap.put("im_secret_chat_menu_slot", arrayList2);
        // A container binding: its first two arguments are the same id, and the map is its only
        // payload. No PluginInfo is put for im_chat_menu_container in this method, so the binding
        // carries only child references.
        slots.put("im_chat_menu_container", new PluginBindingInfo("im_chat_menu_container", "im_chat_menu_container", hashMap));
        // A leaf binding. The key and first argument are a __uuidN id, the second argument is a
        // plugin id registered above, and the null map means it has no children. __uuid38 is the
        // last entry of im_single_chat_add_app_slot.
        slots.put("__uuid38", new PluginBindingInfo("__uuid38", "im_chat_add_app_handwriting", null));
        // __uuid39 is the only reference in the im_chat_unread_click_slot of
        // im_chat_unread_status_container.
        slots.put("__uuid39", new PluginBindingInfo("__uuid39", "im_chat_unread_click", null));
        // __uuid41 fills the oneBoxView slot of im_chat_container, which resolves to the group
        // announcement banner plugin.
        slots.put("__uuid41", new PluginBindingInfo("__uuid41", "chat_group_announcement_banner_plugin", null));
        // __uuid137 and __uuid129 both name im_chat_complaint_plugin but sit under different menu
        // list bindings, __uuid109 and __uuid101. One plugin id can therefore appear in two places
        // through separate binding ids.
        slots.put("__uuid137", new PluginBindingInfo("__uuid137", "im_chat_complaint_plugin", null));
        // __uuid42 and __uuid44 both name im_chat_title_plugin. The first fills the chat title
        // slot of im_chat_container; the second fills the subtitle container's slot.
        slots.put("__uuid42", new PluginBindingInfo("__uuid42", "im_chat_title_plugin", null));
        // __uuid138 and __uuid130 both name the clear-chat menu plugin. They are referenced from
        // __uuid110 and __uuid102 respectively.
        slots.put("__uuid138", new PluginBindingInfo("__uuid138", "im_conversationSetting_menu_clear_chat_plugin", null));
        slots.put("__uuid43", new PluginBindingInfo("__uuid43", "chat_text_message_preSend_plugin", null));
        // __uuid135 and __uuid136 are the two children of __uuid108: sticky first, then mute.
        slots.put("__uuid135", new PluginBindingInfo("__uuid135", "im_conversationSetting_menu_sticky_plugin", null));
        slots.put("__uuid44", new PluginBindingInfo("__uuid44", "im_chat_title_plugin", null));
        slots.put("__uuid136", new PluginBindingInfo("__uuid136", "im_conversationSetting_menu_mute_plugin", null));
        // __uuid45 is the userNameExtension child of im_chat_user_msg_container.
        slots.put("__uuid45", new PluginBindingInfo("__uuid45", "im_chat_user_name_extension", null));
        slots.put("__uuid46", new PluginBindingInfo("__uuid46", "im_chat_menu_ding_gb", null));
        slots.put("__uuid47", new PluginBindingInfo("__uuid47", "im_chat_menu_copy_gb", null));
        // __uuid139 is the value of getServiceFactory in the exclusive_nativeService_manager
        // binding.
        slots.put("__uuid139", new PluginBindingInfo("__uuid139", "exclusive_taurusNativeService_factory", null));
        slots.put("__uuid48", new PluginBindingInfo("__uuid48", "im_chat_menu_copy_link_gb", null));
        slots.put("__uuid130", new PluginBindingInfo("__uuid130", "im_conversationSetting_menu_clear_chat_plugin", null));
        // __uuid133 and __uuid134 are the two children of __uuid107, in that order.
        slots.put("__uuid133", new PluginBindingInfo("__uuid133", "im_conversationSetting_menu_user_profile_plugin", null));
        slots.put("__uuid134", new PluginBindingInfo("__uuid134", "im_conversationSetting_menu_add_new_member_plugin", null));
        slots.put("__uuid131", new PluginBindingInfo("__uuid131", "im_conversationSetting_menu_quitGroup_plugin", null));
        // __uuid40 is the chat_inputPanelConfig child of im_chat_container. Its position among the
        // puts does not matter, because references are looked up by key.
        slots.put("__uuid40", new PluginBindingInfo("__uuid40", "im_chat_input_panel_config", null));
        slots.put("__uuid132", new PluginBindingInfo("__uuid132", "im_conversationSetting_menu_disband_group_plugin", null));
        slots.put("__uuid49", new PluginBindingInfo("__uuid49", "im_chat_menu_voice_translate_message_gb", null));
        // Sized for the one key put into it. The initial capacity only sizes the table; it does
        // not limit how many entries the map can hold.
        HashMap hashMap2 = new HashMap(1);
        ArrayList arrayList3 = new ArrayList();
        arrayList3.add("$__uuid91");
        arrayList3.add("$__uuid92");
        hashMap2.put("im_conversationChatRightMenu_slot", arrayList3);
        // Unlike most container bindings, this id is also a registered plugin id. Its only list
        // holds the tel and setting title menus, through __uuid91 and __uuid92.
        slots.put("im_conversationChatMenu_container", new PluginBindingInfo("im_conversationChatMenu_container", "im_conversationChatMenu_container", hashMap2));
        // The key and first argument are open_logService, but the second argument is
        // taurusLogService, another registered id. The same key also has a PluginInfo with its own
        // factory, so this binding and that PluginInfo must be read together.
        slots.put("open_logService", new PluginBindingInfo("open_logService", "taurusLogService", null));
        slots.put("__uuid52", new PluginBindingInfo("__uuid52", "im_chat_menu_reply_gb", null));
        HashMap hashMap3 = new HashMap(1);
        ArrayList arrayList4 = new ArrayList();
        arrayList4.add("$__uuid115");
        arrayList4.add("$__uuid116");
        hashMap3.put("menus", arrayList4);
        // The low-frequency photo browser binding lists __uuid115 and __uuid116 under menus.
        // Compare the high-frequency binding below, whose menus value is a single string.
        slots.put("im_chat_photo_browser_low_frequency", new PluginBindingInfo("im_chat_photo_browser_low_frequency", "im_chat_photo_browser_low_frequency", hashMap3));
        slots.put("__uuid53", new PluginBindingInfo("__uuid53", "im_chat_menu_recall_gb", null));
        slots.put("__uuid54", new PluginBindingInfo("__uuid54", "im_chat_menu_delete_gb", null));
        // Four keys go into a table sized 4. With the default load factor of 0.75 the threshold is
        // 3, so the fourth put triggers one resize to 8 buckets. The argument is only a sizing
        // hint.
        HashMap hashMap4 = new HashMap(4);
        hashMap4.put("chat_chatTitleSlot", "$__uuid42");
        hashMap4.put("chat_text_preSend_check_slot", "$__uuid43");
        hashMap4.put("oneBoxView", "$__uuid41");
        hashMap4.put("chat_inputPanelConfig", "$__uuid40");
        // im_chat_container wires four single-valued slots: title (__uuid42), pre-send check
        // (__uuid43), oneBoxView (__uuid41) and input panel config (__uuid40).
        slots.put("im_chat_container", new PluginBindingInfo("im_chat_container", "im_chat_container", hashMap4));
        slots.put("__uuid55", new PluginBindingInfo("__uuid55", "im_chat_menu_message_todo_gb", null));
        slots.put("__uuid56", new PluginBindingInfo("__uuid56", "im_chat_menu_resend_gb", null));
        slots.put("__uuid57", new PluginBindingInfo("__uuid57", "im_chat_menu_more_gb", null));
        slots.put("__uuid58", new PluginBindingInfo("__uuid58", "im_chat_menu_debug_gb", null));
        slots.put("__uuid59", new PluginBindingInfo("__uuid59", "im_chat_menu_debug_card", null));
        slots.put("__uuid140", new PluginBindingInfo("__uuid140", "exclusive_nativeApi_register", null));
        // Same pattern as open_logService: the open_ id is bound to the matching taurusOpen id,
        // here for the dialog service.
        slots.put("open_dialogService", new PluginBindingInfo("open_dialogService", "taurusOpenDialogService", null));
        // taurus_ca_plugin is bound to fujian_ca_service_plugin. Both ids have factories that
        // construct FuJianCaServicePlugin, so either route ends at the same concrete class, though
        // each create call makes a separate object.
        slots.put("taurus_ca_plugin", new PluginBindingInfo("taurus_ca_plugin", "fujian_ca_service_plugin", null));
        slots.put("__uuid50", new PluginBindingInfo("__uuid50", "im_chat_menu_forward_gb", null));
        slots.put("__uuid51", new PluginBindingInfo("__uuid51", "im_chat_menu_save_space_gb", null));
        HashMap hashMap5 = new HashMap(1);
        hashMap5.put("subTitleSlot", "$__uuid44");
        // The subtitle container has a single slot, subTitleSlot, which points at __uuid44.
        slots.put("im_chat_subtitle_container", new PluginBindingInfo("im_chat_subtitle_container", "im_chat_subtitle_container", hashMap5));
        // __uuid16, __uuid18, __uuid21 and __uuid11 all name the remove menu plugin. Each belongs
        // to a different long-click list of chat_sessionHome_page: sub_conv, single_conv,
        // group_conv and burn_chat.
        slots.put("__uuid16", new PluginBindingInfo("__uuid16", "session_item_long_click_remove_menu_plugin", null));
        slots.put("__uuid17", new PluginBindingInfo("__uuid17", "session_item_long_click_set_top_menu_plugin", null));
        slots.put("__uuid18", new PluginBindingInfo("__uuid18", "session_item_long_click_remove_menu_plugin", null));
        slots.put("__uuid19", new PluginBindingInfo("__uuid19", "session_item_long_click_move_menu_plugin", null));
        // __uuid115 and __uuid116 make up the low-frequency menus list, in that order.
        slots.put("__uuid115", new PluginBindingInfo("__uuid115", "im_chat_photo_browser_qrScan", null));
        slots.put("__uuid20", new PluginBindingInfo("__uuid20", "session_item_long_click_set_top_menu_plugin", null));
        slots.put("__uuid116", new PluginBindingInfo("__uuid116", "im_chat_taurus_photo_browser_save", null));
        slots.put("__uuid21", new PluginBindingInfo("__uuid21", "session_item_long_click_remove_menu_plugin", null));
        // __uuid113 is the pictureSave child of im_chat_photo_page.
        slots.put("__uuid113", new PluginBindingInfo("__uuid113", "photo_preview_pic_save_plugin", null));
        slots.put("__uuid22", new PluginBindingInfo("__uuid22", "session_item_long_click_nav_settings_menu_plugin", null));
        slots.put("__uuid114", new PluginBindingInfo("__uuid114", "im_chat_photo_browser_forward", null));
        slots.put("__uuid23", new PluginBindingInfo("__uuid23", "session_item_long_click_move_menu_plugin", null));
        // __uuid119 is the interceptor child of im_session_item_holder_container.
        slots.put("__uuid119", new PluginBindingInfo("__uuid119", "im_session_vo_interceptor_plugin", null));
        // __uuid24 fills the session_list_empty_view_slot of chat_sessionHome_page.
        slots.put("__uuid24", new PluginBindingInfo("__uuid24", "chat_session_list_empty_view_plugin", null));
        HashMap hashMap6 = new HashMap(2);
        hashMap6.put("waterMark", "$__uuid112");
        hashMap6.put("pictureSave", "$__uuid113");
        // Two keys go into a table of capacity 2. Its threshold at the default load factor is 1,
        // so the second put resizes it once to 4 buckets.
        slots.put("im_chat_photo_page", new PluginBindingInfo("im_chat_photo_page", "im_chat_photo_page", hashMap6));
        // __uuid25 to __uuid31 form im_chat_add_app_slot, and __uuid32 to __uuid38 form
        // im_single_chat_add_app_slot. Both lists name the same seven plugin ids in the same
        // order, each through its own binding id.
        slots.put("__uuid25", new PluginBindingInfo("__uuid25", "im_chat_add_app_album", null));
        slots.put("__uuid117", new PluginBindingInfo("__uuid117", "chat_message_watermark_plugin", null));
        slots.put("__uuid26", new PluginBindingInfo("__uuid26", "im_chat_add_app_camera", null));
        // __uuid118 fills the click slot of im_combined_msg_sender_container.
        slots.put("__uuid118", new PluginBindingInfo("__uuid118", "im_combined_msg_sender_profile_plugin", null));
        slots.put("__uuid111", new PluginBindingInfo("__uuid111", "chat_system_tips_message_plugin", null));
        // __uuid112 is the waterMark child of im_chat_photo_page.
        slots.put("__uuid112", new PluginBindingInfo("__uuid112", "im_chat_photo_water_mark", null));
        HashMap hashMap7 = new HashMap(1);
        hashMap7.put("im_conversationSettingMenuList_slot", "$__uuid138");
        // A __uuid binding that has children. __uuid110 targets the conversation-setting menu list
        // plugin and gives it one child, __uuid138. Eleven __uuid bindings (98 to 104 and 107 to
        // 110) target this same plugin id, each with a different set of children.
        slots.put("__uuid110", new PluginBindingInfo("__uuid110", "im_conversationSetting_menu_list_plugin", hashMap7));
        HashMap hashMap8 = new HashMap(1);
        hashMap8.put("chat_systemTips_slot", "$__uuid111");
        // The beginner guide container has one slot, chat_systemTips_slot, which points at
        // __uuid111.
        slots.put("chat_beginner_guide_container", new PluginBindingInfo("chat_beginner_guide_container", "chat_beginner_guide_container", hashMap8));
        slots.put("__uuid27", new PluginBindingInfo("__uuid27", "im_chat_add_app_name_card", null));
        slots.put("__uuid28", new PluginBindingInfo("__uuid28", "im_chat_add_app_file_action_sheet", null));
        // A redirect binding: the key is the id taurus_map_plugin, and the target is the id
        // registered just before it with the map plugin class. No child map is attached.
        slots.put("taurus_map_plugin", new PluginBindingInfo("taurus_map_plugin", "AMapPluginImpl", null));
        slots.put("__uuid29", new PluginBindingInfo("__uuid29", "im_chat_add_app_external", null));
        HashMap hashMap9 = new HashMap(1);
        hashMap9.put("menus", "$__uuid114");
        // Here menus is the single string "$__uuid114", not a list as in the low-frequency
        // binding. Anything that reads a menus slot must check the value's type.
        slots.put("im_chat_photo_browser_high_frequency", new PluginBindingInfo("im_chat_photo_browser_high_frequency", "im_chat_photo_browser_high_frequency", hashMap9));
        slots.put("__uuid30", new PluginBindingInfo("__uuid30", "im_chat_add_app_burn", null));
        slots.put("__uuid126", new PluginBindingInfo("__uuid126", "im_conversationSetting_menu_sticky_plugin", null));
        slots.put("__uuid31", new PluginBindingInfo("__uuid31", "im_chat_add_app_handwriting", null));
        slots.put("__uuid127", new PluginBindingInfo("__uuid127", "im_conversationSetting_menu_mute_plugin", null));
        slots.put("__uuid32", new PluginBindingInfo("__uuid32", "im_chat_add_app_album", null));
        // __uuid122 to __uuid125 are the four children of __uuid99, in ascending order.
        slots.put("__uuid124", new PluginBindingInfo("__uuid124", "im_conversationSetting_menu_groupType_plugin", null));
        slots.put("__uuid33", new PluginBindingInfo("__uuid33", "im_chat_add_app_camera", null));
        slots.put("__uuid125", new PluginBindingInfo("__uuid125", "im_conversationSetting_menu_groupId_plugin", null));
        // Eleven keys with an initial capacity of 11. HashMap rounds this up to 16 buckets, with a
        // threshold of 12 at the default load factor, so all entries fit without a resize.
        HashMap hashMap10 = new HashMap(11);
        ArrayList arrayList5 = new ArrayList();
        arrayList5.add("$__uuid1");
        arrayList5.add("$__uuid2");
        arrayList5.add("$__uuid3");
        arrayList5.add("$__uuid4");
        arrayList5.add("$__uuid5");
        // headers lists __uuid1 to __uuid5. They name the search, message-window, common, login
        // and session-tab header plugins, in that order.
        hashMap10.put("headers", arrayList5);
        hashMap10.put("session_list_watermark_slot", "$__uuid9");
        ArrayList arrayList6 = new ArrayList();
        arrayList6.add("$__uuid15");
        arrayList6.add("$__uuid16");
        // The five long-click lists differ in which bindings they hold. sub_conv has set-top and
        // remove. burn_chat has clear-burn, remove and move. single_conv has set-top, remove and
        // move. aggregation has set-top and move. group_conv has set-top, remove, nav-settings and
        // move.
        hashMap10.put("session_item_long_click_menus_sub_conv", arrayList6);
        // topStickHeader, bottomStickHeader and stickHeaderInHeaders each hold a single reference,
        // to __uuid6, __uuid7 and __uuid8 respectively.
        hashMap10.put("topStickHeader", "$__uuid6");
        ArrayList arrayList7 = new ArrayList();
        arrayList7.add("$__uuid10");
        arrayList7.add("$__uuid11");
        arrayList7.add("$__uuid12");
        hashMap10.put("session_item_long_click_menus_burn_chat", arrayList7);
        ArrayList arrayList8 = new ArrayList();
        arrayList8.add("$__uuid17");
        arrayList8.add("$__uuid18");
        arrayList8.add("$__uuid19");
        hashMap10.put("session_item_long_click_menus_single_conv", arrayList8);
        hashMap10.put("session_list_empty_view_slot", "$__uuid24");
        ArrayList arrayList9 = new ArrayList();
        arrayList9.add("$__uuid13");
        arrayList9.add("$__uuid14");
        hashMap10.put("session_item_long_click_menus_aggregation_conv", arrayList9);
        ArrayList arrayList10 = new ArrayList();
        arrayList10.add("$__uuid20");
        arrayList10.add("$__uuid21");
        arrayList10.add("$__uuid22");
        arrayList10.add("$__uuid23");
        hashMap10.put("session_item_long_click_menus_group_conv", arrayList10);
        hashMap10.put("bottomStickHeader", "$__uuid7");
        hashMap10.put("stickHeaderInHeaders", "$__uuid8");
        // chat_sessionHome_page receives all eleven slots built above, five of them lists and six
        // of them single references.
        slots.put("chat_sessionHome_page", new PluginBindingInfo("chat_sessionHome_page", "chat_sessionHome_page", hashMap10));
        slots.put("__uuid34", new PluginBindingInfo("__uuid34", "im_chat_add_app_name_card", null));
        slots.put("__uuid35", new PluginBindingInfo("__uuid35", "im_chat_add_app_file_action_sheet", null));
        slots.put("__uuid36", new PluginBindingInfo("__uuid36", "im_chat_add_app_external", null));
        slots.put("__uuid128", new PluginBindingInfo("__uuid128", "im_conversationSetting_menu_groupMyNick_plugin", null));
        slots.put("__uuid37", new PluginBindingInfo("__uuid37", "im_chat_add_app_burn", null));
        slots.put("__uuid129", new PluginBindingInfo("__uuid129", "im_chat_complaint_plugin", null));
        // The third open_ to taurusOpen redirect, here for the thread service.
        slots.put("open_threadService", new PluginBindingInfo("open_threadService", "taurusOpenThreadService", null));
        slots.put("__uuid122", new PluginBindingInfo("__uuid122", "im_conversationSetting_menu_groupName_plugin", null));
        slots.put("__uuid123", new PluginBindingInfo("__uuid123", "im_conversationSetting_menu_groupQrCode_plugin", null));
        slots.put("__uuid120", new PluginBindingInfo("__uuid120", "im_video_msg_save_to_phone_plugin", null));
        slots.put("__uuid121", new PluginBindingInfo("__uuid121", "im_conversationSetting_menu_ownerManage_plugin", null));
        HashMap hashMap11 = new HashMap(1);
        hashMap11.put("jsBridge", "$__uuid0");
        // exclusiveSdk_jsBridge_manager is also a registered plugin id. Its binding adds one slot,
        // jsBridge, which refers to __uuid0.
        slots.put("exclusiveSdk_jsBridge_manager", new PluginBindingInfo("exclusiveSdk_jsBridge_manager", "exclusiveSdk_jsBridge_manager", hashMap11));
        HashMap hashMap12 = new HashMap(1);
        hashMap12.put("im_session_vo_interceptor_slot", "$__uuid119");
        slots.put("im_session_item_holder_container", new PluginBindingInfo("im_session_item_holder_container", "im_session_item_holder_container", hashMap12));
        slots.put("__uuid85", new PluginBindingInfo("__uuid85", "chat_message_system_msg_processor", null));
        slots.put("__uuid86", new PluginBindingInfo("__uuid86", "chat_message_link_msg_processor", null));
        slots.put("__uuid87", new PluginBindingInfo("__uuid87", "chat_message_namecard_msg_processor", null));
        slots.put("__uuid88", new PluginBindingInfo("__uuid88", "chat_message_ding_msg_processor", null));
        slots.put("__uuid89", new PluginBindingInfo("__uuid89", "chat_message_interactivecard_msg_processor", null));
        HashMap hashMap13 = new HashMap(1);
        hashMap13.put("chat_custom_file_message_builder_slot", "$__uuid94");
        // The sender container's single slot refers to __uuid94, the custom file message builder,
        // which is one of the CACHE entries.
        slots.put("chat_message_sender_container", new PluginBindingInfo("chat_message_sender_container", "chat_message_sender_container", hashMap13));
        slots.put("__uuid80", new PluginBindingInfo("__uuid80", "chat_message_space_file_msg_processor", null));
        slots.put("__uuid81", new PluginBindingInfo("__uuid81", "chat_message_space_file_update_msg_processor", null));
        slots.put("__uuid82", new PluginBindingInfo("__uuid82", "chat_message_space_folder_msg_processor", null));
        slots.put("__uuid83", new PluginBindingInfo("__uuid83", "chat_message_text_msg_processor", null));
        slots.put("__uuid84", new PluginBindingInfo("__uuid84", "chat_message_video_msg_processor", null));
        HashMap hashMap14 = new HashMap(1);
        hashMap14.put("im_combined_msg_sender_click_slot", "$__uuid118");
        // The combined message sender container has one slot, which refers to __uuid118, a CACHE
        // plugin.
        slots.put("im_combined_msg_sender_container", new PluginBindingInfo("im_combined_msg_sender_container", "im_combined_msg_sender_container", hashMap14));
        HashMap hashMap15 = new HashMap(1);
        ArrayList arrayList11 = new ArrayList();
        arrayList11.add("$__uuid68");
        arrayList11.add("$__uuid69");
        arrayList11.add("$__uuid70");
        hashMap15.put("bottomMenu", arrayList11);
        // bottomMenu lists the batch forward, combine forward and delete bottom-menu bindings,
        // __uuid68 to __uuid70, in that order.
        slots.put("im_chat_bottom_menu_container", new PluginBindingInfo("im_chat_bottom_menu_container", "im_chat_bottom_menu_container", hashMap15));
        HashMap hashMap16 = new HashMap(1);
        hashMap16.put("im_chat_unread_click_slot", "$__uuid39");
        slots.put("im_chat_unread_status_container", new PluginBindingInfo("im_chat_unread_status_container", "im_chat_unread_status_container", hashMap16));
        HashMap hashMap17 = new HashMap(1);
        hashMap17.put("apiRegister", "$__uuid140");
        // apiRegister refers to __uuid140, which names exclusive_nativeApi_register, another CACHE
        // entry.
        slots.put("exclusive_openApi_factory", new PluginBindingInfo("exclusive_openApi_factory", "exclusive_openApi_factory", hashMap17));
        slots.put("__uuid96", new PluginBindingInfo("__uuid96", "im_conversationSetting_file_group_plugin", null));
        HashMap hashMap18 = new HashMap(1);
        hashMap18.put("im_conversationSettingMenuList_slot", "$__uuid132");
        // __uuid104 gives the menu list plugin the disband-group child __uuid132. It is the last
        // entry of the group chat menu list.
        slots.put("__uuid104", new PluginBindingInfo("__uuid104", "im_conversationSetting_menu_list_plugin", hashMap18));
        slots.put("__uuid97", new PluginBindingInfo("__uuid97", "im_conversationSetting_search_plugin", null));
        slots.put("__uuid105", new PluginBindingInfo("__uuid105", "im_conversationSetting_file_single_plugin", null));
        slots.put("__uuid10", new PluginBindingInfo("__uuid10", "session_item_long_click_clear_burn_chat_menu_plugin", null));
        HashMap hashMap19 = new HashMap(1);
        hashMap19.put("im_conversationSettingMenuList_slot", "$__uuid121");
        // __uuid98 wraps the owner-manage binding __uuid121 and is the first entry of the group
        // chat menu list.
        slots.put("__uuid98", new PluginBindingInfo("__uuid98", "im_conversationSetting_menu_list_plugin", hashMap19));
        HashMap hashMap20 = new HashMap(1);
        hashMap20.put("im_conversationSettingMenuList_slot", "$__uuid130");
        slots.put("__uuid102", new PluginBindingInfo("__uuid102", "im_conversationSetting_menu_list_plugin", hashMap20));
        slots.put("__uuid11", new PluginBindingInfo("__uuid11", "session_item_long_click_remove_menu_plugin", null));
        HashMap hashMap21 = new HashMap(1);
        ArrayList arrayList12 = new ArrayList();
        arrayList12.add("$__uuid122");
        arrayList12.add("$__uuid123");
        arrayList12.add("$__uuid124");
        arrayList12.add("$__uuid125");
        hashMap21.put("im_conversationSettingMenuList_slot", arrayList12);
        // __uuid99 is the only group chat menu list binding with four children. Under the same
        // slot name, the value is a list here but a single string in siblings such as __uuid98.
        slots.put("__uuid99", new PluginBindingInfo("__uuid99", "im_conversationSetting_menu_list_plugin", hashMap21));
        HashMap hashMap22 = new HashMap(1);
        hashMap22.put("im_conversationSettingMenuList_slot", "$__uuid131");
        slots.put("__uuid103", new PluginBindingInfo("__uuid103", "im_conversationSetting_menu_list_plugin", hashMap22));
        slots.put("__uuid12", new PluginBindingInfo("__uuid12", "session_item_long_click_move_menu_plugin", null));
        HashMap hashMap23 = new HashMap(1);
        ArrayList arrayList13 = new ArrayList();
        arrayList13.add("$__uuid135");
        arrayList13.add("$__uuid136");
        hashMap23.put("im_conversationSettingMenuList_slot", arrayList13);
        // __uuid108 holds sticky and mute, through __uuid135 and __uuid136. __uuid100 below holds
        // sticky, mute and the group nickname through other binding ids.
        slots.put("__uuid108", new PluginBindingInfo("__uuid108", "im_conversationSetting_menu_list_plugin", hashMap23));
        slots.put("__uuid13", new PluginBindingInfo("__uuid13", "session_item_long_click_set_top_menu_plugin", null));
        HashMap hashMap24 = new HashMap(1);
        hashMap24.put("im_conversationSettingMenuList_slot", "$__uuid137");
        slots.put("__uuid109", new PluginBindingInfo("__uuid109", "im_conversationSetting_menu_list_plugin", hashMap24));
        slots.put("__uuid14", new PluginBindingInfo("__uuid14", "session_item_long_click_move_menu_plugin", null));
        slots.put("__uuid106", new PluginBindingInfo("__uuid106", "im_conversationSetting_search_plugin", null));
        slots.put("__uuid15", new PluginBindingInfo("__uuid15", "session_item_long_click_set_top_menu_plugin", null));
        HashMap hashMap25 = new HashMap(1);
        ArrayList arrayList14 = new ArrayList();
        arrayList14.add("$__uuid133");
        arrayList14.add("$__uuid134");
        hashMap25.put("im_conversationSettingMenuList_slot", arrayList14);
        slots.put("__uuid107", new PluginBindingInfo("__uuid107", "im_conversationSetting_menu_list_plugin", hashMap25));
        HashMap hashMap26 = new HashMap(1);
        hashMap26.put("getServiceFactory", "$__uuid139");
        // Combines both patterns. The key exclusive_nativeService_manager is a registered plugin
        // id, the target is exclusive_nativeServiceMgr_impl, and the map adds getServiceFactory
        // pointing at __uuid139.
        slots.put("exclusive_nativeService_manager", new PluginBindingInfo("exclusive_nativeService_manager", "exclusive_nativeServiceMgr_impl", hashMap26));
        slots.put("__uuid90", new PluginBindingInfo("__uuid90", "chat_message_call_result_msg_processor", null));
        slots.put("__uuid91", new PluginBindingInfo("__uuid91", "chat_title_tel_menu", null));
        slots.put("__uuid92", new PluginBindingInfo("__uuid92", "chat_title_setting_menu", null));
        HashMap hashMap27 = new HashMap(1);
        ArrayList arrayList15 = new ArrayList();
        arrayList15.add("$__uuid126");
        arrayList15.add("$__uuid127");
        arrayList15.add("$__uuid128");
        hashMap27.put("im_conversationSettingMenuList_slot", arrayList15);
        slots.put("__uuid100", new PluginBindingInfo("__uuid100", "im_conversationSetting_menu_list_plugin", hashMap27));
        // A redirect from exclusiveSdk_openJsService to exclusive_jsBridgeService_impl, with no
        // children.
        slots.put("exclusiveSdk_openJsService", new PluginBindingInfo("exclusiveSdk_openJsService", "exclusive_jsBridgeService_impl", null));
        slots.put("__uuid93", new PluginBindingInfo("__uuid93", "chat_message_watermark_plugin", null));
        HashMap hashMap28 = new HashMap(1);
        hashMap28.put("im_conversationSettingMenuList_slot", "$__uuid129");
        slots.put("__uuid101", new PluginBindingInfo("__uuid101", "im_conversationSetting_menu_list_plugin", hashMap28));
        slots.put("__uuid94", new PluginBindingInfo("__uuid94", "chat_custom_file_message_builder", null));
        slots.put("__uuid95", new PluginBindingInfo("__uuid95", "im_conversationSetting_announce_plugin", null));
        slots.put("__uuid2", new PluginBindingInfo("__uuid2", "chat_session_customMsgWindowHeader", null));
        slots.put("__uuid1", new PluginBindingInfo("__uuid1", "chat_session_customSearchHeader", null));
        // __uuid0 names fj_ca_sign_file_jsbridge and is the jsBridge child of
        // exclusiveSdk_jsBridge_manager.
        slots.put("__uuid0", new PluginBindingInfo("__uuid0", "fj_ca_sign_file_jsbridge", null));
        slots.put("__uuid6", new PluginBindingInfo("__uuid6", "chat_session_topStickyHeader", null));
        slots.put("__uuid5", new PluginBindingInfo("__uuid5", "chat_session_customSessionTabHeader", null));
        slots.put("__uuid4", new PluginBindingInfo("__uuid4", "chat_session_customLoginHeader", null));
        slots.put("__uuid3", new PluginBindingInfo("__uuid3", "chat_session_customCommonHeader", null));
        HashMap hashMap29 = new HashMap(1);
        hashMap29.put("tinyVideoPreview", "$__uuid120");
        // The tiny video preview container's single slot refers to __uuid120, the video
        // save-to-phone plugin.
        slots.put("tiny_video_preview_container", new PluginBindingInfo("tiny_video_preview_container", "tiny_video_preview_container", hashMap29));
        HashMap hashMap30 = new HashMap(1);
        hashMap30.put("userNameExtension", "$__uuid45");
        // userNameExtension refers to __uuid45, the user name extension plugin.
        slots.put("im_chat_user_msg_container", new PluginBindingInfo("im_chat_user_msg_container", "im_chat_user_msg_container", hashMap30));
        slots.put("__uuid9", new PluginBindingInfo("__uuid9", "chat_sessionlist_watermark_plugin", null));
        slots.put("__uuid8", new PluginBindingInfo("__uuid8", "chat_session_stickyHeaderInHeaders", null));
        slots.put("__uuid7", new PluginBindingInfo("__uuid7", "chat_session_bottomStickyHeader", null));
        slots.put("__uuid63", new PluginBindingInfo("__uuid63", "im_chat_menu_conv_debug", null));
        slots.put("__uuid64", new PluginBindingInfo("__uuid64", "im_chat_menu_recall_gb", null));
        slots.put("__uuid65", new PluginBindingInfo("__uuid65", "im_chat_menu_delete", null));
        HashMap hashMap31 = new HashMap(1);
        hashMap31.put("chat_merge_forward_detail_watermark_slot", "$__uuid117");
        // __uuid117 and __uuid93 both name chat_message_watermark_plugin. They serve the
        // merge-forward detail container and the chat watermark container respectively.
        slots.put("chat_merge_forward_detail_container", new PluginBindingInfo("chat_merge_forward_detail_container", "chat_merge_forward_detail_container", hashMap31));
        slots.put("__uuid66", new PluginBindingInfo("__uuid66", "im_chat_menu_debug_gb", null));
        slots.put("__uuid67", new PluginBindingInfo("__uuid67", "im_chat_menu_conv_debug", null));
        slots.put("__uuid68", new PluginBindingInfo("__uuid68", "im_chat_botom_menu_batch_forward", null));
        slots.put("__uuid69", new PluginBindingInfo("__uuid69", "im_chat_botom_menu_combine_forward", null));
        // The last of the open_ to taurusOpen redirects, matching the log, dialog and thread
        // redirects above.
        slots.put("open_toastService", new PluginBindingInfo("open_toastService", "taurusOpenToastService", null));
        slots.put("__uuid60", new PluginBindingInfo("__uuid60", "im_chat_msg_menu_shield", null));
        slots.put("__uuid61", new PluginBindingInfo("__uuid61", "im_chat_menu_message_to_schedule", null));
        slots.put("__uuid62", new PluginBindingInfo("__uuid62", "im_chat_menu_external", null));
        HashMap hashMap32 = new HashMap(4);
        ArrayList arrayList16 = new ArrayList();
        arrayList16.add("$__uuid98");
        arrayList16.add("$__uuid99");
        arrayList16.add("$__uuid100");
        arrayList16.add("$__uuid101");
        arrayList16.add("$__uuid102");
        arrayList16.add("$__uuid103");
        arrayList16.add("$__uuid104");
        // The group chat menu slot holds seven menu list bindings, __uuid98 to __uuid104. Each
        // wraps one or more setting menu items.
        hashMap32.put("im_conversationSettingGroupChatMenu_slot", arrayList16);
        ArrayList arrayList17 = new ArrayList();
        arrayList17.add("$__uuid105");
        arrayList17.add("$__uuid106");
        // __uuid106 and __uuid97 both name the conversation setting search plugin. One sits in the
        // single-chat function slot and the other in the group function slot.
        hashMap32.put("im_conversationSettingSingleFunc_slot", arrayList17);
        ArrayList arrayList18 = new ArrayList();
        arrayList18.add("$__uuid95");
        arrayList18.add("$__uuid96");
        arrayList18.add("$__uuid97");
        // The group function slot holds the announce, file-group and search plugins, through
        // __uuid95 to __uuid97.
        hashMap32.put("im_conversationSettingFunc_slot", arrayList18);
        ArrayList arrayList19 = new ArrayList();
        arrayList19.add("$__uuid107");
        arrayList19.add("$__uuid108");
        arrayList19.add("$__uuid109");
        arrayList19.add("$__uuid110");
        // The single chat menu slot holds __uuid107 to __uuid110, each one a menu list binding.
        hashMap32.put("im_conversationSettingSingleChatMenu_slot", arrayList19);
        // Four slots go into a table of capacity 4. As with im_chat_container, the fourth put
        // causes one resize.
        slots.put("im_conversationSetting_container", new PluginBindingInfo("im_conversationSetting_container", "im_conversationSetting_container", hashMap32));
        HashMap hashMap33 = new HashMap(2);
        hashMap33.put("customTabListLoader", "$__uuid71");
        hashMap33.put("sessionListLoader", "$__uuid72");
        // chat_session_presenter gets two loaders: __uuid71, the tab list loader (a CACHE entry),
        // and __uuid72, the session list loader.
        slots.put("chat_session_presenter", new PluginBindingInfo("chat_session_presenter", "chat_session_presenter", hashMap33));
        slots.put("__uuid74", new PluginBindingInfo("__uuid74", "chat_message_file_msg_processor", null));
        slots.put("__uuid75", new PluginBindingInfo("__uuid75", "chat_message_geo_msg_processor", null));
        slots.put("__uuid76", new PluginBindingInfo("__uuid76", "chat_message_group_announcement_msg_processor", null));
        slots.put("__uuid77", new PluginBindingInfo("__uuid77", "chat_message_image_msg_processor", null));
        slots.put("__uuid78", new PluginBindingInfo("__uuid78", "chat_message_merge_forward_msg_processor", null));
        slots.put("__uuid79", new PluginBindingInfo("__uuid79", "chat_message_reply_msg_processor", null));
        HashMap hashMap34 = new HashMap(2);
        ArrayList arrayList20 = new ArrayList();
        arrayList20.add("$__uuid32");
        arrayList20.add("$__uuid33");
        arrayList20.add("$__uuid34");
        arrayList20.add("$__uuid35");
        arrayList20.add("$__uuid36");
        arrayList20.add("$__uuid37");
        arrayList20.add("$__uuid38");
        hashMap34.put("im_single_chat_add_app_slot", arrayList20);
        ArrayList arrayList21 = new ArrayList();
        arrayList21.add("$__uuid25");
        arrayList21.add("$__uuid26");
        arrayList21.add("$__uuid27");
        arrayList21.add("$__uuid28");
        arrayList21.add("$__uuid29");
        arrayList21.add("$__uuid30");
        arrayList21.add("$__uuid31");
        hashMap34.put("im_chat_add_app_slot", arrayList21);
        // Both add-app slots are set on one container binding. The order inside each slot follows
        // the add calls, not the __uuid numbering across slots.
        slots.put("im_chat_add_app_container", new PluginBindingInfo("im_chat_add_app_container", "im_chat_add_app_container", hashMap34));
        HashMap hashMap35 = new HashMap(1);
        ArrayList arrayList22 = new ArrayList();
        arrayList22.add("$__uuid73");
        arrayList22.add("$__uuid74");
        arrayList22.add("$__uuid75");
        arrayList22.add("$__uuid76");
        arrayList22.add("$__uuid77");
        arrayList22.add("$__uuid78");
        arrayList22.add("$__uuid79");
        arrayList22.add("$__uuid80");
        arrayList22.add("$__uuid81");
        arrayList22.add("$__uuid82");
        arrayList22.add("$__uuid83");
        arrayList22.add("$__uuid84");
        arrayList22.add("$__uuid85");
        arrayList22.add("$__uuid86");
        arrayList22.add("$__uuid87");
        arrayList22.add("$__uuid88");
        arrayList22.add("$__uuid89");
        arrayList22.add("$__uuid90");
        // messageProcessors lists __uuid73 to __uuid90 in order: eighteen processor bindings, from
        // audio first to call result last. Each processor plugin id is bound only once.
        hashMap35.put("messageProcessors", arrayList22);
        slots.put("chat_messageProcessor_manager", new PluginBindingInfo("chat_messageProcessor_manager", "chat_messageProcessor_manager", hashMap35));
        HashMap hashMap36 = new HashMap(1);
        hashMap36.put("chat_watermark_plugin_slot", "$__uuid93");
        // The chat watermark container's single slot refers to __uuid93.
        slots.put("chat_watermark_container", new PluginBindingInfo("chat_watermark_container", "chat_watermark_container", hashMap36));
        slots.put("__uuid70", new PluginBindingInfo("__uuid70", "im_chat_botom_menu_delete", null));
        slots.put("__uuid71", new PluginBindingInfo("__uuid71", "chat_session_customTabListLoader", null));
        slots.put("__uuid72", new PluginBindingInfo("__uuid72", "chat_session_customSessionListLoader", null));
        // __uuid73 is put last, although it is first in the messageProcessors list built above.
        // The put order does not matter because references are resolved by key after the method
        // returns.
        slots.put("__uuid73", new PluginBindingInfo("__uuid73", "chat_message_audio_msg_processor", null));
    }

    /**
     * Factory for im_conversationSetting_menu_clear_plugin. Like every factory below, it keeps no
     * fields, so each call is independent.
     */
    public static class ClearPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            // newInstance widens create's typed result to Object, which is all PluginFactory asks
            // for. Every factory below repeats this exact delegation, so a change in behaviour
            // belongs in create.
            return create();
        }

        /**
         * Returns a new ImConversationSettingMenuClearPluginImpl on each call. Direct callers of
         * create get the interface type without a cast.
         */
        public ImConversationSettingMenuClearPlugin create() {
            return new ImConversationSettingMenuClearPluginImpl();
        }
    }

    /**
     * Serves im_chat_menu_conv_debug, which is reached through two bindings: __uuid63 in
     * im_chat_menu_slot and __uuid67 in im_secret_chat_menu_slot.
     */
    public static class ConvDebugMenuFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuConvDebug create() {
            return new ImChatMenuConvDebugImpl();
        }
    }

    /**
     * Serves im_chat_botom_menu_delete, the third entry (__uuid70) of the bottomMenu list.
     */
    public static class BottomDeleteMenuFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatBotomMenuDelete create() {
            return new ImChatBotomMenuDeleteImpl();
        }
    }

    /**
     * Serves chat_session_customCommonHeader, the third header (__uuid3) on chat_sessionHome_page.
     */
    public static class CustomCommonHeaderFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatSessionCustomCommonHeader create() {
            return new ChatSessionCustomCommonHeaderImpl();
        }
    }

    /**
     * Serves dependentView, which is registered with a depend attribute. create takes no
     * arguments, so attribute values never reach this factory.
     */
    public static class DependentViewFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public DependentView create() {
            return new DependentViewImpl();
        }
    }

    /**
     * Serves im_chat_photo_browser_spaceFileOperation. Its name repeats only the end of the id,
     * which is why the registration line is the only link between them.
     */
    public static class SpaceFileOperationFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatPhotoBrowserSpaceFileOperation create() {
            return new ImChatPhotoBrowserSpaceFileOperationImpl();
        }
    }

    /**
     * Serves face_verify_plugin, a CACHE entry with a true flag. create keeps no reference to the
     * FaceVerifyPluginImpl it builds.
     */
    public static class FaceVerifyPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public FaceVerifyPlugin create() {
            return new FaceVerifyPluginImpl();
        }
    }

    /**
     * Serves appMedusa, whose registration declares the dataSource and defaultLanguage attributes.
     */
    public static class AppMedusaFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public AppMedusa create() {
            return new AppMedusaImpl();
        }
    }

    /**
     * Serves im_conversationSetting_menu_search_plugin. The similar id
     * im_conversationSetting_search_plugin has a separate factory and implementation.
     */
    public static class ImConversationSettingMenuSearchPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationSettingMenuSearchPlugin create() {
            return new ImConversationSettingMenuSearchPluginImpl();
        }
    }

    /**
     * Serves im_chat_menu_copy. The _gb variant has its own factory, ImChatMenuCopyGbFactory, and
     * that variant is the one __uuid47 binds.
     */
    public static class ImChatMenuCopyFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuCopy create() {
            return new ImChatMenuCopyImpl();
        }
    }

    /**
     * Serves im_chat_msg_menu_shield, bound as __uuid60 in im_chat_menu_slot.
     */
    public static class ImChatMsgMenuShieldFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMsgMenuShield create() {
            return new ImChatMsgMenuShieldImpl();
        }
    }

    /**
     * Its declared return type is OAuthLoginExtensionPoint, but it builds OAuthLoginExtension, a
     * class without the Impl suffix the other factories use. The id is a CACHE entry with a true
     * flag.
     */
    public static class TaurusOauth2LoginExtensionPointFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public OAuthLoginExtensionPoint create() {
            return new OAuthLoginExtension();
        }
    }

    /**
     * Serves im_conversationSetting_container. That id is both a plugin id and the key of the
     * binding that carries the four conversation setting slots.
     */
    public static class ImConversationSettingContainerFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationSettingContainer create() {
            return new ImConversationSettingContainerImpl();
        }
    }

    /**
     * Serves the plugin bound as __uuid46, the first entry of im_chat_menu_slot.
     */
    public static class ImChatMenuDingGbFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuDingGb create() {
            return new ImChatMenuDingGbImpl();
        }
    }

    /**
     * Serves the namecard processor, fifteenth in messageProcessors via __uuid87.
     */
    public static class ChatMessageNamecardMsgProcessorFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatMessageNamecardMsgProcessor create() {
            return new ChatMessageNamecardMsgProcessorImpl();
        }
    }

    /**
     * Serves im_chat_menu_more. The more entry in im_chat_menu_slot is the _gb variant, bound as
     * __uuid57.
     */
    public static class ImChatMenuMoreFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuMore create() {
            return new ImChatMenuMoreImpl();
        }
    }

    /**
     * Serves chat_title_tel_menu, first in im_conversationChatRightMenu_slot via __uuid91.
     */
    public static class ChatTitleTelMenuFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatTitleTelMenu create() {
            return new ChatTitleTelMenuImpl();
        }
    }

    /**
     * Serves the group announcement processor, fourth in messageProcessors via __uuid76.
     */
    public static class ChatMessageGroupAnnouncementMsgProcessorFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatMessageGroupAnnouncementMsgProcessor create() {
            return new ChatMessageGroupAnnouncementMsgProcessorImpl();
        }
    }

    /**
     * Serves chat_sessionlist_watermark_plugin, the session_list_watermark_slot child __uuid9 of
     * chat_sessionHome_page.
     */
    public static class ChatSessionlistWatermarkPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatSessionlistWatermarkPlugin create() {
            return new ChatSessionlistWatermarkPluginImpl();
        }
    }

    /**
     * Serves taurusOpenThreadService, the target of the open_threadService binding. The declared
     * return type shows that TaurusOpenThreadService$$Impl is a TaurusOpenThreadService.
     */
    public static class TaurusOpenThreadServiceFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public TaurusOpenThreadService create() {
            return new TaurusOpenThreadService$$Impl();
        }
    }

    /**
     * Serves actionText. The diamond means ActionTextImpl is generic, with its type argument
     * inferred from the declared return type.
     */
    public static class ActionTextFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ActionText create() {
            return new ActionTextImpl<>();
        }
    }

    /**
     * Serves the nav-settings long-click item. Only the group_conv list uses it, through __uuid22.
     */
    public static class SessionItemLongClickNavSettingsMenuPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public SessionItemLongClickNavSettingsMenuPlugin create() {
            return new SessionItemLongClickNavSettingsMenuPluginImpl();
        }
    }

    /**
     * Serves chat_title_setting_menu, second in the right-menu slot via __uuid92.
     */
    public static class ChatTitleSettingMenuFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatTitleSettingMenu create() {
            return new ChatTitleSettingMenuImpl();
        }
    }

    /**
     * Serves the group type item, the third child of __uuid99 via __uuid124.
     */
    public static class ImConversationSettingMenuGroupTypePluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationSettingMenuGroupTypePlugin create() {
            return new ImConversationSettingMenuGroupTypePluginImpl();
        }
    }

    /**
     * Serves im_chat_photo_browser_qrScan, first in the low-frequency menus via __uuid115.
     */
    public static class ImChatPhotoBrowserQrScanFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatPhotoBrowserQrScan create() {
            return new ImChatPhotoBrowserQrScanImpl();
        }
    }

    /**
     * Serves the reply processor, seventh in messageProcessors via __uuid79.
     */
    public static class ChatMessageReplyMsgProcessorFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatMessageReplyMsgProcessor create() {
            return new ChatMessageReplyMsgProcessorImpl();
        }
    }

    /**
     * Serves the short id json. The factory name follows the id, not the JsonExtension type it
     * returns.
     */
    public static class JsonFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public JsonExtension create() {
            return new JsonExtensionImpl();
        }
    }

    /**
     * Serves the move long-click item, bound as __uuid12, __uuid14, __uuid19 and __uuid23. It is
     * last in every list that includes it.
     */
    public static class SessionItemLongClickMoveMenuPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public SessionItemLongClickMoveMenuPlugin create() {
            return new SessionItemLongClickMoveMenuPluginImpl();
        }
    }

    /**
     * Serves im_chat_menu_copy_link. im_chat_menu_slot uses the _gb variant instead, through
     * __uuid48.
     */
    public static class ImChatMenuCopyLinkFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuCopyLink create() {
            return new ImChatMenuCopyLinkImpl();
        }
    }

    /**
     * Serves im_chat_photo_browser_forward, the single menus value (__uuid114) of the
     * high-frequency photo browser binding.
     */
    public static class ImChatPhotoBrowserForwardFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatPhotoBrowserForward create() {
            return new ImChatPhotoBrowserForwardImpl();
        }
    }

    /**
     * Serves open_toastService and builds ToastService$$Impl. slots binds the same id to
     * taurusOpenToastService, whose factory builds TaurusOpenToastService$$Impl instead.
     */
    public static class OpenToastServiceFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ToastService create() {
            return new ToastService$$Impl();
        }
    }

    /**
     * Serves the delete _gb item, __uuid54 in im_chat_menu_slot. The secret chat list uses plain
     * im_chat_menu_delete through __uuid65 instead.
     */
    public static class ImChatMenuDeleteGbFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuDeleteGb create() {
            return new ImChatMenuDeleteGbImpl();
        }
    }

    /**
     * Serves chat_session_customSearchHeader, first in the headers list via __uuid1.
     */
    public static class ChatSessionCustomSearchHeaderFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatSessionCustomSearchHeader create() {
            return new ChatSessionCustomSearchHeaderImpl();
        }
    }

    /**
     * Serves the link processor, fourteenth in messageProcessors via __uuid86.
     */
    public static class ChatMessageLinkMsgProcessorFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatMessageLinkMsgProcessor create() {
            return new ChatMessageLinkMsgProcessorImpl();
        }
    }

    /**
     * Serves im_chat_photo_browser_edit. create gives direct callers the interface type, and
     * newInstance gives generic callers Object.
     */
    public static class ImChatPhotoBrowserEditFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatPhotoBrowserEdit create() {
            return new ImChatPhotoBrowserEditImpl();
        }
    }

    /**
     * Serves the package-qualified MedusaLanguage id, registered with code and title attributes.
     */
    public static class MedusaLanguageFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public MedusaLanguage create() {
            return new MedusaLanguageImpl();
        }
    }

    /**
     * Serves the processor bound as __uuid88, sixteenth in messageProcessors.
     */
    public static class ChatMessageDingMsgProcessorFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatMessageDingMsgProcessor create() {
            return new ChatMessageDingMsgProcessorImpl();
        }
    }

    /**
     * Serves the sticky setting item, bound as __uuid135 under __uuid108 and as __uuid126 under
     * __uuid100.
     */
    public static class ImConversationSettingMenuStickyPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationSettingMenuStickyPlugin create() {
            return new ImConversationSettingMenuStickyPluginImpl();
        }
    }

    /**
     * Builds FuJianCaServicePlugin directly, with no Impl class in between. TaurusCaPluginFactory
     * below constructs the same class under its CommonCAService return type.
     */
    public static class FujianCaServicePluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public FuJianCaServicePlugin create() {
            return new FuJianCaServicePlugin();
        }
    }

    /**
     * Serves the quit-group item, the only child (__uuid131) of __uuid103.
     */
    public static class ImConversationSettingMenuQuitGroupPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationSettingMenuQuitGroupPlugin create() {
            return new ImConversationSettingMenuQuitGroupPluginImpl();
        }
    }

    /**
     * Serves exclusiveSdk_lifecycle_manager, which is registered NO_CACHE with a true flag.
     */
    public static class ExclusiveSdkLifecycleManagerFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ExclusiveSdkLifecycleManager create() {
            return new ExclusiveSdkLifecycleManagerImpl();
        }
    }

    /**
     * Serves exclusive_nativeApi_register, a CACHE entry reached as __uuid140 from the apiRegister
     * slot of exclusive_openApi_factory.
     */
    public static class ExclusiveNativeApiRegisterFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ExclusiveNativeApiRegister create() {
            return new ExclusiveNativeApiRegisterImpl();
        }
    }

    /**
     * Serves im_chat_photo_browser_email. It returns a new ImChatPhotoBrowserEmailImpl on each
     * call.
     */
    public static class ImChatPhotoBrowserEmailFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatPhotoBrowserEmail create() {
            return new ImChatPhotoBrowserEmailImpl();
        }
    }

    /**
     * Serves the short id dso. Like view and json, it pairs a one-word id with a true flag.
     */
    public static class DsoFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public DsoExtension create() {
            return new DsoExtensionImpl();
        }
    }

    /**
     * Serves the merge-forward processor, sixth in messageProcessors via __uuid78.
     */
    public static class ChatMessageMergeForwardMsgProcessorFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatMessageMergeForwardMsgProcessor create() {
            return new ChatMessageMergeForwardMsgProcessorImpl();
        }
    }

    /**
     * Serves exclusiveSdk_openJsService. slots binds the same id to
     * exclusive_jsBridgeService_impl, whose factory builds ExclusiveJsBridgeServiceImpl rather
     * than ExclusiveSdkOpenJsServiceImpl.
     */
    public static class ExclusiveSdkOpenJsServiceFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ExclusiveSdkOpenJsService create() {
            return new ExclusiveSdkOpenJsServiceImpl();
        }
    }

    /**
     * Serves the album add-app item, first in both add-app lists through __uuid25 and __uuid32.
     */
    public static class ImChatAddAppAlbumFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatAddAppAlbum create() {
            return new ImChatAddAppAlbumImpl();
        }
    }

    /**
     * Serves the CACHE entry im_session_vo_interceptor_plugin, bound as __uuid119.
     */
    public static class ImSessionVoInterceptorPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImSessionVoInterceptorPlugin create() {
            return new ImSessionVoInterceptorPluginImpl();
        }
    }

    /**
     * Serves the file processor, second in messageProcessors via __uuid74.
     */
    public static class ChatMessageFileMsgProcessorFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatMessageFileMsgProcessor create() {
            return new ChatMessageFileMsgProcessorImpl();
        }
    }

    /**
     * Builds TaurusOpenToastService$$Impl for taurusOpenToastService, the target of the
     * open_toastService binding.
     */
    public static class TaurusOpenToastServiceFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public TaurusOpenToastService create() {
            return new TaurusOpenToastService$$Impl();
        }
    }

    /**
     * Serves the top sticky header, the topStickHeader child __uuid6 of chat_sessionHome_page.
     */
    public static class ChatSessionTopStickyHeaderFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatSessionTopStickyHeader create() {
            return new ChatSessionTopStickyHeaderImpl();
        }
    }

    /**
     * Serves exclusive_nativeService_manager. The binding under that id names
     * exclusive_nativeServiceMgr_impl instead, whose factory builds a different implementation
     * class.
     */
    public static class ExclusiveNativeServiceManagerFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ExclusiveNativeServiceManager create() {
            return new ExclusiveNativeServiceManagerImpl();
        }
    }

    /**
     * Serves im_chat_menu_delete, second in im_secret_chat_menu_slot via __uuid65.
     */
    public static class ImChatMenuDeleteFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuDelete create() {
            return new ImChatMenuDeleteImpl();
        }
    }

    /**
     * Serves im_conversationSetting_menu_disband_plugin. The menu lists bind the separate
     * disband_group id through __uuid132 instead.
     */
    public static class ImConversationSettingMenuDisbandPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationSettingMenuDisbandPlugin create() {
            return new ImConversationSettingMenuDisbandPluginImpl();
        }
    }

    /**
     * Builds TaurusOpenDialogService$$Impl for the target of the open_dialogService binding.
     */
    public static class TaurusOpenDialogServiceFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public TaurusOpenDialogService create() {
            return new TaurusOpenDialogService$$Impl();
        }
    }

    /**
     * Builds the target of the open_logService binding. That target is registered NO_CACHE with
     * false, while open_logService itself has a true flag.
     */
    public static class TaurusLogServiceFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public TaurusLogService create() {
            return new TaurusLogService$$Impl();
        }
    }

    /**
     * Serves the handwriting item, last in both add-app lists through __uuid31 and __uuid38.
     */
    public static class ImChatAddAppHandwritingFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatAddAppHandwriting create() {
            return new ImChatAddAppHandwritingImpl();
        }
    }

    /**
     * Serves the second low-frequency menu, __uuid116. The similar im_chat_photo_browser_save id
     * has its own factory and is not the one bound there.
     */
    public static class ImChatTaurusPhotoBrowserSaveFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatTaurusPhotoBrowserSave create() {
            return new ImChatTaurusPhotoBrowserSaveImpl();
        }
    }

    /**
     * Serves open_nativeApiService. Like open_permissionService, it has no binding under its own
     * id in slots.
     */
    public static class OpenNativeApiServiceFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public NativeApiService create() {
            return new NativeApiService$$Impl();
        }
    }

    /**
     * Serves the text processor, eleventh in messageProcessors via __uuid83.
     */
    public static class ChatMessageTextMsgProcessorFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatMessageTextMsgProcessor create() {
            return new ChatMessageTextMsgProcessorImpl();
        }
    }

    /**
     * Serves the chat_inputPanelConfig child __uuid40 of im_chat_container.
     */
    public static class ImChatInputPanelConfigFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatInputPanelConfig create() {
            return new ImChatInputPanelConfigImpl();
        }
    }

    /**
     * Serves the user profile item, the first child (__uuid133) of __uuid107.
     */
    public static class ImConversationSettingMenuUserProfilePluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationSettingMenuUserProfilePlugin create() {
            return new ImConversationSettingMenuUserProfilePluginImpl();
        }
    }

    /**
     * Serves module_im, keyed by IMInterface, and builds IMInterface$$Impl. ModuleImImplFactory
     * near the end builds IMInterfaceImpl$$Impl instead.
     */
    public static class ModuleImFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public IMInterface create() {
            return new IMInterface$$Impl();
        }
    }

    /**
     * Serves the external add-app item, fifth in both add-app lists through __uuid29 and __uuid36.
     */
    public static class ImChatAddAppExternalFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatAddAppExternal create() {
            return new ImChatAddAppExternalImpl();
        }
    }

    /**
     * Serves the CACHE entry bound as __uuid94 in the sender container.
     */
    public static class ChatCustomFileMessageBuilderFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatCustomFileMessageBuilder create() {
            return new ChatCustomFileMessageBuilderImpl();
        }
    }

    /**
     * Serves the burn add-app item, sixth in both add-app lists through __uuid30 and __uuid37.
     */
    public static class ImChatAddAppBurnFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatAddAppBurn create() {
            return new ImChatAddAppBurnImpl();
        }
    }

    /**
     * Serves im_conversationSetting_search_plugin, which is bound twice, as __uuid97 and
     * __uuid106.
     */
    public static class ImConversationSettingSearchPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationSettingSearchPlugin create() {
            return new ImConversationSettingSearchPluginImpl();
        }
    }

    /**
     * Serves the set-top long-click item, first in every list that includes it: __uuid13,
     * __uuid15, __uuid17 and __uuid20.
     */
    public static class SessionItemLongClickSetTopMenuPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public SessionItemLongClickSetTopMenuPlugin create() {
            return new SessionItemLongClickSetTopMenuPluginImpl();
        }
    }

    /**
     * Serves im_chat_photo_browser_tangle. It returns a new ImChatPhotoBrowserTangleImpl on each
     * call.
     */
    public static class ImChatPhotoBrowserTangleFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatPhotoBrowserTangle create() {
            return new ImChatPhotoBrowserTangleImpl();
        }
    }

    /**
     * Like ActionTextFactory, it uses the diamond on a generic implementation. Both ids declare an
     * action attribute with true as its third argument.
     */
    public static class ActionViewFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ActionView create() {
            return new ActionViewImpl<>();
        }
    }

    /**
     * Serves the empty-view plugin bound as __uuid24 on chat_sessionHome_page.
     */
    public static class ChatSessionListEmptyViewPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatSessionListEmptyViewPlugin create() {
            return new ChatSessionListEmptyViewPluginImpl();
        }
    }

    /**
     * Serves the video processor, twelfth in messageProcessors via __uuid84.
     */
    public static class ChatMessageVideoMsgProcessorFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatMessageVideoMsgProcessor create() {
            return new ChatMessageVideoMsgProcessorImpl();
        }
    }

    /**
     * Serves im_chat_photo_browser_navigate. It returns a new ImChatPhotoBrowserNavigateImpl on
     * each call.
     */
    public static class ImChatPhotoBrowserNavigateFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatPhotoBrowserNavigate create() {
            return new ImChatPhotoBrowserNavigateImpl();
        }
    }

    /**
     * Serves exclusive_jsBridgeService_impl, the target of the exclusiveSdk_openJsService binding.
     * create is typed as ExclusiveJsBridgeService.
     */
    public static class ExclusiveJsBridgeServiceImplFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ExclusiveJsBridgeService create() {
            return new ExclusiveJsBridgeServiceImpl();
        }
    }

    /**
     * Serves im_chat_photo_browser_toContact. It returns a new ImChatPhotoBrowserToContactImpl on
     * each call.
     */
    public static class ImChatPhotoBrowserToContactFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatPhotoBrowserToContact create() {
            return new ImChatPhotoBrowserToContactImpl();
        }
    }

    /**
     * Serves the short id view, whose classNames key is ViewExtension.
     */
    public static class ViewFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ViewExtension create() {
            return new ViewExtensionImpl();
        }
    }

    /**
     * Serves im_chat_photo_browser_cloudPrint. It returns a new ImChatPhotoBrowserCloudPrintImpl
     * on each call.
     */
    public static class ImChatPhotoBrowserCloudPrintFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatPhotoBrowserCloudPrint create() {
            return new ImChatPhotoBrowserCloudPrintImpl();
        }
    }

    /**
     * Builds the plugin bound as __uuid41, the oneBoxView slot of im_chat_container.
     */
    public static class ChatGroupAnnouncementBannerPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatGroupAnnouncementBannerPlugin create() {
            return new ChatGroupAnnouncementBannerPluginImpl();
        }
    }

    /**
     * Serves im_chat_photo_browser_translate. It returns a new ImChatPhotoBrowserTranslateImpl on
     * each call.
     */
    public static class ImChatPhotoBrowserTranslateFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatPhotoBrowserTranslate create() {
            return new ImChatPhotoBrowserTranslateImpl();
        }
    }

    /**
     * Serves the owner-manage item, the only child (__uuid121) of __uuid98, which is the first
     * group chat menu list entry.
     */
    public static class ImConversationSettingMenuOwnerManagePluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationSettingMenuOwnerManagePlugin create() {
            return new ImConversationSettingMenuOwnerManagePluginImpl();
        }
    }

    /**
     * Serves the group QR code item, the second child of __uuid99 via __uuid123.
     */
    public static class ImConversationSettingMenuGroupQrCodePluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationSettingMenuGroupQrCodePlugin create() {
            return new ImConversationSettingMenuGroupQrCodePluginImpl();
        }
    }

    /**
     * Serves im_chat_photo_browser_delete. It returns a new ImChatPhotoBrowserDeleteImpl on each
     * call.
     */
    public static class ImChatPhotoBrowserDeleteFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatPhotoBrowserDelete create() {
            return new ImChatPhotoBrowserDeleteImpl();
        }
    }

    /**
     * Builds WebViewInterface$$Impl for module_webview.
     */
    public static class ModuleWebviewFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public WebViewInterface create() {
            return new WebViewInterface$$Impl();
        }
    }

    /**
     * Builds the pictureSave child __uuid113 of im_chat_photo_page.
     */
    public static class PhotoPreviewPicSavePluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public PhotoPreviewPicSavePlugin create() {
            return new PhotoPreviewPicSavePluginImpl();
        }
    }

    /**
     * Serves the CACHE entry bound as __uuid71, the customTabListLoader of chat_session_presenter.
     */
    public static class ChatSessionCustomTabListLoaderFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatSessionCustomTabListLoader create() {
            return new ChatSessionCustomTabListLoaderImpl();
        }
    }

    /**
     * Serves the add-new-member item, the second child (__uuid134) of __uuid107.
     */
    public static class ImConversationSettingMenuAddNewMemberPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationSettingMenuAddNewMemberPlugin create() {
            return new ImConversationSettingMenuAddNewMemberPluginImpl();
        }
    }

    /**
     * Builds the plugin bound twice, as __uuid93 and __uuid117, for two different watermark
     * containers.
     */
    public static class ChatMessageWatermarkPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatMessageWatermarkPlugin create() {
            return new ChatMessageWatermarkPluginImpl();
        }
    }

    /**
     * Serves the audio processor. It is first in messageProcessors (__uuid73), although its
     * binding is the last put in registerPlugins.
     */
    public static class ChatMessageAudioMsgProcessorFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatMessageAudioMsgProcessor create() {
            return new ChatMessageAudioMsgProcessorImpl();
        }
    }

    /**
     * Serves im_chat_photo_browser_toMyself. It returns a new ImChatPhotoBrowserToMyselfImpl on
     * each call.
     */
    public static class ImChatPhotoBrowserToMyselfFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatPhotoBrowserToMyself create() {
            return new ImChatPhotoBrowserToMyselfImpl();
        }
    }

    /**
     * Builds FjCaSignPlugin directly. The same concrete class is the classNames key for
     * fj_ca_sign_file_jsbridge.
     */
    public static class FjCaSignFileJsbridgeFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public FjCaSignPlugin create() {
            return new FjCaSignPlugin();
        }
    }

    /**
     * Builds the sessionListLoader child __uuid72 of chat_session_presenter. Unlike the tab list
     * loader, it is registered NO_CACHE.
     */
    public static class ChatSessionCustomSessionListLoaderFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatSessionCustomSessionListLoader create() {
            return new ChatSessionCustomSessionListLoaderImpl();
        }
    }

    /**
     * Serves the file action sheet, fourth in both add-app lists through __uuid28 and __uuid35.
     * The plain im_chat_add_app_file id has its own factory.
     */
    public static class ImChatAddAppFileActionSheetFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatAddAppFileActionSheet create() {
            return new ImChatAddAppFileActionSheetImpl();
        }
    }

    /**
     * Builds the plugin for exclusiveSdk_jsBridge_manager, whose binding adds the jsBridge slot.
     */
    public static class ExclusiveSdkJsBridgeManagerFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ExclusiveSdkJsBridgeManager create() {
            return new ExclusiveSdkJsBridgeManagerImpl();
        }
    }

    /**
     * Serves the session tab header, the fifth header (__uuid5).
     */
    public static class ChatSessionCustomSessionTabHeaderFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatSessionCustomSessionTabHeader create() {
            return new ChatSessionCustomSessionTabHeaderImpl();
        }
    }

    /**
     * Serves configExtension, which is registered NO_CACHE with a true flag.
     */
    public static class ConfigExtensionFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ConfigExtension create() {
            return new ConfigExtensionImpl();
        }
    }

    /**
     * Serves the clear-burn item. It is first in the burn_chat list, through __uuid10, and appears
     * in no other list.
     */
    public static class SessionItemLongClickClearBurnChatMenuPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public SessionItemLongClickClearBurnChatMenuPlugin create() {
            return new SessionItemLongClickClearBurnChatMenuPluginImpl();
        }
    }

    /**
     * Serves the target id of the taurus_map_plugin binding. That id matches this factory's name
     * without the Factory suffix.
     */
    public static class AMapPluginImplFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public AMapPlugin create() {
            return new AMapPluginImpl();
        }
    }

    /**
     * Serves the debug card menu, __uuid59 in im_chat_menu_slot.
     */
    public static class ImChatMenuDebugCardFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuDebugCard create() {
            return new ImChatMenuDebugCardImpl();
        }
    }

    /**
     * Builds ThreadService$$Impl for open_threadService. The binding under that id names
     * taurusOpenThreadService instead.
     */
    public static class OpenThreadServiceFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ThreadService create() {
            return new ThreadService$$Impl();
        }
    }

    /**
     * Serves moduleMedusa, which is registered with a single value attribute.
     */
    public static class ModuleMedusaFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ModuleMedusa create() {
            return new ModuleMedusaImpl();
        }
    }

    /**
     * Serves the CACHE entry bound as __uuid118.
     */
    public static class ImCombinedMsgSenderProfilePluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImCombinedMsgSenderProfilePlugin create() {
            return new ImCombinedMsgSenderProfilePluginImpl();
        }
    }

    /**
     * Serves the debug _gb menu, bound twice: __uuid58 in im_chat_menu_slot and __uuid66 in
     * im_secret_chat_menu_slot.
     */
    public static class ImChatMenuDebugGbFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuDebugGb create() {
            return new ImChatMenuDebugGbImpl();
        }
    }

    /**
     * Serves the space file update processor, ninth in messageProcessors via __uuid81.
     */
    public static class ChatMessageSpaceFileUpdateMsgProcessorFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatMessageSpaceFileUpdateMsgProcessor create() {
            return new ChatMessageSpaceFileUpdateMsgProcessorImpl();
        }
    }

    /**
     * Serves im_chat_photo_browser_saveToDingDrive. It returns a new implementation object on each
     * call.
     */
    public static class ImChatPhotoBrowserSaveToDingDriveFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatPhotoBrowserSaveToDingDrive create() {
            return new ImChatPhotoBrowserSaveToDingDriveImpl();
        }
    }

    /**
     * Serves the interactive card processor, seventeenth in messageProcessors via __uuid89.
     */
    public static class ChatMessageInteractivecardMsgProcessorFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatMessageInteractivecardMsgProcessor create() {
            return new ChatMessageInteractivecardMsgProcessorImpl();
        }
    }

    /**
     * Serves the forward _gb menu, __uuid50, fifth in im_chat_menu_slot.
     */
    public static class ImChatMenuForwardGbFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuForwardGb create() {
            return new ImChatMenuForwardGbImpl();
        }
    }

    /**
     * Serves im_chat_add_app_file. The add-app lists bind the file action sheet id instead of this
     * one.
     */
    public static class ImChatAddAppFileFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatAddAppFile create() {
            return new ImChatAddAppFileImpl();
        }
    }

    /**
     * Serves the space file processor, eighth in messageProcessors via __uuid80.
     */
    public static class ChatMessageSpaceFileMsgProcessorFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatMessageSpaceFileMsgProcessor create() {
            return new ChatMessageSpaceFileMsgProcessorImpl();
        }
    }

    /**
     * Serves the clear-chat item, bound as __uuid130 and as __uuid138.
     */
    public static class ImConversationSettingMenuClearChatPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationSettingMenuClearChatPlugin create() {
            return new ImConversationSettingMenuClearChatPluginImpl();
        }
    }

    /**
     * Serves the copy _gb menu, __uuid47, second in im_chat_menu_slot.
     */
    public static class ImChatMenuCopyGbFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuCopyGb create() {
            return new ImChatMenuCopyGbImpl();
        }
    }

    /**
     * Serves the group id item, the fourth child of __uuid99 via __uuid125.
     */
    public static class ImConversationSettingMenuGroupIdPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationSettingMenuGroupIdPlugin create() {
            return new ImConversationSettingMenuGroupIdPluginImpl();
        }
    }

    /**
     * Serves im_chat_photo_browser_like. It returns a new ImChatPhotoBrowserLikeImpl on each call.
     */
    public static class ImChatPhotoBrowserLikeFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatPhotoBrowserLike create() {
            return new ImChatPhotoBrowserLikeImpl();
        }
    }

    /**
     * Serves taurus_map_plugin directly. slots binds the same id to another plugin id, so the two
     * routes build different classes.
     */
    public static class TaurusMapPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public TaurusMapPlugin create() {
            return new TaurusMapPluginImpl();
        }
    }

    /**
     * Builds MainModuleInterface$$Impl for module_main.
     */
    public static class ModuleMainFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public MainModuleInterface create() {
            return new MainModuleInterface$$Impl();
        }
    }

    /**
     * Serves the single-file item, __uuid105, first in the single-chat function slot.
     */
    public static class ImConversationSettingFileSinglePluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationSettingFileSinglePlugin create() {
            return new ImConversationSettingFileSinglePluginImpl();
        }
    }

    /**
     * Declares the concrete LightAppRuntimeReverseInterfaceImpl as its return type but builds
     * LightAppRuntimeReverseInterfaceImpl$$Impl, which must therefore be a subclass of it.
     */
    public static class ModuleLightappImplFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public LightAppRuntimeReverseInterfaceImpl create() {
            return new LightAppRuntimeReverseInterfaceImpl$$Impl();
        }
    }

    /**
     * Serves im_chat_title_plugin, bound as __uuid42 and __uuid44.
     */
    public static class ImChatTitlePluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatTitlePlugin create() {
            return new ImChatTitlePluginImpl();
        }
    }

    /**
     * Serves the remove long-click item, bound four times, as __uuid11, __uuid16, __uuid18 and
     * __uuid21.
     */
    public static class SessionItemLongClickRemoveMenuPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public SessionItemLongClickRemoveMenuPlugin create() {
            return new SessionItemLongClickRemoveMenuPluginImpl();
        }
    }

    /**
     * Serves the group name item, the first child of __uuid99 via __uuid122.
     */
    public static class ImConversationSettingMenuGroupNamePluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationSettingMenuGroupNamePlugin create() {
            return new ImConversationSettingMenuGroupNamePluginImpl();
        }
    }

    /**
     * Builds PermissionService$$Impl for open_permissionService, which has no binding under its
     * own id.
     */
    public static class OpenPermissionServiceFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public PermissionService create() {
            return new PermissionService$$Impl();
        }
    }

    /**
     * Serves the complaint plugin, bound as __uuid129 and __uuid137.
     */
    public static class ImChatComplaintPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatComplaintPlugin create() {
            return new ImChatComplaintPluginImpl();
        }
    }

    /**
     * Serves the disband-group item, __uuid132, under __uuid104.
     */
    public static class ImConversationSettingMenuDisbandGroupPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationSettingMenuDisbandGroupPlugin create() {
            return new ImConversationSettingMenuDisbandGroupPluginImpl();
        }
    }

    /**
     * Serves im_chat_photo_browser_comments. It returns a new ImChatPhotoBrowserCommentsImpl on
     * each call.
     */
    public static class ImChatPhotoBrowserCommentsFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatPhotoBrowserComments create() {
            return new ImChatPhotoBrowserCommentsImpl();
        }
    }

    /**
     * Serves the copy-link _gb menu, __uuid48, third in im_chat_menu_slot.
     */
    public static class ImChatMenuCopyLinkGbFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuCopyLinkGb create() {
            return new ImChatMenuCopyLinkGbImpl();
        }
    }

    /**
     * Serves the login header, the fourth header (__uuid4).
     */
    public static class ChatSessionCustomLoginHeaderFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatSessionCustomLoginHeader create() {
            return new ChatSessionCustomLoginHeaderImpl();
        }
    }

    /**
     * Serves the mute item, bound as __uuid127 and __uuid136.
     */
    public static class ImConversationSettingMenuMutePluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationSettingMenuMutePlugin create() {
            return new ImConversationSettingMenuMutePluginImpl();
        }
    }

    /**
     * Serves the CACHE entry bound as __uuid39 in the unread status container.
     */
    public static class ImChatUnreadClickFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatUnreadClick create() {
            return new ImChatUnreadClickImpl();
        }
    }

    /**
     * Builds GlobalTagInterface$$Impl for module_globaltag, which has a true flag.
     */
    public static class ModuleGlobaltagFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public GlobalTagInterface create() {
            return new GlobalTagInterface$$Impl();
        }
    }

    /**
     * Serves the package-qualified download info id, which declares the url, size and hash
     * attributes.
     */
    public static class DynamicSoDownloadInfoFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public DynamicSoDownloadInfo create() {
            return new DynamicSoDownloadInfoImpl();
        }
    }

    /**
     * Serves the batch forward bottom menu, __uuid68, first in bottomMenu.
     */
    public static class ImChatBotomMenuBatchForwardFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatBotomMenuBatchForward create() {
            return new ImChatBotomMenuBatchForwardImpl();
        }
    }

    /**
     * Serves the message window header, the second header (__uuid2).
     */
    public static class ChatSessionCustomMsgWindowHeaderFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatSessionCustomMsgWindowHeader create() {
            return new ChatSessionCustomMsgWindowHeaderImpl();
        }
    }

    /**
     * Serves the CACHE entry exclusive_nativeServiceMgr_impl, the target of the
     * exclusive_nativeService_manager binding.
     */
    public static class ExclusiveNativeServiceMgrImplFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ExclusiveNativeServiceMgr create() {
            return new ExclusiveNativeServiceMgrImpl();
        }
    }

    /**
     * Builds LightAppRuntimeReverseInterface$$Impl for module_lightapp.
     */
    public static class ModuleLightappFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public LightAppRuntimeReverseInterface create() {
            return new LightAppRuntimeReverseInterface$$Impl();
        }
    }

    /**
     * Serves the reply _gb menu, __uuid52, seventh in im_chat_menu_slot.
     */
    public static class ImChatMenuReplyGbFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuReplyGb create() {
            return new ImChatMenuReplyGbImpl();
        }
    }

    /**
     * Serves the space folder processor, tenth in messageProcessors via __uuid82.
     */
    public static class ChatMessageSpaceFolderMsgProcessorFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatMessageSpaceFolderMsgProcessor create() {
            return new ChatMessageSpaceFolderMsgProcessorImpl();
        }
    }

    /**
     * Serves im_chat_photo_browser_favorite. It returns a new ImChatPhotoBrowserFavoriteImpl on
     * each call.
     */
    public static class ImChatPhotoBrowserFavoriteFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatPhotoBrowserFavorite create() {
            return new ImChatPhotoBrowserFavoriteImpl();
        }
    }

    /**
     * Serves the image processor, fifth in messageProcessors via __uuid77.
     */
    public static class ChatMessageImageMsgProcessorFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatMessageImageMsgProcessor create() {
            return new ChatMessageImageMsgProcessorImpl();
        }
    }

    /**
     * Serves the recall _gb menu, bound as __uuid53 and __uuid64.
     */
    public static class ImChatMenuRecallGbFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuRecallGb create() {
            return new ImChatMenuRecallGbImpl();
        }
    }

    /**
     * Serves the call result processor, eighteenth and last in messageProcessors via __uuid90.
     */
    public static class ChatMessageCallResultMsgProcessorFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatMessageCallResultMsgProcessor create() {
            return new ChatMessageCallResultMsgProcessorImpl();
        }
    }

    /**
     * Serves im_chat_photo_browser_save. It returns a new ImChatPhotoBrowserSaveImpl on each call.
     */
    public static class ImChatPhotoBrowserSaveFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatPhotoBrowserSave create() {
            return new ImChatPhotoBrowserSaveImpl();
        }
    }

    /**
     * Serves the geo processor, third in messageProcessors via __uuid75.
     */
    public static class ChatMessageGeoMsgProcessorFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatMessageGeoMsgProcessor create() {
            return new ChatMessageGeoMsgProcessorImpl();
        }
    }

    /**
     * Serves the more _gb menu, __uuid57.
     */
    public static class ImChatMenuMoreGbFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuMoreGb create() {
            return new ImChatMenuMoreGbImpl();
        }
    }

    /**
     * Serves the plugin bound as __uuid120 in the tiny video preview container.
     */
    public static class ImVideoMsgSaveToPhonePluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImVideoMsgSaveToPhonePlugin create() {
            return new ImVideoMsgSaveToPhonePluginImpl();
        }
    }

    /**
     * Serves im_chat_menu_resend. The chat menu list binds the _gb variant instead, through
     * __uuid56.
     */
    public static class ImChatMenuResendFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuResend create() {
            return new ImChatMenuResendImpl();
        }
    }

    /**
     * Its return type is CommonCAService, but it builds FuJianCaServicePlugin, the same class as
     * FujianCaServicePluginFactory. taurus_ca_plugin is CACHE with a true flag, while
     * fujian_ca_service_plugin is NO_CACHE with false.
     */
    public static class TaurusCaPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public CommonCAService create() {
            return new FuJianCaServicePlugin();
        }
    }

    /**
     * Builds DialogService$$Impl for open_dialogService. The binding under that id names
     * taurusOpenDialogService.
     */
    public static class OpenDialogServiceFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public DialogService create() {
            return new DialogService$$Impl();
        }
    }

    /**
     * Serves the announce plugin, __uuid95, first in the group function slot.
     */
    public static class ImConversationSettingAnnouncePluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationSettingAnnouncePlugin create() {
            return new ImConversationSettingAnnouncePluginImpl();
        }
    }

    /**
     * Serves im_chat_menu_forward. The chat menu list binds the _gb variant instead, through
     * __uuid50.
     */
    public static class ImChatMenuForwardFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuForward create() {
            return new ImChatMenuForwardImpl();
        }
    }

    /**
     * Serves the system tips plugin, __uuid111, in the beginner guide container.
     */
    public static class ChatSystemTipsMessagePluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatSystemTipsMessagePlugin create() {
            return new ChatSystemTipsMessagePluginImpl();
        }
    }

    /**
     * Serves the pre-send check plugin, __uuid43, in im_chat_container.
     */
    public static class ChatTextMessagePreSendPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatTextMessagePreSendPlugin create() {
            return new ChatTextMessagePreSendPluginImpl();
        }
    }

    /**
     * Serves the group nickname item, __uuid128, the third child of __uuid100.
     */
    public static class ImConversationSettingMenuGroupMyNickPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationSettingMenuGroupMyNickPlugin create() {
            return new ImConversationSettingMenuGroupMyNickPluginImpl();
        }
    }

    /**
     * Builds TaurusNativeServiceFactoryImpl for the id reached through __uuid139 from
     * getServiceFactory.
     */
    public static class ExclusiveTaurusNativeServiceFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public TaurusNativeServiceFactory create() {
            return new TaurusNativeServiceFactoryImpl();
        }
    }

    /**
     * Serves the save-space _gb menu, __uuid51.
     */
    public static class ImChatMenuSaveSpaceGbFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuSaveSpaceGb create() {
            return new ImChatMenuSaveSpaceGbImpl();
        }
    }

    public static class ImChatMenuMessageTodoGbFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuMessageTodoGb create() {
            return new ImChatMenuMessageTodoGbImpl();
        }
    }

    /**
     * Serves the camera add-app item, second in both add-app lists through __uuid26 and __uuid33.
     */
    public static class ImChatAddAppCameraFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatAddAppCamera create() {
            return new ImChatAddAppCameraImpl();
        }
    }

    /**
     * Builds the $$Impl class for the module keyed by the DingInterface type.
     */
    public static class ModuleDingFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public DingInterface create() {
            return new DingInterface$$Impl();
        }
    }

    /**
     * Serves the stickHeaderInHeaders child __uuid8 of chat_sessionHome_page.
     */
    public static class ChatSessionStickyHeaderInHeadersFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatSessionStickyHeaderInHeaders create() {
            return new ChatSessionStickyHeaderInHeadersImpl();
        }
    }

    /**
     * Serves taurus_lock_action_group_extension_point, which is NO_CACHE with a true flag, while
     * taurus_lock_extension_point is CACHE.
     */
    public static class TaurusLockActionGroupExtensionPointFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public TaurusLockActionGroupExtensionPoint create() {
            return new TaurusLockActionGroupExtensionPointImpl();
        }
    }

    /**
     * Serves the name card add-app item, third in both add-app lists through __uuid27 and
     * __uuid34.
     */
    public static class ImChatAddAppNameCardFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatAddAppNameCard create() {
            return new ImChatAddAppNameCardImpl();
        }
    }

    /**
     * Serves the combine forward bottom menu, __uuid69.
     */
    public static class ImChatBotomMenuCombineForwardFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatBotomMenuCombineForward create() {
            return new ImChatBotomMenuCombineForwardImpl();
        }
    }

    /**
     * Serves the message-to-schedule menu, __uuid61.
     */
    public static class ImChatMenuMessageToScheduleFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuMessageToSchedule create() {
            return new ImChatMenuMessageToScheduleImpl();
        }
    }

    /**
     * Builds LogService$$Impl for open_logService. The binding under that id names
     * taurusLogService.
     */
    public static class OpenLogServiceFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public LogService create() {
            return new LogService$$Impl();
        }
    }

    /**
     * Serves the container id whose binding carries the right-menu slot with __uuid91 and
     * __uuid92.
     */
    public static class ImConversationChatMenuContainerFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationChatMenuContainer create() {
            return new ImConversationChatMenuContainerImpl();
        }
    }

    /**
     * Serves im_chat_menu_reply. The chat menu list binds the _gb variant instead, through
     * __uuid52.
     */
    public static class ImChatMenuReplyFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuReply create() {
            return new ImChatMenuReplyImpl();
        }
    }

    /**
     * Serves im_chat_photo_browser_classroom. It returns a new ImChatPhotoBrowserClassroomImpl on
     * each call.
     */
    public static class ImChatPhotoBrowserClassroomFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatPhotoBrowserClassroom create() {
            return new ImChatPhotoBrowserClassroomImpl();
        }
    }

    /**
     * Serves the file-group plugin, __uuid96, second in the group function slot.
     */
    public static class ImConversationSettingFileGroupPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationSettingFileGroupPlugin create() {
            return new ImConversationSettingFileGroupPluginImpl();
        }
    }

    /**
     * Serves the external menu, __uuid62, the seventeenth entry of im_chat_menu_slot.
     */
    public static class ImChatMenuExternalFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuExternal create() {
            return new ImChatMenuExternalImpl();
        }
    }

    /**
     * Serves the system processor, thirteenth in messageProcessors via __uuid85.
     */
    public static class ChatMessageSystemMsgProcessorFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatMessageSystemMsgProcessor create() {
            return new ChatMessageSystemMsgProcessorImpl();
        }
    }

    /**
     * Serves the package-qualified info id, which declares a single name attribute.
     */
    public static class DynamicSoInfoFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public DynamicSoInfo create() {
            return new DynamicSoInfoImpl();
        }
    }

    /**
     * Serves the bottomStickHeader child __uuid7 of chat_sessionHome_page.
     */
    public static class ChatSessionBottomStickyHeaderFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ChatSessionBottomStickyHeader create() {
            return new ChatSessionBottomStickyHeaderImpl();
        }
    }

    /**
     * Serves taurus_lock_extension_point, a CACHE entry with a true flag.
     */
    public static class TaurusLockExtensionPointFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public TaurusLockExtensionPoint create() {
            return new TaurusLockExtensionPointImpl();
        }
    }

    /**
     * Serves the voice translate _gb menu, __uuid49, fourth in im_chat_menu_slot.
     */
    public static class ImChatMenuVoiceTranslateMessageGbFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuVoiceTranslateMessageGb create() {
            return new ImChatMenuVoiceTranslateMessageGbImpl();
        }
    }

    /**
     * Serves im_chat_menu_recall. Both chat menu lists bind the _gb variant instead.
     */
    public static class ImChatMenuRecallFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuRecall create() {
            return new ImChatMenuRecallImpl();
        }
    }

    /**
     * Serves the waterMark child __uuid112 of im_chat_photo_page.
     */
    public static class ImChatPhotoWaterMarkFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatPhotoWaterMark create() {
            return new ImChatPhotoWaterMarkImpl();
        }
    }

    /**
     * Builds SearchInterface$$Impl for module_search.
     */
    public static class ModuleSearchFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public SearchInterface create() {
            return new SearchInterface$$Impl();
        }
    }

    /**
     * Serves bundle_extensions, the first CACHE entry in registration order, which also has a true
     * flag.
     */
    public static class BundleExtensionsFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public BundleExtensions create() {
            return new BundleExtensionsImpl();
        }
    }

    /**
     * Serves the resend _gb menu, __uuid56.
     */
    public static class ImChatMenuResendGbFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatMenuResendGb create() {
            return new ImChatMenuResendGbImpl();
        }
    }

    /**
     * Serves the user name extension, __uuid45.
     */
    public static class ImChatUserNameExtensionFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImChatUserNameExtension create() {
            return new ImChatUserNameExtensionImpl();
        }
    }

    /**
     * Serves module_im_impl. It builds IMInterfaceImpl$$Impl, which the return type shows extends
     * IMInterfaceImpl.
     */
    public static class ModuleImImplFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public IMInterfaceImpl create() {
            return new IMInterfaceImpl$$Impl();
        }
    }

    /**
     * Backs the id that eleven __uuid bindings name. Those bindings differ only in their child
     * references, while this single factory builds ImConversationSettingMenuListPluginImpl for all
     * of them.
     */
    public static class ImConversationSettingMenuListPluginFactory implements PluginFactory {
        @Override
        public Object newInstance() {
            return create();
        }

        public ImConversationSettingMenuListPlugin create() {
            return new ImConversationSettingMenuListPluginImpl();
        }
    }
}
