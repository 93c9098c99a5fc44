package unnamed;

/**
 * The plugin registry's instance of ImChatMenuVoiceTranslateMessageGb.
 */
public class ImChatMenuVoiceTranslateMessageGbImpl implements ImChatMenuVoiceTranslateMessageGb {
}
