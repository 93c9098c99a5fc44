package unnamed;

/**
 * The plugin registry's instance of ImChatMenuRecall.
 */
public class ImChatMenuRecallImpl implements ImChatMenuRecall {
}
