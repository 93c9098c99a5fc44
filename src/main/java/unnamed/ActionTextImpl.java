package unnamed;

/**
 * The plugin registry's instance of ActionText.
 */
public class ActionTextImpl<T> implements ActionText {
}
