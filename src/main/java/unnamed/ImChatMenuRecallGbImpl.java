package unnamed;

/**
 * The plugin registry's instance of ImChatMenuRecallGb.
 */
public class ImChatMenuRecallGbImpl implements ImChatMenuRecallGb {
}
