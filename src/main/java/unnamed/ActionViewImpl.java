package unnamed;

/**
 * The plugin registry's instance of ActionView.
 */
public class ActionViewImpl<T> implements ActionView {
}
