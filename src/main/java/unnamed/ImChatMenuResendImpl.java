package unnamed;

/**
 * The plugin registry's instance of ImChatMenuResend.
 */
public class ImChatMenuResendImpl implements ImChatMenuResend {
}
