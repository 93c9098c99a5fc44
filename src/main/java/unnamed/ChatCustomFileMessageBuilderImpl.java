package unnamed;

/**
 * The plugin registry's instance of ChatCustomFileMessageBuilder.
 */
public class ChatCustomFileMessageBuilderImpl implements ChatCustomFileMessageBuilder {
}
