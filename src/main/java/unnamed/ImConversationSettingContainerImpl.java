package unnamed;

/**
 * The plugin registry's instance of ImConversationSettingContainer.
 */
public class ImConversationSettingContainerImpl implements ImConversationSettingContainer {
}
