package unnamed;

/**
 * The plugin registry's instance of BundleExtensions.
 */
public class BundleExtensionsImpl implements BundleExtensions {
}
