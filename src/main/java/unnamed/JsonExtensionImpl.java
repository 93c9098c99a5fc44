package unnamed;

/**
 * The plugin registry's instance of JsonExtension.
 */
public class JsonExtensionImpl implements JsonExtension {
}
