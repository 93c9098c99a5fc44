package unnamed;

/**
 * The plugin registry's instance of ImChatInputPanelConfig.
 */
public class ImChatInputPanelConfigImpl implements ImChatInputPanelConfig {
}
