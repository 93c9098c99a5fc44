package unnamed;

/**
 * The plugin registry's instance of ViewExtension.
 */
public class ViewExtensionImpl implements ViewExtension {
}
