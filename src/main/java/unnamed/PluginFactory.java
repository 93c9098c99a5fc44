package unnamed;

/**
 * Builds one instance of a plugin.
 */
public interface PluginFactory {
    Object newInstance();
}
