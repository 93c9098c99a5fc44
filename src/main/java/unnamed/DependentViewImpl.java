package unnamed;

/**
 * The plugin registry's instance of DependentView.
 */
public class DependentViewImpl implements DependentView {
}
