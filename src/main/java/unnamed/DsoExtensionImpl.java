package unnamed;

/**
 * The plugin registry's instance of DsoExtension.
 */
public class DsoExtensionImpl implements DsoExtension {
}
