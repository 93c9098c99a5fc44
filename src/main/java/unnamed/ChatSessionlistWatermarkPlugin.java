package unnamed;

/**
 * The plugin type the plugin registry lists as "chat_sessionlist_watermark_plugin"; the app calls none of its members.
 */
public interface ChatSessionlistWatermarkPlugin {
}
