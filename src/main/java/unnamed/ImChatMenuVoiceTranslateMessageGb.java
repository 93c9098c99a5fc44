package unnamed;

/**
 * The plugin type the plugin registry lists as "im_chat_menu_voice_translate_message_gb"; the app calls none of its members.
 */
public interface ImChatMenuVoiceTranslateMessageGb {
}
