package unnamed;

/**
 * The plugin type the plugin registry lists as "im_chat_input_panel_config"; the app calls none of its members.
 */
public interface ImChatInputPanelConfig {
}
