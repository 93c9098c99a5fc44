package unnamed;

/**
 * The plugin registry's instance of ConfigExtension.
 */
public class ConfigExtensionImpl implements ConfigExtension {
}
