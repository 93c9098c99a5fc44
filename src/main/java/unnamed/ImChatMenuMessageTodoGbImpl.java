package unnamed;

/**
 * The plugin registry's instance of ImChatMenuMessageTodoGb.
 */
public class ImChatMenuMessageTodoGbImpl implements ImChatMenuMessageTodoGb {
}
