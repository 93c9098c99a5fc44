package unnamed;

/**
 * The plugin registry's instance of ImChatMenuSaveSpaceGb.
 */
public class ImChatMenuSaveSpaceGbImpl implements ImChatMenuSaveSpaceGb {
}
