package unnamed;

/**
 * The plugin type the plugin registry lists as "chat_message_watermark_plugin"; the app calls none of its members.
 */
public interface ChatMessageWatermarkPlugin {
}
