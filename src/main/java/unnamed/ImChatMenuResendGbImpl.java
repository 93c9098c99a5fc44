package unnamed;

/**
 * The plugin registry's instance of ImChatMenuResendGb.
 */
public class ImChatMenuResendGbImpl implements ImChatMenuResendGb {
}
